package com.dream.cricketprediction.database.homeContent;

import android.content.Context;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.HomeContentDao;
import androidx.room.Room;
import androidx.room.RoomDatabase;

//This class for Support Room Architecture components
public abstract class HomeContentDatabase extends RoomDatabase {

    public static HomeContentDatabase instance;

    public abstract HomeContentDao getHomeContentDao();

    /**
     * A fixed pool of four threads, shared by every user of this database.
     */
    public static final ExecutorService executor = Executors.newFixedThreadPool(4);

    /**
     * Synchronized so that concurrent first calls build only one Room database. Every later call
     * returns that same instance.
     */
    public static synchronized HomeContentDatabase getInstance(Context context) {
        // The application context keeps the singleton from holding on to an Activity. Queries are
        // allowed on the main thread.
        if (instance == null) {
            //context.getApplicationContext() => use for this class refer from application context so it run forever.
            instance = Room.databaseBuilder(context.getApplicationContext(),
                    HomeContentDatabase.class, /*Database class*/
                    "home_content_database")
                    .allowMainThreadQueries()
                    .build();
        }
        return instance;
    }


}

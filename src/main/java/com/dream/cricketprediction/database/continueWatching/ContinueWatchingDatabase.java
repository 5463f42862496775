/*
 * Gives the app one shared Room database file named Content_Watching_DB, built on the first call
 * to the synchronized getInstance from the application context; fallbackToDestructiveMigration
 * drops and recreates its tables when a version change has no migration.
 */
package com.dream.cricketprediction.database.continueWatching;

import android.content.Context;

import unnamed.ContinueWatchingDao;
import androidx.room.Room;
import androidx.room.RoomDatabase;

public abstract class ContinueWatchingDatabase extends RoomDatabase {
    public static ContinueWatchingDatabase instance;
    public abstract ContinueWatchingDao continueWatchingDao();
    public static synchronized ContinueWatchingDatabase getInstance(Context context){
        if(instance==null){
            instance = Room.databaseBuilder(context.getApplicationContext(), ContinueWatchingDatabase.class,"Content_Watching_DB").fallbackToDestructiveMigration().build();
        }
        return instance;
    }
}

/*
 * Gives the app one shared Room database file named Download_DB, built lazily under the class lock
 * from the application context with destructive fallback on unmigrated version changes, and
 * exposes a static fixed pool of four worker threads alongside it.
 */
package com.dream.cricketprediction.database.downlaod;

import android.content.Context;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import androidx.room.Room;
import unnamed.DownloadDao;
import androidx.room.RoomDatabase;

public abstract class DownloadDatabase extends RoomDatabase {
    public static DownloadDatabase instance;
    public static final ExecutorService executor = Executors.newFixedThreadPool(4);
    public abstract DownloadDao downloadDao();
    public static synchronized DownloadDatabase getInstance(Context context){
        if(instance==null){
            instance = Room.databaseBuilder(context.getApplicationContext(), DownloadDatabase.class,"Download_DB").fallbackToDestructiveMigration().build();
        }
        return instance;
    }
}

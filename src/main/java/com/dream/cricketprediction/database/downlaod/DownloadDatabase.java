package com.dream.cricketprediction.database.downlaod;

import android.content.Context;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.Databases;
import unnamed.DownloadDao;
import unnamed.SqlDatabase;

public abstract class DownloadDatabase extends SqlDatabase {
    public static DownloadDatabase instance;
    /**
     * Four worker threads are shared by every caller. Tasks submitted while all four are busy wait
     * in the pool's queue.
     */
    public static final ExecutorService executor = Executors.newFixedThreadPool(4);
    public abstract DownloadDao downloadDao();
    /**
     * Synchronized lazy singleton. The application context stops the static instance from keeping
     * an Activity alive.
     */
    public static synchronized DownloadDatabase getInstance(Context context){
        if(instance==null){
            instance = Databases.builder(context.getApplicationContext(), DownloadDatabase.class,"Download_DB").allowDestructiveMigration().build();
        }
        return instance;
    }
}

package com.galrera.copywriting_master;

import android.app.Application;
import android.content.Context;

import androidx.room.Room;

import com.blankj.utilcode.util.Utils;
import com.galrera.copywriting_master.db.AppDatabase;

/**
 * The application: holds the one instance and the Room database.
 */
public class App extends Application {
    /**
     * Set in onCreate; until then getInstance and getContext both return null.
     */
    private static App instance;
    private AppDatabase database;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the database is built, so getInstance and getContext already return this
        // during the rest of start-up.
        instance = this;
        // utilcodex's own start-up provider is not merged into this build's manifest.
        Utils.init(this);
        // ShowActivity queries on the main thread.
        database = Room.databaseBuilder(this, AppDatabase.class, "copywriting.db").allowMainThreadQueries().build();
    }

    public static App getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    public AppDatabase getDatabase() {
        return database;
    }
}

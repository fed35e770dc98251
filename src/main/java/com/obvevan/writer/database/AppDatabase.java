/*
 * Holds the app's single Room database, built lazily from the application context, and a shared
 * pool of three threads that the repository uses for all database work.
 */
package com.obvevan.writer.database;

import android.content.Context;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.dao.ChecklistDao;
import app.dao.HierarchyDao;
import androidx.room.Room;
import androidx.room.RoomDatabase;

public abstract class AppDatabase extends RoomDatabase {
    public abstract HierarchyDao hierarchyDao();
    public abstract ChecklistDao checklistDao();

    private static volatile AppDatabase INSTANCE;
    static final ExecutorService executor = Executors.newFixedThreadPool(3);

    /**
     * Double-checked locking: the volatile field allows a fast unlocked read, and the second null
     * check inside the lock stops two threads from building two databases.
     */
    static AppDatabase getInstance(Context ctx) {
        if (INSTANCE == null) {
            synchronized (AppDatabase.class) {
                if (INSTANCE == null) {
                    INSTANCE = Room.databaseBuilder(
                                    ctx.getApplicationContext(),
                                    AppDatabase.class,
                                    "ab_writer"
                            ).build();
                }
            }
        }
        return INSTANCE;
    }

}

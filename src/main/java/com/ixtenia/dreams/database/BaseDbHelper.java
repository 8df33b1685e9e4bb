/*
 * Opens a SQLite database on demand and brings its schema to the version given at construction.
 * Subclasses supply onCreate and onUpgrade, and getWritableDatabase runs the matching one inside a
 * transaction whenever the stored version differs. It then calls onOpen and caches the handle for
 * later calls. A null name gives an in-memory database; otherwise a file resolved by ReadmeLoader
 * is preferred over the app's private database directory.
 */
package com.ixtenia.dreams.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.ixtenia.dreams.utils.ReadmeLoader;

import java.io.File;

public abstract class BaseDbHelper {
    private static final String TAG = BaseDbHelper.class.getSimpleName();

    private final Context context;

    private final String name;
    private final SQLiteDatabase.CursorFactory factory;
    private final int version;

    private SQLiteDatabase database = null;
    /**
     * Set while a database is being opened, so that onCreate, onUpgrade or onOpen calling back
     * into getWritableDatabase fails instead of recursing.
     */
    private boolean opening = false;

    public BaseDbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        // A stored version of 0 means a database with no schema yet, so real versions start at 1.
        if (version < 1)
            throw new IllegalArgumentException("Version must be >= 1, was " + version);

        this.context = context;
        this.name = name;
        this.factory = factory;
        this.version = version;
    }

    public abstract void onCreate(SQLiteDatabase db);

    public abstract void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion);

    public synchronized SQLiteDatabase getWritableDatabase() {
        // The cached handle is reused only while it is open and writable. A handle that a caller
        // has closed causes a fresh open on the next call.
        if (database != null && database.isOpen() && !database.isReadOnly()) {
            return database;
        }

        if (opening) {
            throw new IllegalStateException("getWritableDatabase called recursively");
        }

        boolean success = false;
        SQLiteDatabase db = null;
        try {
            opening = true;

            if (name == null)
                db = SQLiteDatabase.create(null);
            else {
                // Prefer the resolved database file; otherwise use the app's private database
                File file = ReadmeLoader.getDatabaseFile(name);
                // When ReadmeLoader resolves no file, the database is opened by name in the app's
                // private storage.
                if (file != null) {
                    db = SQLiteDatabase.openOrCreateDatabase(file.getPath(), factory);
                } else
                    db = context.openOrCreateDatabase(name, Context.MODE_PRIVATE, factory);
            }

            int version = db.getVersion();
            // Example: a new file reports 0 and gets onCreate; a file at 1 opened by a helper
            // built with 2 gets onUpgrade(db, 1, 2). The new version is written in the same
            // transaction, so if a callback throws, the old version and schema stay.
            if (version != this.version) {
                db.beginTransaction();
                try {
                    if (version == 0) {
                        onCreate(db);
                    } else {
                        onUpgrade(db, version, this.version);
                    }
                    db.setVersion(this.version);
                    db.setTransactionSuccessful();
                } finally {
                    db.endTransaction();
                }
            }
            onOpen(db);
            success = true;
            return db;
        } finally {
            // On success any previously cached handle is closed, with errors ignored, and the new
            // one replaces it. On failure the half-opened database is closed and the cache stays
            // as it was.
            opening = false;
            if (success) {
                if (database != null)
                    try {
                        database.close();
                    } catch (Exception e) {
                    }
                database = db;
            } else {
                if (db != null)
                    db.close();
            }
        }
    }

    public void onOpen(SQLiteDatabase db) {
    }
}

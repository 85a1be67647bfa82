package com.syvitia.im.core.dao.helper;

import android.annotation.TargetApi;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.Build;
import android.util.Pair;

import app.log.UiLog;

import java.io.File;
import java.io.FileFilter;
import java.util.List;

/**
 * Defines the actions to take when database corruption is reported by sqlite:
 * the corrupt database files (and those of attached databases) are deleted.
 */
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public final class LinkDatabaseErrorHandler implements DatabaseErrorHandler {
    /**
     * The tag value stays "DefaultDatabaseErrorHandler" even though the class has another name.
     */
    public static final String TAG = "DefaultDatabaseErrorHandler";

    /**
     * defines the method to be invoked when database corruption is
     * detected.
     * 
     * @param dbObj the {@link SQLiteDatabase} object representing the database
     *            on which corruption is detected.
     */
    @Override
    public void onCorruption(SQLiteDatabase dbObj) {
        UiLog.error(TAG, "LinkDatabaseErrorHandler Corruption reported by sqlite on database: " + dbObj.getPath());

        // is the corruption detected even before database could be 'opened'?
        if (!dbObj.isOpen()) {
            // database files are not even openable. delete this database file.
            deleteDatabaseFile(dbObj.getPath());
            // There is no open connection to ask for attached databases, so only the main file is
            // removed.
            return;
        }

        List<Pair<String, String>> attachedDbs = null;
        try {
            // Close the database, which will cause subsequent operations
            // to fail.
            // before that, get the attached database list first.
            try {
                attachedDbs = dbObj.getAttachedDbs();
            } catch (SQLiteException e) {
                /* ignore */
            }
            try {
                dbObj.close();
            } catch (SQLiteException e) {
                /* ignore */
            }
        } finally {
            // Delete all files of this corrupt database and/or attached databases
            if (attachedDbs != null) {
                // getAttachedDbs also lists the main database, so its file is deleted in this
                // branch too.
                for (Pair<String, String> p : attachedDbs) {
                    deleteDatabaseFile(p.second);
                }
            } else {
                // attachedDbs = null is possible when the database is so corrupt that even
                // "PRAGMA database_list;" also fails. delete the main database file
                deleteDatabaseFile(dbObj.getPath());
            }
        }
    }

    private void deleteDatabaseFile(String fileName) {
        // In-memory and blank names have no file on disk to delete.
        if (fileName.equalsIgnoreCase(":memory:") || fileName.trim().length() == 0) {
            return;
        }
        UiLog.error(TAG, "LinkDatabaseErrorHandler deleting the database file: " + fileName);
        try {
            deleteDatabase(new File(fileName));
        } catch (Exception e) {
            /* print warning and ignore exception */
            UiLog.error(TAG, "LinkDatabaseErrorHandler delete failed: " + e.getMessage());
        }
    }

    /**
     * Deletes a database including its journal file and other auxiliary files
     * that may have been created by the database engine.
     * 
     * @param file The database file path.
     * @return True if the database was successfully deleted.
     */
    public static boolean deleteDatabase(File file) {
        if (file == null) {
            throw new IllegalArgumentException("file must not be null");
        }

        boolean deleted = false;
        // The non-short-circuit |= tries every delete and returns true if at least one file was
        // removed.
        deleted |= file.delete();
        deleted |= new File(file.getPath() + "-journal").delete();
        deleted |= new File(file.getPath() + "-shm").delete();
        deleted |= new File(file.getPath() + "-wal").delete();
        
        File dir = file.getParentFile();
        if (dir != null) {
            // Master journal files sit beside the database and are named after it followed by
            // "-mj".
            final String prefix = file.getName() + "-mj";
            FileFilter filter = new FileFilter() {
                @Override
                public boolean accept(File candidate) {
                    return candidate.getName().startsWith(prefix);
                }
            };
            // listFiles returns null when the directory cannot be read.
            File[] masterJournals = dir.listFiles(filter);
            if (masterJournals != null) {
                for (File masterJournal : masterJournals) {
                    deleted |= masterJournal.delete();
                }
            }
        }
        return deleted;
    }
}

/*
 * Acts as the device's media store for the app's pickers. serve() keeps the photo and video files
 * in statics and registers this provider under MediaStore's authority, so serve must run before
 * the app queries. query() then answers an image listing with one row built from the photo, and a
 * lookup keyed by the video's path with one row.
 */
package com.rendatia.android.livephoto;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.Robolectric;

import java.io.File;

/**
 * The device's media store as the system serves it to the app's pickers: one photo (or GIF) in the
 * Camera album, and the duration of one video.
 */
public class MediaStoreProvider extends ContentProvider {
    static File photo;
    static File video;

    /** Serves the photo and the video (either may be null) as the device's media store. */
    public static void serve(File photo, File video) {
        MediaStoreProvider.photo = photo;
        MediaStoreProvider.video = video;
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
    }

    @Override public boolean onCreate() { return true; }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
        // The cursor's columns are the caller's projection, or a lone _id when it passes none.
        MatrixCursor cursor = new MatrixCursor(projection != null ? projection : new String[]{"_id"});
        if (photo != null && uri.getPath().endsWith("/images/media")) {
            Object[] row = new Object[projection.length];
            for (int i = 0; i < projection.length; i++) {
                switch (projection[i]) {
                    case "_id": row[i] = 1; break;
                    case "_data": row[i] = photo.getPath(); break;
                    case "_size": row[i] = photo.length(); break;
                    case "bucket_display_name": row[i] = "Camera"; break;
                    case "_display_name": case "title": row[i] = photo.getName(); break;
                    // Every column not named above reads as the string "1".
                    default: row[i] = "1";
                }
            }
            cursor.addRow(row);
        } else if (video != null && args != null && video.getPath().equals(args[0])) {
            // Matches when the first selection argument equals the video's path; the row holds the
            // single value 8000.
            cursor.addRow(new Object[]{8000});
        }
        // Any other URI or argument gets an empty cursor rather than null.
        return cursor;
    }

    @Override public String getType(Uri uri) { return null; }
    @Override public Uri insert(Uri uri, ContentValues values) { return null; }
    @Override public int delete(Uri uri, String s, String[] a) { return 0; }
    @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
}

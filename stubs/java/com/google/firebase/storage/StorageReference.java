// Stand-in for Firebase Storage's reference: a path of the bucket.
package com.google.firebase.storage;

import android.net.Uri;

public class StorageReference {

    private final FirebaseStorage storage;
    private final String path;

    StorageReference(FirebaseStorage storage, String path) {
        this.storage = storage;
        this.path = path;
    }

    public StorageReference child(String pathString) {
        String child = pathString.startsWith("/") ? pathString.substring(1) : pathString;
        return new StorageReference(storage, path.isEmpty() ? child : path + "/" + child);
    }

    /** Copies the local file to the object's path, off the main thread. */
    public UploadTask putFile(Uri uri) {
        UploadTask task = new UploadTask(uri, new java.io.File(FirebaseStorage.rootDir(), path));
        task.start();
        return task;
    }
}

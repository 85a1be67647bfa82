// Stand-in for Firebase Storage. Uploads are stored as files under one directory, the system property
// firebase.storage.dir (default <java.io.tmpdir>/firebase-storage), at the object's path
// (<dir>/<object path>, the bucket left out), where the backend stand-in serves them.
package com.google.firebase.storage;

import com.google.firebase.FirebaseApp;

import java.io.File;

public class FirebaseStorage {

    private FirebaseStorage() {
    }

    public static FirebaseStorage getInstance(FirebaseApp app, String url) {
        return new FirebaseStorage();
    }

    public StorageReference getReference() {
        return new StorageReference(this, "");
    }

    static File rootDir() {
        return new File(System.getProperty("firebase.storage.dir",
                new File(System.getProperty("java.io.tmpdir"), "firebase-storage").getPath()));
    }
}

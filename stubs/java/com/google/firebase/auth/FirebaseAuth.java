// Stand-in for Firebase Auth: signing in with the custom token the backend hands out succeeds (no
// Firebase server is reached); an empty token fails as the real service refuses it.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

public class FirebaseAuth {

    private static final FirebaseAuth instance = new FirebaseAuth();
    private FirebaseUser currentUser;

    public static FirebaseAuth getInstance() {
        return instance;
    }

    public Task<AuthResult> signInWithCustomToken(String token) {
        TaskCompletionSource<AuthResult> source = new TaskCompletionSource<>();
        if (token == null || token.isEmpty()) {
            source.setException(new IllegalArgumentException("The custom token is empty."));
        } else {
            currentUser = new FirebaseUser();
            source.setResult(new AuthResult() {
            });
        }
        return source.getTask();
    }

    /** The user of the last successful sign-in, or null before one. */
    public FirebaseUser getCurrentUser() {
        return currentUser;
    }
}

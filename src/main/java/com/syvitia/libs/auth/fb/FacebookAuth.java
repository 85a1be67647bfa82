/*
 * Holds Facebook login objects and releases them when the observed lifecycle reaches ON_STOP,
 * which stops profile tracking and unregisters the login button's callback.
 */
package com.syvitia.libs.auth.fb;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.facebook.CallbackManager;
import com.facebook.ProfileTracker;
import com.facebook.login.widget.LoginButton;

public class FacebookAuth implements LifecycleObserver {

    public CallbackManager callbackManager;
    public LoginButton loginButton;
    public ProfileTracker profileTracker;

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onPause() {
        release();
    }

    public void release() {
        if (profileTracker != null) {
            profileTracker.stopTracking();
            // The fields are nulled after release, so a repeated call skips objects that were
            // already released.
            profileTracker = null;
        }
        if (loginButton != null) {
            loginButton.unregisterCallback(callbackManager);
            loginButton = null;
        }
    }
}

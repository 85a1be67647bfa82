package com.rendatia.android.livephoto.notification;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.syvitia.im.core.module.system.ConfigMng;

import app.log.UiLog;

public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService {

    /**
     * The Application's current Instance ID token is no longer valid
     * and thus a new one must be requested.
     */
    @Override
    public void onTokenRefresh() {
        // Get updated InstanceID token.
        try {
            // Saves the new token under key_fcm_token and commits at once; exceptions while
            // fetching or saving are ignored.
            String refreshedToken = FirebaseInstanceId.getInstance().getToken();
            UiLog.debug("FCM Token", "Refreshed token received");
            ConfigMng.getInstance().saveStringKey("key_fcm_token", refreshedToken);
            ConfigMng.getInstance().commitSync();
        } catch (Exception e) {

        }
    }
}

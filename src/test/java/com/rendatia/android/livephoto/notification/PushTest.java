package com.rendatia.android.livephoto.notification;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.google.firebase.iid.FirebaseInstanceId;
import com.rendatia.android.livephoto.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

import standin.server.StandInServer;

/** Push: registering the token and a push shown as a notification. */
public class PushTest extends AppTest {

    private static List<Notification> notifications() {
        return shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    private static Notification waitForNotification(String text) {
        Notification[] found = new Notification[1];
        waitUntil("a notification with " + text, () -> {
            for (Notification n : notifications()) {
                if (text.equals(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT)))) {
                    found[0] = n;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** A push as FCM hands it to the app's messaging service: data pairs and the notification part. */
    private static void deliverPush(String type, String user, String title, String body) {
        Intent push = new Intent("com.google.firebase.MESSAGING_EVENT")
                .setClass(app(), MyFirebaseMessagingService.class)
                .putExtra("id", "7").putExtra("type", type).putExtra("user", user)
                .putExtra("gcm.n.title", title).putExtra("gcm.n.body", body);
        Robolectric.buildService(MyFirebaseMessagingService.class, push).create().startCommand(0, 1);
    }

    /** J106: the start registers this install's messaging token with the backend. */
    @Test
    public void startRegistersTheMessagingToken() {
        startApp();
        String token = FirebaseInstanceId.getInstance().getToken();
        waitUntil("the token on the server", () -> StandInServer.pushTokens().contains(token));
    }

    /** J107: a push shows a notification with its title and text. */
    @Test
    public void pushIsShownAsANotification() {
        startApp();
        deliverPush("4", "", "New comment", "Lena commented on your wallpaper");
        Notification n = waitForNotification("Lena commented on your wallpaper");
        assertEquals("New comment", String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TITLE)));
    }
}

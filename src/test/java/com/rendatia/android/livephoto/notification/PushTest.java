package com.rendatia.android.livephoto.notification;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.google.firebase.iid.FirebaseInstanceId;
import com.rendatia.android.livephoto.AppTest;
import com.rendatia.android.livephoto.R;
import com.rendatia.android.livephoto.ui.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

import app.notify.NotifyManager;

import standin.server.StandInServer;

/** Push: registering the token, a push shown as a notification, its tap, and the reminder after the first exit. */
public class PushTest extends AppTest {

    /** Each test is a new process: the notifiers hold the application they were made with. */
    @Before
    public void newNotifiers() {
        NotifyManager.mInstance = null;
    }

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
        deliverPush("7", type, user, title, body);
    }

    private static void deliverPush(String id, String type, String user, String title, String body) {
        Intent push = new Intent("com.google.firebase.MESSAGING_EVENT")
                .setClass(app(), MyFirebaseMessagingService.class)
                .putExtra("id", id).putExtra("type", type).putExtra("user", user)
                .putExtra("gcm.n.title", title).putExtra("gcm.n.body", body);
        Robolectric.buildService(MyFirebaseMessagingService.class, push).create().startCommand(0, 1);
    }

    /** The start registers this install's messaging token with the backend. */
    @Test
    public void startRegistersTheMessagingToken() {
        startApp();
        String token = FirebaseInstanceId.getInstance().getToken();
        waitUntil("the token on the server", () -> StandInServer.pushTokens().contains(token));
    }

    /** A push shows a notification with its title and text. */
    @Test
    public void pushIsShownAsANotification() {
        startApp();
        deliverPush("4", "", "New comment", "Lena commented on your wallpaper");
        Notification n = waitForNotification("Lena commented on your wallpaper");
        assertEquals("New comment", String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TITLE)));
    }

    /** Tapping a push about a user opens that user's profile inside the app. */
    @Test
    public void tapOnAPushOpensTheReferencedUser() throws Exception {
        // on the Me tab: the jump's switch back to Home does not refresh the feed, whose pull-to-refresh
        // scroll never ends under Robolectric's frozen clock
        click(startApp().findViewById(R.id.tabbutton_set));
        deliverPush("3", "{\"id\":3}", "New follower", "Lena follows you now");
        waitForNotification("Lena follows you now").contentIntent.send();
        Activity[] top = new Activity[1];
        waitUntil("the profile of user 3", () -> {
            top[0] = follow();
            return top[0] != null && top[0].getClass().getSimpleName().equals("ProfileUserActivity");
        });
        waitUntil("the profile's name", () -> texts(top[0]).contains("Lena"));
    }

    /** With two pushes shown, tapping the older one opens its own user, not the newer push's. */
    @Test
    public void tapOnTheOlderOfTwoPushesOpensItsOwnUser() throws Exception {
        click(startApp().findViewById(R.id.tabbutton_set));
        deliverPush("7", "3", "{\"id\":3}", "New follower", "Lena follows you now");
        deliverPush("8", "3", "{\"id\":2}", "New follower", "Tomas follows you now");
        Notification older = waitForNotification("Lena follows you now");
        waitForNotification("Tomas follows you now");
        older.contentIntent.send();
        Activity[] top = new Activity[1];
        waitUntil("a profile", () -> {
            top[0] = follow();
            return top[0] != null && top[0].getClass().getSimpleName().equals("ProfileUserActivity");
        });
        waitUntil("the profile of Lena, not Tomas", () -> texts(top[0]).contains("Lena"));
    }

    /** Leaving the app the first time posts the reminder; its tap opens the templates tab. */
    @Test
    public void firstExitPostsTheReminder() throws Exception {
        Activity main = startApp();
        click(main.findViewById(R.id.tabbutton_set));
        leaveAndReturn();
        // the notification shows the first 40 characters of the reminder
        Notification n = waitForNotification(main.getString(R.string.lp_web_notice_new1).substring(0, 40) + "...");
        n.contentIntent.send();
        waitUntil("the templates tab", () -> {
            follow();
            return MainActivity.currentTab == 2;
        });
    }
}

/*
 * Drives the app's main screen from a fresh start through AppTest's helpers (startApp, waitUntil,
 * click, leaveAndReturn, follow) and checks what it loads, shows and sends out. Each test sets its
 * shared state before startApp: preferences through AppPrefs and ConfigMng, the config JSON from
 * StandInServer, or Robolectric shadows for the manufacturer and notifications. Outbound intents
 * are read from the last entry of the inherited outside list, so each store, market or settings
 * check looks only at the most recent one. Results from the server are awaited with waitUntil
 * rather than asserted at once, since they arrive after the start.
 */
package com.rendatia.android.livephoto.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RatingBar;

import com.google.gson.JsonObject;
import com.rendatia.android.livephoto.AppTest;
import com.rendatia.android.livephoto.R;
import com.rendatia.android.livephoto.ui.setting.OpenPermissionActivity;
import com.syvitia.im.core.module.system.ConfigMng;

import org.junit.Test;
import org.robolectric.shadows.ShadowBuild;

import app.billing.AppPrefs;
import app.billing.BillingManager;
import app.network.ApiClient;
import app.remote.UserModule;
import standin.server.StandInServer;

/** What the main screen does after the start. */
public class MainScreenTest extends AppTest {

    @Test
    public void configAndSubscriptionItemsAreLoadedFromTheServer() {
        startApp();
        // Both conditions must hold. The app info must contain the privacy page URL built from the
        // server.url system property, and the saved subscription list must name vip_year. With the
        // empty default for the list, the check keeps failing until the list is saved.
        waitUntil("config and subscription items", () -> AppPrefs.getAppInfo(app()).contains(System.getProperty("server.url") + "/page/privacy")
                && AppPrefs.getString2(app(), "key_subscrip_list", "").contains("vip_year"));
    }

    @Test
    public void aNewerForcedVersionShowsTheUpdateDialogThatOpensTheStore() {
        // Edits the server's config object in place, so the finally block resets number and
        // isForced to 0 to keep the change from carrying past this test.
        JsonObject version = StandInServer.config().getAsJsonObject("appCenter").getAsJsonObject("version");
        version.addProperty("number", 99);
        version.addProperty("isForced", 1);
        version.addProperty("defaultTitle", "Version 99");
        version.addProperty("defaultMessage", "Faster wallpapers");
        try {
            Activity main = startApp();
            waitUntil("the update dialog", () -> texts(main).contains("Version 99"));
            click(byId(main, R.id.txt_common_ok));
            // The store intent is the last one sent out, and its data must end with id= followed
            // by this app's package name.
            assertTrue(outside.get(outside.size() - 1).getDataString().endsWith("id=" + app().getPackageName()));
        } finally {
            version.addProperty("number", 0);
            version.addProperty("isForced", 0);
        }
    }

    @Test
    public void unreadMessagesShowAsTheBadgeOfTheMeTab() {
        MainActivity main = (MainActivity) startApp();
        // the stand-in holds one unread notice for every user
        waitUntil("the badge", () -> main.tabAttributes[4].tabButton.unreadCountView.isShown());
        // Index 4 is the fifth tab, the one tabbutton_set selects. The badge holds the unread
        // count as text, expected to be 1.
        assertEquals("1", main.tabAttributes[4].tabButton.unreadCountView.getText().toString());
    }

    @Test
    public void theMeTabWithoutAnAccountIdentifiesTheDeviceAgainUnpaid() {
        Activity main = startApp();
        // The id is kept before it is cleared, so the wait below can check that asking again
        // yields the same account.
        long userId = UserModule.getCurrentUserId();
        // the app dropped its account (as after a 509); the Me tab asks for the user again
        ConfigMng.getInstance(app()).saveLongKey("account_user_id", 0L);
        // commitSync writes the cleared id before the click, so the Me tab reads 0 when it opens.
        ConfigMng.getInstance(app()).commitSync();
        click(main.findViewById(R.id.tabbutton_set));
        waitUntil("the account id", () -> UserModule.getCurrentUserId() == userId);
        // the billing stand-in restores no purchase: the user stays unpaid
        assertNull(BillingManager.Companion.getLastPurchase());
        assertEquals(0, AppPrefs.getUserSubType(app()));
    }

    @Test
    public void onlineTimeCompletesTheDailyTaskOnTheServer() {
        // the app stored 58 s online from an earlier visit; the task asks for 60 s
        ConfigMng.getInstance(app()).saveLongKey("key_online_time", 58L);
        // Written synchronously before startApp so the app starts from 58 s; two more seconds
        // online reach the 60 s.
        ConfigMng.getInstance(app()).commitSync();
        startApp();
        // the stand-in credits the task's 5 coins to the user
        waitUntil("the task report", () -> ApiClient.Companion.getService().getIntegral().blockingFirst().getData().integral == 5);
    }

    @Test
    public void aTwoDayStreakAsksForARatingThatOpensTheStore() {
        // The saved streak is already two days when the app starts.
        AppPrefs.setContinuousStartAppDays(app(), 2);
        startApp();
        // The prompt is looked for after leaveAndReturn, so the check runs on a return to the app.
        Activity main = leaveAndReturn();
        RatingBar stars = (RatingBar) byId(main, R.id.ratingBar);
        assertNotNull(stars);
        // the user taps the fifth star
        float x = stars.getWidth() - 2, y = stars.getHeight() / 2f;
        // x lies 2 px inside the bar's right edge, on the last star. Down at 0 ms and up at 10 ms
        // at the same point make a tap, not a drag.
        stars.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        stars.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
        // follow runs before the check so the tap's outcome is reached first.
        follow();
        assertTrue(outside.get(outside.size() - 1).getDataString().startsWith("market://details"));
        // once per version: the next return asks no more
        assertNull(byId(leaveAndReturn(), R.id.ratingBar));
    }

    @Test
    public void aStartTheDayAfterTheLastOneGrowsTheStreakAndAsksForARating() {
        // the user last started the app yesterday, on a streak of one day
        AppPrefs.putPocketLiveValue(app(), "key_recently_app_start_timestamp", System.currentTimeMillis() - 24 * 60 * 60 * 1000L);
        // The saved start is exactly 24 h back, so with a streak of 1 this start counts as the
        // next day and the streak must become 2.
        AppPrefs.setContinuousStartAppDays(app(), 1);
        startApp();
        Activity main = leaveAndReturn();
        assertEquals(2, AppPrefs.getContinuousStartAppDays(app()));
        assertNotNull(byId(main, R.id.ratingBar));
    }

    @Test
    public void theAutostartDialogOpensThePermissionGuide() {
        // Sets the reported manufacturer and turns the dialog flag on, both before the start.
        ShadowBuild.setManufacturer("OPPO");
        AppPrefs.setShowSetAutorunDialog(app(), true);
        startApp();
        Activity main = leaveAndReturn();
        assertTrue(texts(main).contains(app().getString(R.string.lp_txt_wallpaper_whitelist)));
        // click returns the activity the OK button opens, which must be the permission guide.
        Activity guide = click(byId(main, R.id.txt_common_ok));
        assertEquals(OpenPermissionActivity.class, guide.getClass());
    }

    @Test
    public void disabledNotificationsArePromptedAndOpenTheSettings() {
        NotificationManager manager = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        // Notifications are switched off on the shadow before startApp, so the main screen finds
        // them off.
        shadowOf(manager).setNotificationsEnabled(false);
        Activity main = startApp();
        // The OK button is found by its text before the prompt's message is checked.
        View ok = findText(main, app().getString(R.string.btn_ok));
        assertTrue(texts(main).contains(app().getString(R.string.lp_system_notice_open)));
        click(ok);
        // The last outbound intent must carry the app notification settings action.
        assertEquals("android.settings.APP_NOTIFICATION_SETTINGS", outside.get(outside.size() - 1).getAction());
    }
}

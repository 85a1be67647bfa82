/*
 * Checks the app's start, from the application's creation to the main screen: start-up events
 * reaching StandInServer, a first run that creates an anonymous device account, the three guide
 * pages, tab switching, and how PermissionManager routes results to queued requests. First-run
 * tests begin with startFirstRun and the others with startApp. Both come from AppTest, as do
 * click, follow, top, idle and the activity stack. Results that depend on the server are awaited
 * with waitUntil.
 */
package com.rendatia.android.livephoto.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import com.google.gson.JsonElement;
import com.rendatia.android.livephoto.AppTest;
import com.rendatia.android.livephoto.R;
import com.rendatia.android.livephoto.ui.home.PaperListDetailActivity;
import com.syvitia.im.core.module.system.ConfigMng;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.billing.AppPrefs;
import app.permission.PermissionCallback;
import app.permission.PermissionManager;
import app.common.CommonUtil;
import app.remote.UserModule;
import standin.server.StandInServer;

/** The app's start: start-up, launch and device account, first-run guide, tabs. */
public class StartTest extends AppTest {

    @Test
    public void startUpInitialisesTheAppAndReportsToTheServer() {
        // MyApplication has run (the test's application is the manifest's)
        assertEquals(CommonUtil.getVersionCode(app()), ConfigMng.getInstance(app()).loadIntKey("app_last_login_version", 0));
        // startApp comes after the version check, so the saved version can only have come from the
        // application's own start-up.
        startApp();
        // Scans every stat event the server has received and succeeds once any serialized event
        // contains screen_lock; until then the wait retries.
        waitUntil("the start-up events to reach the server", () -> {
            for (JsonElement e : StandInServer.statEvents()) {
                if (e.toString().contains("screen_lock")) {
                    return true;
                }
            }
            return false;
        });
    }

    @Test
    public void launchGetsAnAnonymousDeviceAccountAndOpensTheMainScreen() {
        // With the first home guide flag off, the first run skips the guide pages and goes to the
        // home feed.
        AppPrefs.putPocketLiveValue(app(), "key_first_home_guide", false);
        startFirstRun();
        // the home feed's first answer opens the first recommended wallpaper's page over it
        waitUntil("the first recommended wallpaper's page", () -> follow() instanceof PaperListDetailActivity);
        assertTrue(texts(top()).contains("Red sunrise"));
        // Closing the detail page lets follow return the main screen beneath it.
        top().finish();
        Activity main = follow();
        assertEquals(MainActivity.class, main.getClass());
        long userId = UserModule.getCurrentUserId();
        // A positive id shows that an account was created; a cleared account reads 0.
        assertTrue(userId > 0);
        // The stored user info must hold a nickname built as User plus the id, for example User42
        // for id 42.
        assertTrue(AppPrefs.getUserInfo(app()).contains("\"nickname\":\"User" + userId + "\""));
        assertTrue(texts(main).contains(app().getString(R.string.lp_home)));
    }

    @Test
    public void firstRunGuideLeadsThroughTermsAndPagesToTheMainScreen() {
        // Storage is granted before the first run, so the permission step needs no system answer.
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity guide = startFirstRun();
        assertEquals(HomeGuideOneActivity.class, guide.getClass());
        // the terms dialog, then the storage explanation
        click(byId(guide, R.id.txt_common_ok));
        click(byId(guide, R.id.txt_common_ok));
        // click returns the activity it started, here the second guide page.
        Activity two = click(byId(guide, R.id.txt_next_home_guide));
        assertEquals(HomeGuideTwoActivity.class, two.getClass());
        Activity three = click(byId(two, R.id.txt_next_home_guide));
        assertEquals(HomeGuideThreeActivity.class, three.getClass());
        click(byId(three, R.id.txt_next_home_guide));
        // the main screen runs (the home feed may have opened its first wallpaper's detail over it)
        assertTrue(three.isFinishing());
        // The whole stack is searched because a detail page may sit over the main screen, which
        // must be present and not finishing.
        assertTrue(stack.stream().anyMatch(c -> c.get() instanceof MainActivity && !c.get().isFinishing()));
        // Finishing the guide clears the first-guide flag.
        assertFalse(AppPrefs.isFirstHomeGuide(app()));
    }

    @Test
    public void eachTabShowsItsScreen() {
        MainActivity main = (MainActivity) startApp();
        // Buttons are listed in tab index order, 0 to 4, matching the values of
        // MainActivity.currentTab.
        int[] buttons = {R.id.tabbutton_home, R.id.tabbutton_search, R.id.tabbutton_publish, R.id.tabbutton_coin, R.id.tabbutton_set};
        // Going from the last tab to the first makes each click select a tab other than the one
        // just shown.
        for (int tab = buttons.length - 1; tab >= 0; tab--) {
            click(main.findViewById(buttons[tab]));
            assertEquals(tab, MainActivity.currentTab);
            for (int other = 0; other < buttons.length; other++) {
                androidx.fragment.app.Fragment fragment = main.getSupportFragmentManager()
                        .findFragmentByTag(main.tabAttributes[other].getFragmentTag());
                // Only the clicked tab's fragment may be visible; a fragment not yet added counts
                // as hidden. The message names the tab that failed.
                assertEquals("tab " + other, other == tab, fragment != null && fragment.isVisible());
            }
        }
    }

    /** The system's denial of one permission answers only the request that asked for it; another queued request keeps waiting for its own. */
    @Test
    public void aDenialAnswersOnlyItsOwnRequest() {
        Activity main = startApp();
        List<String> heard = new ArrayList<>();
        PermissionManager permissions = PermissionManager.getInstance();
        // Camera is asked for first and audio second, so both requests are queued when the answers
        // arrive.
        permissions.requestPermissionsFromActivity(main, new String[]{Manifest.permission.CAMERA}, listener("camera", heard));
        permissions.requestPermissionsFromActivity(main, new String[]{Manifest.permission.RECORD_AUDIO}, listener("audio", heard));
        // The answers come in reverse order, audio denied before camera granted, so a mismatch
        // would hand the denial to the camera listener.
        permissions.onRequestPermissionsResult(new String[]{Manifest.permission.RECORD_AUDIO}, new int[]{PackageManager.PERMISSION_DENIED});
        permissions.onRequestPermissionsResult(new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_GRANTED});
        // idle runs the posted work so both callbacks have fired before the list is checked.
        idle();
        assertEquals(Arrays.asList("audio denied", "camera granted"), heard);
    }

    /**
     * Builds a callback that adds the request's name with granted or denied to the shared list.
     * The denied permission's name is ignored, so each entry is just a name and an outcome.
     */
    private static PermissionCallback listener(String name, List<String> heard) {
        return new PermissionCallback() {
            @Override
            public void onAllGranted() {
                heard.add(name + " granted");
            }

            @Override
            public void onPermissionDenied(String permission) {
                heard.add(name + " denied");
            }
        };
    }
}

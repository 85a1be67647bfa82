package com.rendatia.android.livephoto.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.rendatia.android.livephoto.AppTest;
import com.rendatia.android.livephoto.R;
import com.syvitia.im.core.module.system.ConfigMng;

import org.junit.Test;

/** The Home tab's feeds and the wallpaper detail they open, from the app's start. */
public class HomeTest extends AppTest {

    /** J12: the recommended feed on the Home tab shows the stand-in's seeded wallpapers. */
    @Test
    public void recommendedFeedShowsSeededWallpapers() {
        Activity main = home();
        assertTrue(texts(main).contains("Red sunrise"));
        assertTrue(texts(main).contains("Green forest"));
    }

    /** J16: tapping a wallpaper of the feed opens its detail screen. */
    @Test
    public void tapOnFeedWallpaperOpensDetail() {
        openRedSunrise();
    }

    /**
     * A session the server no longer knows (509) is dropped when the feed is pulled: the app
     * identifies the device again and goes on with the new session.
     */
    @Test
    public void anExpiredSessionIsRenewedOnRefresh() {
        home();
        ConfigMng.getInstance(app()).saveStringKey("account_session_id", "expired");
        ConfigMng.getInstance(app()).commitSync();
        homeFeed().ptrFrameLayout.autoRefresh();
        waitUntil("a new session", () -> {
            String session = ConfigMng.getInstance(app()).loadStringKey("account_session_id", "");
            return !session.isEmpty() && !session.equals("expired");
        });
        assertTrue(ConfigMng.getInstance(app()).loadLongKey("account_user_id", 0) > 0);
        assertTrue(texts(top()).contains("Red sunrise"));
    }

    /** Starts the app, taps Red sunrise in the recommended feed and waits for its detail screen. */
    private static Activity openRedSunrise() {
        Activity main = home();
        click(around(findText(main, "Red sunrise"), R.id.lay_item_home_wallpaper).findViewById(R.id.lay_item_home_wallpaper));
        waitUntil("the detail screen", () -> follow() != main);
        assertEquals("PaperListDetailActivity", top().getClass().getSimpleName());
        waitUntil("the wallpaper's title", () -> texts(top()).contains("Red sunrise"));
        return top();
    }

    /** The nearest view around the given one that holds a view with the id. */
    static View around(View view, int id) {
        View item = view;
        while (item.findViewById(id) == null) {
            item = item.getParent() instanceof View ? (View) item.getParent() : null;
            if (item == null) {
                throw new AssertionError("no view with the id around " + view);
            }
        }
        return item;
    }

    /** Starts the app and waits for the Home tab's recommended feed. */
    static Activity home() {
        startApp();
        Activity main = null;
        for (int i = 0; i < stack.size(); i++) {
            if (stack.get(i).get().getClass().getSimpleName().equals("MainActivity")) {
                main = stack.get(i).get();
            }
        }
        Activity home = main;
        waitUntil("the recommended feed", () -> findText(home, "Red sunrise") != null);
        return home;
    }

}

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

    /** The recommended feed on the Home tab shows the stand-in's seeded wallpapers. */
    @Test
    public void recommendedFeedShowsSeededWallpapers() {
        Activity main = home();
        assertTrue(texts(main).contains("Red sunrise"));
        assertTrue(texts(main).contains("Green forest"));
    }

    /** Tapping a wallpaper of the feed opens its detail screen. */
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

    /** Starts the app, taps Red sunrise's cover in the recommended feed and waits for its detail screen. */
    private static Activity openRedSunrise() {
        Activity main = home();
        View tip = main.findViewById(R.id.lay_detail_scroll_tip);
        if (tip != null) {
            // the first start's tip lies over the main screen until it is tapped
            tapAt(tip, 0.5f, 0.5f);
            waitUntil("the tip gone", () -> main.findViewById(R.id.lay_detail_scroll_tip) == null);
        }
        tapAt(around(findText(main, "Red sunrise"), R.id.img_item_home).findViewById(R.id.img_item_home), 0.5f, 0.5f);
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

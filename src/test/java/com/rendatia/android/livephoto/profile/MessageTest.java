/*
 * Drives the message centre from start to finish. messages() first has Lena (seed-device-3) like,
 * follow and comment through OtherUser, then starts the app as Mira, opens the box from the Me tab
 * and waits until the chosen tab's first row is laid out. row() finds a row through the pager's
 * fragment list by tab and position, holds() searches a row's visible texts, and shows() searches
 * an activity's texts. Each test then checks the first row of a tab, or taps part of that row and
 * checks the screen it opens or the count the server now holds.
 */
package com.rendatia.android.livephoto.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.rendatia.android.livephoto.R;
import com.rendatia.android.livephoto.ui.home.PaperListDetailActivity;
import com.rendatia.android.livephoto.ui.profile.ProfileUserActivity;
import com.rendatia.android.livephoto.ui.setting.MyMessageActivity;

import org.junit.Test;

/**
 * The message centre: Lena (another device) likes, follows and comments; Mira opens the
 * messages from the Me tab and acts on them.
 */
public class MessageTest extends MeTabTest {

    static MyMessageActivity messages(int tab) throws Exception {
        // Lena's three calls run before meTab starts the app, so they are already on the server
        // when Mira opens her box.
        OtherUser lena = new OtherUser("seed-device-3");
        lena.call("/wallpaper/like", "{\"wallpaperId\":2}");
        lena.call("/user/follow", "{\"userId\":1}");
        lena.call("/wallpaper/comment", "{\"wallpaperId\":1,\"content\":\"Nice light\"}");
        Activity main = meTab("seed-device-1", "Mira");
        MyMessageActivity box = (MyMessageActivity) click(meView(main, R.id.lay_set_notice));
        // The page is switched on the pager directly rather than by tapping its tab. The wait runs
        // follow() on every poll and ends only once row 0 of that tab exists, so callers can use
        // row(box, tab, 0) without a null check.
        box.viewPager.setCurrentItem(tab);
        follow();
        waitUntil("the rows of tab " + tab, () -> {
            follow();
            return row(box, tab, 0) != null;
        });
        return box;
    }

    /**
     * Returns null instead of failing while the tab's fragment has no view, the list is not found,
     * or the list has no child at position; the polling loops rely on that. getChildAt counts
     * laid-out children, so position is a row on screen.
     */
    static View row(MyMessageActivity box, int tab, int position) {
        View page = box.pagerAdapter.fragments.get(tab).getView();
        RecyclerView list = page == null ? null : page.findViewById(R.id.recycler_search_user);
        return list == null || list.getChildCount() <= position ? null : list.getChildAt(position);
    }

    /** Whether the row shows a text that holds the part. */
    static boolean holds(View view, String part) {
        // This is a depth-first walk. A TextView counts only while it is shown, and a ViewGroup
        // counts when any child does. A null view (row() found nothing) or any other view gives
        // false, which keeps waitUntil polling.
        if (view instanceof android.widget.TextView) {
            return view.isShown() && ((android.widget.TextView) view).getText().toString().contains(part);
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                if (holds(((android.view.ViewGroup) view).getChildAt(i), part)) {
                    return true;
                }
            }
        }
        return false;
    }

    static boolean shows(Activity activity, String part) {
        return texts(activity).stream().anyMatch(t -> t.contains(part));
    }

    @Test
    public void messageCentreListsWhatOthersDid() throws Exception {
        MyMessageActivity box = messages(0);
        // likes, new fans, comments, notices
        String[] shown = {"Lena", "Lena", "Nice light", "Welcome"};
        // Tab i must show shown[i] in its first row. Tabs 0 and 1 both name Lena, for her like and
        // her follow. Tab 2 holds her comment, and tab 3 a notice holding "Welcome".
        for (int tab = 0; tab < shown.length; tab++) {
            box.viewPager.setCurrentItem(tab);
            String text = shown[tab];
            // The lambda needs effectively final copies of the loop index, so the page is copied
            // on each turn.
            int page = tab;
            waitUntil("\"" + text + "\" in tab " + tab, () -> {
                follow();
                return holds(row(box, page, 0), text);
            });
        }
    }

    @Test
    public void openTheWallpaperACommentRefersTo() throws Exception {
        MyMessageActivity box = messages(2);
        // Lena commented on wallpaper 1, so tapping the row's user part must open that wallpaper,
        // shown as "Red sunrise".
        click(row(box, 2, 0).findViewById(R.id.lay_msg_user_info));
        waitUntil("the wallpaper", () -> follow() instanceof PaperListDetailActivity && texts(top()).contains("Red sunrise"));
        // the comment panel opens on Lena's comment
        PaperListDetailActivity detail = (PaperListDetailActivity) top();
        // A positive commentId shows the detail screen was handed the comment; its panel must then
        // be shown and hold Lena's text.
        assertTrue(detail.commentId > 0);
        waitUntil("the comment panel", () -> detail.commentLayout.isShown() && shows(detail, "Nice light"));
    }

    @Test
    public void followBackANewFan() throws Exception {
        MyMessageActivity box = messages(1);
        // Row 0 of the fans tab is Lena's follow, and its button has Mira follow her back. Tomas
        // asks for user 3's profile, and a fansCount of 1 stands for Mira now following Lena. A
        // failed call becomes an AssertionError.
        click(row(box, 1, 0).findViewById(R.id.img_msg_user_follow));
        OtherUser tomas = new OtherUser("seed-device-2");
        waitUntil("Mira following Lena", () -> {
            try {
                return tomas.user(3).get("fansCount").getAsLong() == 1;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }

    @Test
    public void openASendersProfile() throws Exception {
        MyMessageActivity box = messages(0);
        // The head image in the likes tab's first row must open Lena's profile. "ID: 3" appears
        // once the profile has loaded, and only then is the name read directly.
        Activity profile = click(row(box, 0, 0).findViewById(R.id.img_msg_user_head));
        assertTrue(profile instanceof ProfileUserActivity);
        waitUntil("Lena's profile", () -> findText(profile, "ID: 3") != null);
        assertEquals("Lena", ((android.widget.TextView) profile.findViewById(R.id.txt_profile_user_name)).getText().toString());
    }
}

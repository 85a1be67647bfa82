package com.rendatia.android.livephoto.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonPrimitive;
import com.rendatia.android.livephoto.AppTest;
import com.rendatia.android.livephoto.R;
import com.rendatia.android.livephoto.ui.home.PaperListDetailFragment;

import org.junit.Test;

import app.home.paper.holder.DetailPaperHolder;

import app.billing.AppPrefs;
import app.remote.UserModule;
import standin.server.StandInServer;

/** The wallpaper detail opened from the Home tab's feed: what the user does on one wallpaper. */
public class DetailTest extends AppTest {

    /** J17: the like button likes and unlikes, a double tap likes; the count and the server follow. */
    @Test
    public void likeButtonAndDoubleTap() {
        Activity detail = detail("Red sunrise");
        click(page(detail).findViewById(R.id.img_detail_like));
        waitUntil("3 likes", () -> likeCount(detail).equals("3"));
        assertTrue(liked(1));
        click(page(detail).findViewById(R.id.img_detail_like));
        waitUntil("2 likes", () -> likeCount(detail).equals("2"));
        assertFalse(liked(1));
        View layout = page(detail).findViewById(R.id.lay_detail);
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < 2; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 100, MotionEvent.ACTION_DOWN, 50, 50, 0));
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 100 + 30, MotionEvent.ACTION_UP, 50, 50, 0));
        }
        waitUntil("3 likes after the double tap", () -> likeCount(detail).equals("3"));
        assertTrue(liked(1));
    }

    /** J18: the author's follow button follows the author on the server and hides. */
    @Test
    public void followAuthor() {
        Activity detail = detail("Red sunrise");
        click(page(detail).findViewById(R.id.img_detail_follow));
        waitUntil("the follow on the server", () -> me().getAsJsonArray("following").contains(new JsonPrimitive(1)));
        waitUntil("the follow button to hide", () -> !page(detail).findViewById(R.id.img_detail_follow).isShown());
    }

    /** J19: the author's avatar opens the author's profile. */
    @Test
    public void avatarOpensAuthorProfile() {
        Activity detail = detail("Red sunrise");
        click(page(detail).findViewById(R.id.img_detail_user));
        assertEquals("ProfileUserActivity", top().getClass().getSimpleName());
        waitUntil("the author's name", () -> texts(top()).contains("Mira"));
    }

    /** Starts the app, taps the wallpaper in the recommended feed and waits for its detail. */
    static Activity detail(String title) {
        Activity first = HomeTest.home();
        // the main screen drops the cached lists the detail pages through once per process, 800 ms
        // after its start; a feed shown before that is shown again by a second start
        waitUntil("the main screen's first cleanup", () -> AppPrefs.enabledFlag);
        if (base.util.RxSchedulers.getTypeOnePaperListJson(first).isEmpty()) {
            new DetailTest().closeActivities();
            first = HomeTest.home();
        }
        Activity main = first;
        View item = findText(main, title);
        while (item.findViewById(R.id.lay_item_home_wallpaper) == null) {
            item = (View) item.getParent();
        }
        click(item.findViewById(R.id.lay_item_home_wallpaper));
        waitUntil("the detail screen", () -> follow() != main);
        Activity detail = top();
        waitUntil("the wallpaper's page", () -> page(detail) != null && page(detail).isShown());
        return detail;
    }

    /** The detail's current page (the list's other pages hold views with the same ids). */
    static View page(Activity detail) {
        for (Fragment f : ((FragmentActivity) detail).getSupportFragmentManager().getFragments()) {
            if (f instanceof PaperListDetailFragment && ((PaperListDetailFragment) f).mRecyclerView != null) {
                PaperListDetailFragment fragment = (PaperListDetailFragment) f;
                RecyclerView.ViewHolder holder = fragment.mRecyclerView.findViewHolderForAdapterPosition(fragment.position);
                return holder instanceof DetailPaperHolder ? holder.itemView : null;
            }
        }
        return null;
    }

    private static String likeCount(Activity detail) {
        return ((TextView) page(detail).findViewById(R.id.txt_detail_like_num)).getText().toString();
    }

    /** The app's user as the server holds it. */
    static com.google.gson.JsonObject me() {
        return StandInServer.user(UserModule.getCurrentUserId());
    }

    private static boolean liked(long wallpaperId) {
        JsonArray liked = me().getAsJsonArray("likedWallpapers");
        return liked.contains(new JsonPrimitive(wallpaperId));
    }
}

package com.rendatia.android.livephoto.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Environment;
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
import com.rendatia.android.livephoto.ui.lanrotra.VideoLiveWallpaper;
import com.syvitia.app.framework.service.download.DownloadService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;

import app.home.paper.holder.DetailPaperHolder;

import app.billing.AppPrefs;
import app.billing.VideoFileUtils;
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

    /** J20: the download button downloads the wallpaper's video into the app's download folder. */
    @Test
    public void downloadLeavesTheVideo() {
        Activity detail = detail("Red sunrise");
        download(detail);
        assertEquals(2286, new File(VideoFileUtils.getDownloadDir(), "1.mp4").length());
    }

    /** J21: closing the finished download hands the file to the system's live wallpaper chooser. */
    @Test
    public void downloadedWallpaperGoesToLiveWallpaperChooser() {
        Activity detail = detail("Red sunrise");
        download(detail);
        click(byId(detail, com.syvitia.app.framework.wl.R.id.title_bar_right_btn));
        waitUntil("the set-wallpaper tip", () -> findText(detail, "Me nickname ok") != null);
        click(findText(detail, "Me nickname ok"));
        Intent chooser = outside.get(outside.size() - 1);
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, chooser.getAction());
        assertEquals(VideoLiveWallpaper.class.getName(), ((ComponentName) chooser.getParcelableExtra(
                WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT)).getClassName());
    }

    /** Taps download on the current page, runs the download service the app started and waits for the result. */
    private static void download(Activity detail) {
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1 << 20, 1 << 20, 1 << 20);
        click(page(detail).findViewById(R.id.lay_detail_down));
        waitUntil("the storage permission's explanation", () -> byId(detail, R.id.txt_common_ok) != null);
        click(byId(detail, R.id.txt_common_ok));
        Intent[] started = new Intent[1];
        waitUntil("the download service", () -> (started[0] = shadowOf(app()).getNextStartedService()) != null);
        Robolectric.buildService(DownloadService.class, started[0]).create().startCommand(0, 1);
        waitUntil("the finished download", () -> texts(detail).contains("Video tips done"));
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

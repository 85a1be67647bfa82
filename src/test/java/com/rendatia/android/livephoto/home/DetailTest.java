package com.rendatia.android.livephoto.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.rendatia.android.livephoto.AppTest;
import com.rendatia.android.livephoto.R;
import com.rendatia.android.livephoto.ui.browser.BrowserWebActivity;
import com.rendatia.android.livephoto.ui.home.PaperListDetailActivity;
import com.rendatia.android.livephoto.ui.home.PaperListDetailFragment;
import com.rendatia.android.livephoto.ui.lanrotra.VideoLiveWallpaper;
import com.rendatia.android.livephoto.ui.widget.ijk.IjkVideoView;
import com.syvitia.app.framework.service.download.DownloadService;

import org.junit.Test;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

import app.home.paper.holder.DetailPaperHolder;

import app.billing.AppPrefs;
import app.billing.VideoFileUtils;
import app.remote.UserModule;
import standin.server.StandInServer;

/** The wallpaper detail opened from the Home tab's feed: what the user does on one wallpaper. */
public class DetailTest extends AppTest {

    /** The like button likes and unlikes, a double tap likes; the count and the server follow. */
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

    /**
     * A tap on the wallpaper, which fills the page, hides its author, text and buttons; a
     * second tap brings them back.
     */
    @Test
    public void tapOnTheWallpaperHidesAndShowsItsControls() {
        Activity detail = detail("Red sunrise");
        View page = page(detail);
        tapInside(page, page.getWidth() / 2f, page.getHeight() * 0.3f);
        waitUntil("the controls hidden", () -> page.findViewById(R.id.ll_detail_bottom).getVisibility() == View.GONE);
        assertEquals(View.GONE, page.findViewById(R.id.lay_detail_content).getVisibility());
        tapInside(page, page.getWidth() / 2f, page.getHeight() * 0.3f);
        waitUntil("the controls shown", () -> page.findViewById(R.id.ll_detail_bottom).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, page.findViewById(R.id.lay_detail_content).getVisibility());
    }

    /**
     * A silent wallpaper (its video has no sound) shows no mute checkbox, neither on its page
     * nor after a tap hides its controls and a second tap brings them back.
     */
    @Test
    public void silentWallpaperShowsNoMuteCheckbox() {
        Activity detail = detail("Red sunrise");
        View page = page(detail);
        assertEquals(View.GONE, page.findViewById(R.id.cb_voice).getVisibility());
        tapInside(page, page.getWidth() / 2f, page.getHeight() * 0.3f);
        waitUntil("the controls hidden", () -> page.findViewById(R.id.ll_detail_bottom).getVisibility() == View.GONE);
        tapInside(page, page.getWidth() / 2f, page.getHeight() * 0.3f);
        waitUntil("the controls shown", () -> page.findViewById(R.id.ll_detail_bottom).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, page.findViewById(R.id.cb_voice).getVisibility());
    }

    /** The author's follow button follows the author on the server and hides. */
    @Test
    public void followAuthor() {
        Activity detail = detail("Red sunrise");
        click(page(detail).findViewById(R.id.img_detail_follow));
        waitUntil("the follow on the server", () -> me().getAsJsonArray("following").contains(new JsonPrimitive(1)));
        waitUntil("the follow button to hide", () -> !page(detail).findViewById(R.id.img_detail_follow).isShown());
    }

    /** Leaving the detail releases the player of the wallpaper's video. */
    @Test
    public void leavingReleasesTheVideo() {
        Activity detail = detail("Red sunrise");
        IjkVideoView video = fragment(detail).videoView;
        waitUntil("the video", () -> IjkVideoView.getMediaPlayer(video) != null);
        detail.finish();
        follow();
        assertNull(IjkVideoView.getMediaPlayer(video));
    }

    /** The author's avatar opens the author's profile. */
    @Test
    public void avatarOpensAuthorProfile() {
        Activity detail = detail("Red sunrise");
        click(page(detail).findViewById(R.id.img_detail_user));
        assertEquals("ProfileUserActivity", top().getClass().getSimpleName());
        waitUntil("the author's name", () -> texts(top()).contains("Mira"));
    }

    /** The download button downloads the wallpaper's video into the app's download folder. */
    @Test
    public void downloadLeavesTheVideo() {
        Activity detail = detail("Red sunrise");
        download(detail);
        assertEquals(2286, new File(VideoFileUtils.getDownloadDir(), "1.mp4").length());
    }

    /** With less than 500 MB free the download service refuses the download with its note: no file is written. */
    @Test
    public void downloadNeedsFreeStorage() {
        Activity detail = detail("Blue sky");
        startDownload(detail, 1000);
        waitUntil("the storage note", () -> app().getString(R.string.SDcard_disable).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(new File(VideoFileUtils.getDownloadDir(), "5.mp4").exists());
    }

    /** Closing the finished download hands the file to the system's live wallpaper chooser. */
    @Test
    public void downloadedWallpaperGoesToLiveWallpaperChooser() {
        Activity detail = detail("Red sunrise");
        download(detail);
        click(byId(detail, com.syvitia.app.framework.wl.R.id.title_bar_right_btn));
        waitUntil("the set-wallpaper tip", () -> findText(detail, "OK") != null);
        click(findText(detail, "OK"));
        Intent chooser = outside.get(outside.size() - 1);
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, chooser.getAction());
        assertEquals(VideoLiveWallpaper.class.getName(), ((ComponentName) chooser.getParcelableExtra(
                WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT)).getClassName());
    }

    /** The finished download shows a strip of similar wallpapers; its last tile opens their whole list. */
    @Test
    public void similarWallpapersAfterDownload() {
        Activity detail = detail("Red sunrise");
        download(detail);
        click(byId(detail, com.syvitia.app.framework.wl.R.id.title_bar_right_btn));
        waitUntil("the similar wallpapers", () -> byId(detail, R.id.recycler_wallpaper_recommend) != null);
        RecyclerView strip = (RecyclerView) byId(detail, R.id.recycler_wallpaper_recommend);
        assertEquals(4, strip.getAdapter().getItemCount()); // Green forest, Green meadow, Blue sky, more
        strip.scrollToPosition(3);
        waitUntil("the last tile", () -> strip.findViewHolderForAdapterPosition(3) != null);
        click(strip.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.lay_item_search_recommend_list));
        assertEquals("RecommandWallpaperlActivity", top().getClass().getSimpleName());
        waitUntil("the similar wallpapers' list", () -> texts(top()).containsAll(List.of("Green forest", "Green meadow")));
        assertFalse(texts(top()).contains("Red sunrise"));
    }

    /** A paid wallpaper asks to unlock; the ad never fills and the user has no coins, so nothing is bought and VIP is offered. */
    @Test
    public void paidWallpaperStaysLocked() {
        Activity detail = detail("Green meadow");
        click(page(detail).findViewById(R.id.lay_detail_down));
        waitUntil("the unlock dialog", () -> byId(detail, R.id.txt_user_gold_vip_download) != null);
        click(byId(detail, R.id.txt_user_gold_vip_download));
        assertEquals(0, me().getAsJsonArray("purchasedWallpapers").size());
        assertNull(shadowOf(app()).getNextStartedService());
        click(page(detail).findViewById(R.id.lay_detail_down));
        waitUntil("the unlock dialog again", () -> byId(detail, R.id.txt_join_vip) != null);
        click(byId(detail, R.id.txt_join_vip));
        assertEquals("VipActivity", top().getClass().getSimpleName());
    }

    /** The share dialog's copy-link puts the wallpaper's share link on the clipboard. */
    @Test
    public void shareCopiesTheLink() {
        Activity detail = detail("Red sunrise");
        share(detail);
        click(byId(detail, R.id.txt_share_copy_link));
        ClipboardManager clipboard = (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().contains("/page/share?wallpaperId=1"));
    }

    /** A wallpaper made from a template opens that template to make the same. */
    @Test
    public void makeTheSameOpensTheTemplate() {
        Activity detail = detail("Green forest");
        click(page(detail).findViewById(R.id.lay_detail_template));
        assertEquals("TemplateDetailActivity", top().getClass().getSimpleName());
        waitUntil("the template's title", () -> texts(top()).contains("Single photo"));
    }

    /** The detail's menu reports the wallpaper with a chosen reason. */
    @Test
    public void reportTheWallpaper() {
        Activity detail = detail("Green forest");
        click(((PaperListDetailActivity) detail).settingImage); // the author page in the pager has one too
        click(byId(detail, R.id.txt_one_bottom));
        Activity report = top();
        assertEquals("ReportPaperActivity", report.getClass().getSimpleName());
        waitUntil("the reasons", () -> findText(report, "Spam") != null);
        View reason = findText(report, "Spam");
        while (reason.findViewById(R.id.lay_report_list) == null) {
            reason = (View) reason.getParent();
        }
        click(reason.findViewById(R.id.lay_report_list));
        click(byId(report, R.id.txt_paper_report));
        waitUntil("the report on the server", () -> StandInServer.reports().size() == 1);
        JsonObject sent = StandInServer.reports().get(0).getAsJsonObject();
        assertEquals("/wallpaper/report", sent.get("path").getAsString());
        assertEquals(3, sent.get("wallpaperId").getAsLong());
    }

    /** The author deletes her own wallpaper from its share dialog; the server drops it. */
    @Test
    public void authorDeletesHerWallpaper() {
        Settings.Secure.putString(app().getContentResolver(), Settings.Secure.ANDROID_ID, "seed-device-1"); // Mira
        Activity detail = detail("Blue waves");
        share(detail);
        click(byId(detail, R.id.txt_share_delete));
        click(byId(detail, R.id.txt_common_ok));
        waitUntil("the deletion on the server", () -> !me().getAsJsonArray("wallpapers").contains(new JsonPrimitive(2)));
        assertTrue(me().getAsJsonArray("wallpapers").contains(new JsonPrimitive(1)));
    }

    /** The recommended feed's sponsored task card shows its offer, which opens in the in-app browser. */
    @Test
    public void taskCardOpensItsOffer() {
        Activity detail = detail("Coin quest");
        View card = page(detail).findViewById(R.id.lay_bottom_ad);
        assertTrue(card.isShown());
        assertEquals("Play Coin Quest and earn 100 coins", ((TextView) card.findViewById(R.id.txt_ad_name)).getText().toString());
        assertEquals("Get coins", ((TextView) card.findViewById(R.id.txt_bottom_ad)).getText().toString());
        Activity browser = click(card);
        assertEquals("BrowserWebActivity", browser.getClass().getSimpleName());
        assertEquals(StandInServer.baseUrl() + "/page/offer", shadowOf(((BrowserWebActivity) browser).webView).getLastLoadedUrl());
    }

    /** Taps share on the current page and confirms the storage permission's explanation. */
    private static void share(Activity detail) {
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        click(page(detail).findViewById(R.id.img_detail_share));
        click(byId(detail, R.id.txt_common_ok));
        waitUntil("the share dialog", () -> byId(detail, R.id.txt_share_copy_link) != null);
    }

    /** Taps download on the current page, runs the download service the app started and waits for the result. */
    private static void download(Activity detail) {
        startDownload(detail, 1 << 20);
        waitUntil("the finished download", () -> texts(detail).contains("Downloaded"));
    }

    /** Taps download on the current page, with the free 4 kB blocks of storage, and runs the download service the app started. */
    private static void startDownload(Activity detail, int freeBlocks) {
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1 << 20, freeBlocks, freeBlocks);
        click(page(detail).findViewById(R.id.lay_detail_down));
        waitUntil("the storage permission's explanation", () -> byId(detail, R.id.txt_common_ok) != null);
        click(byId(detail, R.id.txt_common_ok));
        runStartedService(DownloadService.class);
    }

    /** Starts the app, taps the wallpaper in the recommended feed and waits for its detail. */
    static Activity detail(String title) {
        Activity main = HomeTest.home();
        // the main screen drops the cached lists the detail pages through once per process, 800 ms
        // after its start: the tap below comes after that, so the list the feed caches stays
        waitUntil("the main screen's first cleanup", () -> AppPrefs.enabledFlag);
        View feed = findText(main, "Red sunrise");
        while (!(feed instanceof RecyclerView)) {
            feed = (View) feed.getParent();
        }
        View list = feed;
        waitUntil(title + " in the feed", () -> {
            list.scrollBy(0, findText(main, title) == null ? 100 : 0);
            return findText(main, title) != null;
        });
        click(HomeTest.around(findText(main, title), R.id.lay_item_home_wallpaper).findViewById(R.id.lay_item_home_wallpaper));
        waitUntil("the detail screen", () -> follow() != main);
        Activity detail = top();
        waitUntil("the wallpaper's page", () -> page(detail) != null && page(detail).isShown());
        return detail;
    }

    /** A tap at (x, y) of the view: the view hands it on to whatever lies there. */
    private static void tapInside(View view, float x, float y) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** The detail's current page (the list's other pages hold views with the same ids). */
    static View page(Activity detail) {
        PaperListDetailFragment fragment = fragment(detail);
        RecyclerView.ViewHolder holder = fragment == null ? null : fragment.mRecyclerView.findViewHolderForAdapterPosition(fragment.position);
        return holder instanceof DetailPaperHolder ? holder.itemView : null;
    }

    private static PaperListDetailFragment fragment(Activity detail) {
        for (Fragment f : ((FragmentActivity) detail).getSupportFragmentManager().getFragments()) {
            if (f instanceof PaperListDetailFragment && ((PaperListDetailFragment) f).mRecyclerView != null) {
                return (PaperListDetailFragment) f;
            }
        }
        return null;
    }

    private static String likeCount(Activity detail) {
        return ((TextView) page(detail).findViewById(R.id.txt_detail_like_num)).getText().toString();
    }

    /** The app's user as the server holds it. */
    static JsonObject me() {
        return StandInServer.user(UserModule.getCurrentUserId());
    }

    private static boolean liked(long wallpaperId) {
        JsonArray liked = me().getAsJsonArray("likedWallpapers");
        return liked.contains(new JsonPrimitive(wallpaperId));
    }
}

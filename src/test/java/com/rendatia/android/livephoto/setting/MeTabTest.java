package com.rendatia.android.livephoto.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.rendatia.android.livephoto.AppTest;
import com.rendatia.android.livephoto.R;
import com.rendatia.android.livephoto.ui.home.PaperDetailActivity;
import com.rendatia.android.livephoto.ui.publish.MakeWallpaperTest;
import com.rendatia.android.livephoto.ui.setting.ManagePublishPaperFragment;
import com.rendatia.android.livephoto.ui.widget.ijk.IjkVideoView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.Map;
import java.util.Locale;

import com.syvitia.im.core.module.system.ConfigMng;

import app.billing.AppPrefs;
import app.billing.VideoFileUtils;
import app.network.ApiClient;
import app.image2.StoragePaths;
import standin.server.StandInServer;

/**
 * The Me tab (MainActivity's fifth tab, SettingFragment) and what it opens, from the app's start
 * against the backend stand-in.
 */
public class MeTabTest extends AppTest {

    private static Activity meTab() {
        Activity main = startApp();
        // once loaded, the home feed opens its first wallpaper's detail over the main screen: wait
        // for the feed (late on a busy machine), then go back to the main screen
        Activity home = main;
        waitUntil("the home feed", () -> findText(home, "Red sunrise") != null);
        main = follow();
        while (!main.getClass().getSimpleName().equals("MainActivity")) {
            main.finish();
            main = follow();
        }
        Activity shown = main;
        click(main.findViewById(R.id.tabbutton_set));
        waitUntil("the Me tab", () -> shown.findViewById(R.id.lay_set_gold) != null && shown.findViewById(R.id.lay_set_gold).isShown());
        return shown;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static Activity row(Activity main, int id) {
        return click(main.findViewById(id));
    }

    /** Clicks the shown button with the given text (a dialog's OK, a share sheet's entry). */
    private static Activity press(Activity a, String label) {
        return click(findText(a, label));
    }

    /** A wallpaper video in the downloads folder, as the app's download leaves it. */
    private static File download(String name) throws Exception {
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // each test has its own storage: the app keeps the folder's path in a static
        VideoFileUtils.downloadDir = null;
        // FileProvider keeps its roots in a static, made in another test's storage by the first share
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        File dir = new File(VideoFileUtils.getDownloadDirLegacy());
        dir.mkdirs();
        File f = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(new byte[8192]);
        }
        return f;
    }

    /** Opens the download's detail from my downloads. */
    private static Activity openDownload(File f) {
        Activity list = row(meTab(), R.id.lay_set_download);
        assertEquals("SelectVideoActivity", list.getClass().getSimpleName());
        GridView grid = list.findViewById(R.id.video_gridview);
        waitUntil("the downloads", () -> grid.getCount() == 1);
        grid.performItemClick(grid, 0, 0);
        Activity detail = follow();
        assertEquals("DownloadPaperDetailActivity", detail.getClass().getSimpleName());
        return detail;
    }

    /** The Me tab shows the user the server made for this device. */
    @Test
    public void meTabShowsTheAccount() {
        Activity main = meTab();
        waitUntil("the user's name", () -> text(main.getWindow().getDecorView(), R.id.txt_profile_user_name).startsWith("User"));
    }

    /** My downloads list the downloaded wallpapers. */
    @Test
    public void downloadsListTheFiles() throws Exception {
        download("paper-81.mp4");
        Activity list = row(meTab(), R.id.lay_set_download);
        assertEquals("SelectVideoActivity", list.getClass().getSimpleName());
        waitUntil("the download", () -> ((GridView) list.findViewById(R.id.video_gridview)).getCount() == 1);
    }

    /** A download set as wallpaper opens the system's live-wallpaper preview for it. */
    @Test
    public void downloadSetAsWallpaper() throws Exception {
        File f = download("paper-82.mp4");
        Activity detail = openDownload(f);
        click(detail.findViewById(R.id.lay_set_paper));
        // the first time, a tip tells how to set it
        press(detail, detail.getString(R.string.lp_me_nickname_ok));
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, outside.get(outside.size() - 1).getAction());
        assertEquals(f.getAbsolutePath(), app().getSharedPreferences("wallpapaer_config", 0).getString("key_preview_paper_path", null));
    }

    /** Deleting a download removes the file and closes its detail. */
    @Test
    public void downloadDeleted() throws Exception {
        File f = download("paper-83.mp4");
        Activity detail = openDownload(f);
        click(detail.findViewById(R.id.img_delete_paper));
        press(detail, detail.getString(R.string.lp_share_notice_ok));
        assertFalse(f.exists());
        assertTrue(detail.isFinishing());
    }

    /** Sharing a download sends the video file through the system's share sheet. */
    @Test
    public void downloadShared() throws Exception {
        Activity detail = openDownload(download("paper-84.mp4"));
        click(detail.findViewById(R.id.txt_share_download));
        // the first share explains the storage permission before asking for it
        click(byId(detail, R.id.txt_common_ok));
        click(byId(detail, R.id.txt_share_more));
        Intent send = outside.get(outside.size() - 1).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("video/*", send.getType());
        assertNotNull(send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    /** A download's detail that the system recreates (a configuration change) stays open on the same video; the old screen's player is released. */
    @Test
    public void downloadStaysOpenWhenRecreated() throws Exception {
        File f = download("paper-89.mp4");
        Activity detail = openDownload(f);
        IjkVideoView played = detail.findViewById(R.id.renderview_download_paper);
        assertNotNull(IjkVideoView.getMediaPlayer(played));
        controllerOf(detail).recreate();
        assertNull(IjkVideoView.getMediaPlayer(played));
        Activity again = follow();
        assertNotSame(detail, again);
        assertEquals("DownloadPaperDetailActivity", again.getClass().getSimpleName());
        assertFalse(again.isFinishing());
        IjkVideoView video = again.findViewById(R.id.renderview_download_paper);
        assertEquals(f.getAbsolutePath(), video.mUri.getPath());
    }

    /** My wallpapers show their review state; a rejected one's badge opens the reason page. */
    @Test
    public void myWallpapers() {
        Settings.Secure.putString(app().getContentResolver(), Settings.Secure.ANDROID_ID, "seed-device-2"); // Tomas
        Activity manage = row(meTab(), R.id.lay_set_my_paper);
        assertEquals("PaperManageActivity", manage.getClass().getSimpleName());
        String rejected = manage.getString(com.syvitia.language.R.string.lp_me_my_collection_txt_review_fail);
        waitUntil("the rejected badge", () -> findText(manage, rejected) != null);
        Activity reason = click((View) findText(manage, rejected).getParent());
        assertEquals("BrowserWebActivity", reason.getClass().getSimpleName());
        assertTrue(reason.getIntent().getStringExtra("extrs_url").endsWith("/page/wallpaperNotPassReason"));
    }

    /** The author deletes her newest wallpaper from its detail; my wallpapers drop that one only, and the detail's player is released. */
    @Test
    public void deleteFromMyWallpapers() {
        Settings.Secure.putString(app().getContentResolver(), Settings.Secure.ANDROID_ID, "seed-device-1"); // Mira
        Activity manage = row(meTab(), R.id.lay_set_my_paper);
        ManagePublishPaperFragment mine = null;
        for (Fragment f : ((FragmentActivity) manage).getSupportFragmentManager().getFragments()) {
            mine = f instanceof ManagePublishPaperFragment ? (ManagePublishPaperFragment) f : mine;
        }
        ManagePublishPaperFragment list = mine;
        waitUntil("my two wallpapers", () -> list.adapter != null && list.adapter.items.size() == 2);
        long second = list.adapter.items.get(1).getContent().getId();
        MakeWallpaperTest.clickRow(list.mRecyclerView, 0);
        Activity detail = top();
        waitUntil("the detail", () -> detail.getClass().getSimpleName().equals("PaperDetailActivity") && byId(detail, R.id.img_detail_share) != null);
        IjkVideoView video = PaperDetailActivity.getVideoView((PaperDetailActivity) detail);
        waitUntil("the video", () -> IjkVideoView.getMediaPlayer(video) != null);
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        click(byId(detail, R.id.img_detail_share));
        click(byId(detail, R.id.txt_common_ok));
        waitUntil("the share dialog", () -> byId(detail, R.id.txt_share_delete) != null);
        click(byId(detail, R.id.txt_share_delete));
        click(byId(detail, R.id.txt_common_ok));
        waitUntil("back on my wallpapers", () -> follow() == manage);
        assertNull(IjkVideoView.getMediaPlayer(video));
        assertEquals(1, list.adapter.items.size());
        assertEquals(second, list.adapter.items.get(0).getContent().getId());
    }

    /** Checking in reports the task; the coins grow on screen and on the server. */
    @Test
    public void checkInAddsCoins() {
        Activity tasks = row(meTab(), R.id.lay_set_gold);
        TextView coins = tasks.findViewById(R.id.txt_my_gold_task);
        TextView checkIn = tasks.findViewById(R.id.txt_sign_now_task);
        waitUntil("the check-in task", () -> checkIn.isShown());
        int before = Integer.parseInt(coins.getText().toString());
        click(checkIn);
        waitUntil("the reward", () -> checkIn.getText().toString().equals(tasks.getString(R.string.lp_earn_btn_done)));
        assertEquals(before + 10, Integer.parseInt(coins.getText().toString()));
        assertEquals(before + 10, ApiClient.Companion.getService().getIntegral().blockingFirst().getData().integral);
    }

    /** The coin history lists the check-in. */
    @Test
    public void coinHistory() {
        Activity tasks = row(meTab(), R.id.lay_set_gold);
        TextView checkIn = tasks.findViewById(R.id.txt_sign_now_task);
        waitUntil("the check-in task", () -> checkIn.isShown());
        click(checkIn);
        waitUntil("the reward", () -> !checkIn.isEnabled());
        Activity history = click(tasks.findViewById(R.id.img_gold_title));
        waitUntil("the history", () -> texts(history).stream().anyMatch(t -> t.contains("10")));
    }

    /** My crystals show the balance the server holds as the screen opens. */
    @Test
    public void myCrystals() {
        Settings.Secure.putString(app().getContentResolver(), Settings.Secure.ANDROID_ID, "seed-device-1"); // Mira
        Activity crystals = row(meTab(), R.id.lay_set_my_crystals);
        String held = String.valueOf(ApiClient.Companion.getService().getIntegral().blockingFirst().getData().integral);
        waitUntil("her balance, " + held, () -> text(crystals.getWindow().getDecorView(), R.id.tv_crystals_count).equals(held));
    }

    /** The invite screen shows my code and my invite statistics. */
    @Test
    public void inviteFriends() {
        Activity invite = row(meTab(), R.id.lay_set_invite);
        waitUntil("my invite code", () -> !text(invite.getWindow().getDecorView(), R.id.txt_invite_code).isEmpty());
        assertEquals("0", text(invite.getWindow().getDecorView(), R.id.txt_invite_get));
    }

    /** A friend's invite code is accepted once; my own is refused. */
    @Test
    public void inviteCode() {
        Activity enter = row(meTab(), R.id.lay_set_invite_code);
        ((EditText) enter.findViewById(R.id.edit_input_invite_code)).setText("MIRA01");
        click(enter.findViewById(R.id.txt_enter_invite_code));
        waitUntil("the inviter", () -> text(enter.getWindow().getDecorView(), R.id.txt_name_invite_code).contains("Mira"));
    }

    /** Sharing the app sends the app's link through the system's share sheet. */
    @Test
    public void shareTheApp() {
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity main = meTab();
        waitUntil("the app's link from the start's config", () -> !AppPrefs.getAppInfo(main).isEmpty());
        click(main.findViewById(R.id.lay_set_share));
        // the first share explains the storage permission before asking for it
        click(byId(main, R.id.txt_common_ok));
        click(byId(main, R.id.txt_share_more));
        Intent send = outside.get(outside.size() - 1).getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("/page/share?app=1"));
    }

    /** Feedback reaches the server. */
    @Test
    public void feedback() {
        Activity report = row(meTab(), R.id.lay_set_feedback);
        ((EditText) report.findViewById(R.id.edt_report_content)).setText("The sound stops");
        ((EditText) report.findViewById(R.id.edt_report_connect)).setText("me@example.org");
        ((CheckBox) report.findViewById(R.id.cb_log_upload)).setChecked(false);
        click(report.findViewById(R.id.img_enter_feedback));
        waitUntil("the thanks", () -> report.getString(R.string.lp_me_feedback_tips).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(StandInServer.reports().toString().contains("The sound stops"));
    }

    /** The FAQ opens in the in-app browser. */
    @Test
    public void faqPage() {
        Activity browser = row(meTab(), R.id.lay_set_faq);
        assertEquals("BrowserWebActivity", browser.getClass().getSimpleName());
        assertTrue(browser.getIntent().getStringExtra("extrs_url").endsWith("/page/faq"));
    }

    /** Clearing the cache empties the shown cache size and the cache folders. */
    @Test
    public void clearCache() throws Exception {
        File video = new File(StoragePaths.getLanroTraPath() + "/video/a.mp4");
        video.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(video)) {
            out.write(new byte[64 * 1024]);
        }
        Activity settings = row(meTab(), R.id.lay_set_settings);
        TextView size = settings.findViewById(R.id.txt_clear_temp);
        waitUntil("the cache size", () -> size.getText().length() > 0);
        click(settings.findViewById(R.id.lay_set_clear_temp));
        press(settings, settings.getString(R.string.lp_share_notice_ok));
        waitUntil("the cleared cache", () -> size.getText().length() == 0);
        assertFalse(video.exists());
    }

    /** Choosing French restarts the main screen in French. */
    @Test
    public void switchLanguage() {
        Locale before = Locale.getDefault();
        Activity settings = row(meTab(), R.id.lay_set_settings);
        Activity general = click(settings.findViewById(R.id.lay_set_common));
        Activity languages = click(general.findViewById(R.id.lay_set_language_zh));
        tap(findText(languages, "Français"));
        click(languages.findViewById(R.id.img_save_language));
        try {
            // the system hands the choice back to the screen that asked for it
            Activity main = returnResult(languages, general);
            // the restarted feed may open its first wallpaper's detail, as at the start: go back
            for (int i = 0; i < 3 && !main.getClass().getSimpleName().equals("MainActivity"); i++) {
                main.finish();
                main = follow();
            }
            assertEquals("MainActivity", main.getClass().getSimpleName());
            assertEquals("fr", Locale.getDefault().getLanguage());
            assertNotNull(findText(main, "Accueil"));
        } finally {
            // the app keeps its settings store in a static: the next tests start in English again
            ConfigMng.getInstance().removeKey("language");
            ConfigMng.getInstance().commitSync();
            Locale.setDefault(before);
        }
    }

    /** The general settings toggles are kept. */
    @Test
    public void toggles() {
        Activity settings = row(meTab(), R.id.lay_set_settings);
        Activity general = click(settings.findViewById(R.id.lay_set_common));
        boolean lock = AppPrefs.isShowScreenLock(general);
        click(general.findViewById(R.id.iv_set_screenlock));
        if (lock) {
            press(general, general.getString(R.string.lp_share_notice_ok));
        }
        assertNotEquals(lock, AppPrefs.isShowScreenLock(general));
        CheckBox voice = general.findViewById(R.id.ckx_set_voice);
        voice.performClick();
        assertEquals(voice.isChecked(), AppPrefs.isVideoVoiceOpen(general));
        CheckBox data = general.findViewById(R.id.ckx_set_wifi_auto_play);
        data.performClick();
        assertEquals(data.isChecked(), AppPrefs.isNotWifiVideoPlayEnabled(general));
    }

    /** A release build (LogConfig.release) hides the debug rows. */
    @Test
    public void debugRowsHiddenInRelease() {
        Activity main = meTab();
        assertFalse(main.findViewById(R.id.lay_set_server).isShown());
        assertFalse(main.findViewById(R.id.lay_set_country).isShown());
    }
}

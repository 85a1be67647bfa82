/*
 * Robolectric tests drive the template flow from the app's launch, through the Templates tab and a
 * template's detail screen, to downloading, editing, rendering, unlocking and sharing it. The
 * helpers build on each other: templatesTab starts the app, openTemplate clicks a grid cell,
 * startMaking taps "make" until a service start is queued, and makeTemplate runs that
 * DownloadService and waits for edit mode. Each test starts the app again and reaches the screen
 * it needs through these helpers. It then polls with waitUntil, reading the current screen through
 * top() and the view helpers inherited from AppTest.
 */
package com.rendatia.android.livephoto.ui.publish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.widget.GridView;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rendatia.android.livephoto.AppTest;
import com.rendatia.android.livephoto.MediaStoreProvider;
import com.rendatia.android.livephoto.R;
import com.rendatia.android.livephoto.ui.setting.VipActivity;
import com.syvitia.app.framework.service.download.DownloadService;
import com.syvitia.app.framework.wl.ui.widget.TitleBarView;
import com.syvitia.im.core.module.model.TemplateParamInfo;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.junit.Test;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.io.FileOutputStream;

import app.image2.StoragePaths;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import app.billing.VideoFileUtils;

/** Templates, from the app's start through the Templates tab, against the backend stand-in. */
public class TemplateTest extends AppTest {

    /** Starts the app, opens the Templates tab and waits for the recommended templates. */
    private static Activity templatesTab() {
        // Granted before startApp, so the app already holds both storage permissions when it
        // launches.
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // a device with 4 GB of memory: no low-memory note before a template is made
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        // 4L << 30 is 4,294,967,296 bytes (4 GiB); the long literal matters because the int 4 <<
        // 30 overflows to 0.
        memory.totalMem = 4L << 30;
        // The shadow's MemoryInfo is what ActivityManager.getMemoryInfo hands the app from here
        // on.
        shadowOf((ActivityManager) app().getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
        Activity main = startApp();
        click(main.findViewById(R.id.tabbutton_publish));
        // Polls until the text shows, so the tab's request has answered before any template cell
        // is looked up.
        waitUntil("the recommended templates", () -> findText(top(), "Single photo") != null);
        return top();
    }

    /** Opens the template whose grid cell shows the title, and waits for its preview. */
    private static TemplateDetailActivity openTemplate(String title) {
        Activity tab = templatesTab();
        View cell = findText(tab, title);
        // Walks up from the title's text view to its grid cell, so the click lands on the cell
        // rather than the text; this relies on the title sitting inside a view with that id.
        while (cell.getId() != R.id.lay_item_home_wallpaper) {
            cell = (View) cell.getParent();
        }
        click(cell);
        // Both conditions are polled because the detail screen can be on top before its
        // templateInfo is filled.
        waitUntil("the template preview", () -> top() instanceof TemplateDetailActivity && ((TemplateDetailActivity) top()).templateInfo != null);
        return (TemplateDetailActivity) top();
    }

    /** Taps "make", confirms the low-memory note if shown, runs the download and waits for edit mode. */
    private static TemplateDetailActivity makeTemplate(String title) {
        TemplateDetailActivity detail = startMaking(title);
        // startMaking only sees the service start queued; running it here performs the download
        // and unpack that edit mode depends on.
        runStartedService(DownloadService.class);
        // Edit mode counts only when all four hold: ready flag, edit layout shown, at least one
        // adapter row and at least one template layer.
        waitUntil("edit mode", () -> detail.isReady && detail.findViewById(R.id.lay_edit_template_detail).isShown()
                && detail.adapter.getItemCount() > 0 && detail.templateLayers.size() > 0);
        return detail;
    }

    /** Opens the template and taps "make": the app starts the template's download. */
    private static TemplateDetailActivity startMaking(String title) {
        // the device's storage is mounted and has room for the download
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // 1 << 20 is 1,048,576 total, free and available blocks for the external storage
        // directory.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1 << 20, 1 << 20, 1 << 20);
        TemplateDetailActivity detail = openTemplate(title);
        click(detail.findViewById(R.id.txt_make_template_detail));
        // idle() inside the predicate drives the main looper between polls; peek leaves the start
        // queued, so makeTemplate can still run it.
        waitUntil("the download to start", () -> { idle(); return shadowOf(app()).peekNextStartedService() != null; });
        return detail;
    }

    private static View row(TemplateDetailActivity detail, int position, int viewId) {
        RecyclerView list = detail.findViewById(R.id.recycle_template_detail);
        list.measure(0, 0);
        // Without measure and layout the list binds no view holders and
        // findViewHolderForAdapterPosition finds nothing; 1080 by 1600 px is enough room for the
        // rows the tests use.
        list.layout(0, 0, 1080, 1600);
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(viewId);
    }

    @Test
    public void templatesTabShowsCategoriesAndTemplates() {
        Activity tab = templatesTab();
        // containsAll ignores order and any other texts on the screen.
        assertTrue(texts(tab).containsAll(java.util.Arrays.asList("Recommended", "Photo", "Text", "Single photo", "Night photo", "Greeting")));
    }

    /** The first visit's tip spans a dialog as wide as the app's others, with OK on one line; a tap on OK closes it. */
    @Test
    public void firstVisitTipSpansTheDialogAndOkClosesIt() {
        Activity tab = templatesTab();
        float dp = tab.getResources().getDisplayMetrics().density;
        // 280 dp converted to pixels; at density 2.625 that is 735 px, and the delta of 1 absorbs
        // rounding.
        assertEquals(280 * dp, byId(tab, R.id.play_video_tip).getWidth(), 1);
        TextView ok = (TextView) byId(tab, R.id.txt_class_tip_agree);
        // One line means the OK label does not wrap inside the dialog.
        assertEquals(1, ok.getLineCount());
        tapAt(ok, 0.5f, 0.5f);
        // Lets the dismissal run on the looper before the open dialogs are counted.
        idle();
        assertTrue(dialogs(tab).isEmpty());
    }

    @Test
    public void templateShowsItsPreviewVideo() {
        TemplateDetailActivity detail = openTemplate("Single photo");
        assertTrue(texts(detail).contains("Turn one photo into a loop"));
        // Only the suffix is checked, since the directory in front of it depends on where the app
        // stores media.
        assertTrue(detail.videoPath.endsWith("/media/video3.mp4"));
    }

    @Test
    public void wallpapersMadeWithTheTemplate() {
        TemplateDetailActivity detail = openTemplate("Single photo");
        click(detail.findViewById(R.id.txt_other_template_detail));
        // Waits for exactly two works, so the order checked below is that of the full list.
        waitUntil("the works list", () -> top() instanceof TemplateClassActivity
                && TemplateClassActivity.getTemplateAdapter((TemplateClassActivity) top()).items.size() == 2);
        // the works made with the template, newest first
        assertEquals(6L, TemplateClassActivity.getTemplateAdapter((TemplateClassActivity) top()).items.get(0).getContent().getId());
        assertEquals(3L, TemplateClassActivity.getTemplateAdapter((TemplateClassActivity) top()).items.get(1).getContent().getId());
    }

    @Test
    public void downloadAndUnpackTheTemplate() {
        TemplateDetailActivity detail = makeTemplate("Single photo");
        // The archive is unpacked into a folder named after the template id, 1 here.
        assertTrue(new File(VideoFileUtils.getTemplateZipDir(), "1/data.json").isFile());
        assertEquals(1, detail.adapter.getItemCount());
        assertEquals(2, detail.adapter.items.get(0).getType());
    }

    /** A template download that fails (the network is gone when it starts) is reported, and "make" downloads again. */
    @Test
    public void failedDownloadIsReportedAndCanBeRetried() {
        TemplateDetailActivity detail = startMaking("Single photo");
        ConnectivityManager connectivity = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Kept so the network can be put back before the retry.
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        runStartedService(DownloadService.class);
        // Compared with the string resource, so the check follows whatever locale the test runs
        // in.
        waitUntil("the failure's note", () -> app().getString(R.string.lp_me_feedback_tips_err).equals(ShadowToast.getTextOfLatestToast()));
        // Restored before tapping "make" again, so the second start sees a connection.
        shadowOf(connectivity).setActiveNetworkInfo(network);
        click(detail.findViewById(R.id.txt_make_template_detail));
        waitUntil("the download to start again", () -> shadowOf(app()).peekNextStartedService() != null);
    }

    @Test
    public void paidTemplateAsksToUnlockAndDownloadsNothing() {
        TemplateDetailActivity detail = openTemplate("Night photo");
        // the rewarded ad never fills: nothing is downloaded
        askToUnlock(detail);
        click(byId(detail, R.id.txt_user_gold_vip_download));
        // Null means no service start was queued, so nothing was downloaded.
        assertEquals(null, shadowOf(app()).peekNextStartedService());
        // unlocking opens the VIP screen, whose purchase the billing stand-in never makes
        askToUnlock(detail);
        click(byId(detail, R.id.txt_free_subscription));
        assertTrue(top() instanceof VipActivity);
        assertEquals(null, shadowOf(app()).peekNextStartedService());
    }

    private static void askToUnlock(TemplateDetailActivity detail) {
        click(detail.findViewById(R.id.txt_make_template_detail));
        // byId only finds the button once the unlock dialog has been inflated.
        waitUntil("the unlock dialog", () -> byId(detail, R.id.txt_free_subscription) != null);
    }

    @Test
    public void replaceATemplateText() {
        TemplateDetailActivity detail = makeTemplate("Greeting");
        // Row 0's text area opens EditTextActivity, which top() returns right after the click.
        click(row(detail, 0, R.id.lay_text_edit_template));
        EditTextActivity edit = (EditTextActivity) top();
        ((EditText) edit.findViewById(R.id.edt_content_template_one)).setText("Happy day");
        click(edit.findViewById(R.id.img_ok_template_detail));
        TemplateParamInfo text = detail.adapter.items.get(0);
        assertEquals("Happy day", text.getTextContentsSel().get(0));
        // Tapped after the adapter check, so the next check covers the text moving from the
        // adapter item into the layers, keyed by the template's original text "Hello".
        click(detail.findViewById(TitleBarView.titleBarRightBtnId));
        assertEquals("Happy day", detail.templateLayers.get(0).composition.b.values.get("Hello"));
    }

    @Test
    public void replaceATemplateImageWithAPhoto() throws Exception {
        File photo = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "beach.png");
        photo.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A blank 90 by 160 px PNG is enough for the picker and the mix to work on.
            Bitmap.createBitmap(90, 160, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Registers the file so the picker's media query can list it.
        MediaStoreProvider.serve(photo, null);
        // the greeting's second page is its photo, which sits under a mask
        TemplateDetailActivity detail = makeTemplate("Greeting");
        RecyclerView pages = detail.findViewById(R.id.recycle_template_detail);
        pages.smoothScrollToPosition(1);
        // Polls currentIndex so the second page is the current one before its row is clicked.
        waitUntil("the second page", () -> detail.currentIndex == 1);
        click(row(detail, 1, R.id.lay_img_edit_template));
        EditImageActivity edit = (EditImageActivity) top();
        Activity picker = click(edit.findViewById(R.id.txt_replace_picture));
        RecyclerView photos = picker.findViewById(R.id.photo_rv);
        waitUntil("the photos", () -> photos.getAdapter().getItemCount() > 0);
        photos.measure(0, 0);
        photos.layout(0, 0, 1080, 1600);
        // The test's photo is expected at the picker's last position.
        int last = photos.getAdapter().getItemCount() - 1;
        click(photos.findViewHolderForAdapterPosition(last).itemView);
        // Hands the picker's result to the image editor, which then opens the mix screen.
        returnResult(picker, edit);
        // the photo is placed under the template's mask, then mixed
        Activity mix = top();
        assertTrue(mix instanceof MixPicActivity);
        assertEquals(photo.getPath(), mix.getIntent().getStringExtra("SRC"));
        click(mix.findViewById(R.id.txt_done));
        // The mix screen finishes once done is tapped, and its result then goes back to the
        // editor.
        waitUntil("the mix", mix::isFinishing);
        returnResult(mix, edit);
        // Leaving the editor with back delivers its result to the detail screen.
        edit.onBackPressed();
        returnResult(edit, detail);
        TemplateParamInfo image = detail.adapter.items.get(1);
        assertTrue(new File(image.getImageNameSel()).isFile());
        // Both the chosen picture and the mixed image must exist on disk.
        assertTrue(new File(image.getMixImg()).isFile());
    }

    @Test
    public void replaceATemplateClipWithAVideo() throws Exception {
        File video = new File(StoragePaths.getVideoPath(), "beach.mp4");
        video.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(video)) {
            // The bytes are 4096 zeros; the duration and size come from the shadow metadata below,
            // not from the file.
            out.write(new byte[4096]);
        }
        ShadowMediaMetadataRetriever.addMetadata(video.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "8000");
        ShadowMediaMetadataRetriever.addMetadata(video.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "720");
        ShadowMediaMetadataRetriever.addMetadata(video.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "1280");
        // A MediaInfo of 8000 ms duration and 0 ms preparation delay lets the player open the file
        // at once.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video.getPath()), new ShadowMediaPlayer.MediaInfo(8000, 0));
        TemplateDetailActivity detail = makeTemplate("Single photo");
        click(row(detail, 0, R.id.lay_img_edit_template));
        EditImageActivity edit = (EditImageActivity) top();
        Activity picker = click(edit.findViewById(R.id.txt_replace_video));
        // Waits for more than one entry because position 1 is clicked next.
        waitUntil("the local videos", () -> ((GridView) picker.findViewById(R.id.video_gridview)).getCount() > 1);
        GridView grid = picker.findViewById(R.id.video_gridview);
        // The grid is passed as the clicked view, with position 1 and id 1.
        grid.performItemClick(grid, 1, 1);
        returnResult(picker, edit);
        // the clip opens in the video editor, whose export comes back as the template's clip
        CreateVideoActivity editor = (CreateVideoActivity) top();
        click(editor.findViewById(R.id.img_enter_edit_video));
        // The dialog may be absent, so it is tapped only when byId finds its button.
        if (byId(editor, R.id.txt_common_ok) != null) {
            // the first export explains the storage permission before asking for it
            click(byId(editor, R.id.txt_common_ok));
        }
        // idle() inside the predicate keeps the export running until the editor finishes.
        waitUntil("the export", () -> { idle(); return editor.isFinishing(); });
        returnResult(editor, edit);
        edit.onBackPressed();
        returnResult(edit, detail);
        String clip = detail.adapter.items.get(0).getVodeoSel();
        // The path is the failure message, showing which file was missing.
        assertTrue(clip, new File(clip).isFile());
    }

    @Test
    public void renderTheTemplateIntoAVideo() {
        TemplateDetailActivity detail = makeTemplate("Single photo");
        click(detail.findViewById(TitleBarView.titleBarRightBtnId));
        // Rendering ends by opening SetPaperActivity.
        waitUntil("the render", () -> follow() instanceof SetPaperActivity);
        String video = top().getIntent().getStringExtra("extra_path_video_file");
        // A non-empty file shows the render wrote video data.
        assertTrue(new File(video).length() > 0);
        // The default 0 would mean the template id extra is absent.
        assertEquals(1L, top().getIntent().getLongExtra("extra_template_id", 0));
    }

    @Test
    public void shareATemplate() {
        TemplateDetailActivity detail = openTemplate("Single photo");
        click(detail.findViewById(TitleBarView.titleBarRightBtnId));
        // The share dialog is the most recently shown one.
        Dialog share = dialogs(detail).get(dialogs(detail).size() - 1);
        click(share.findViewById(R.id.txt_share_more));
        // The last outgoing intent is the chooser, which wraps the actual send intent in
        // EXTRA_INTENT.
        Intent chooser = outside.get(outside.size() - 1);
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared text carries a link to the template, id 1.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("/page/share?templateId=1"));
    }
}

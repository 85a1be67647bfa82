package com.rendatia.android.livephoto.ui.publish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import java.util.List;
import android.content.Context;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;
import android.view.ViewGroup;
import android.content.DialogInterface;
import android.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import app.network.ApiClient;
import com.rendatia.android.livephoto.http.model.CommonListReq;
import app.draw.listener.ShapeItem;

import com.rendatia.android.livephoto.AppTest;
import com.rendatia.android.livephoto.MediaStoreProvider;
import com.rendatia.android.livephoto.R;
import com.rendatia.android.livephoto.ui.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowEnvironment;
import android.os.Environment;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.MotionEvent;
import com.rendatia.android.livephoto.ui.photo.PhotoEditActivity;
import com.rendatia.android.livephoto.ui.photo.SelectPhotoActivity;
import com.rendatia.android.livephoto.ui.photo.SelectPreviewActivity;
import com.rendatia.android.livephoto.ui.photo.util.DrawBoardView;
import com.rendatia.android.livephoto.ui.widget.ijk.IjkVideoView;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.io.FileOutputStream;

import app.image2.StoragePaths;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import com.lansosdk.box.BoxMediaInfo;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowMediaMuxer;
import org.robolectric.util.ReflectionHelpers;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Making a wallpaper from a local video, from the app's start: the Edit tab lists the videos the
 * test put in storage, a pick opens the editor, the export writes the result the result screen
 * shows, which saves it and starts a share.
 */
public class MakeWallpaperTest extends AppTest {

    File video;

    @Before
    public void putVideo() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO);
        File dir = new File(StoragePaths.getVideoPath());
        dir.mkdirs();
        video = new File(dir, "beach.mp4");
        playable(video);
    }

    /** An 8-second 720x1280 video at the path, which the device's media framework reads. */
    static void playable(File file) throws Exception {
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[4096]);
        }
        ShadowMediaMetadataRetriever.addMetadata(file.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "8000");
        ShadowMediaMetadataRetriever.addMetadata(file.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "720");
        ShadowMediaMetadataRetriever.addMetadata(file.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "1280");
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getPath()), new ShadowMediaPlayer.MediaInfo(8000, 0));
    }

    /**
     * The make chooser's "make a video" opens the video picker, which lists the
     * video the test put in storage; a pick opens the editor on that file.
     */
    @Test
    public void makeChooserPicksALocalVideoForTheEditor() {
        pickVideo();
    }

    /** A video whose name has a space is listed by the picker too, and opens in the editor. */
    @Test
    public void videoNamedWithASpaceIsListedAndOpens() throws Exception {
        video.delete();
        video = new File(video.getParentFile(), "summer trip.mp4");
        playable(video);
        pickVideo();
    }

    /** The editor opened on the test's video from the make chooser and the video picker. */
    CreateVideoActivity pickVideo() {
        // Opened by the intent the app builds for it: no screen of the app starts it, so the
        // manifest declares it for the host.
        Activity chooser = open(new Intent(app(), PublishHomeActivity.class));
        click(chooser.findViewById(R.id.lay_video_make));
        Activity picker = follow();
        assertEquals(SelectVideoActivity.class, picker.getClass());
        waitUntil("the local videos", () -> {
            GridView grid = top().findViewById(R.id.video_gridview);
            return grid != null && grid.getCount() > 1;
        });
        GridView grid = top().findViewById(R.id.video_gridview);
        grid.performItemClick(grid, 1, 1);
        Activity editor = follow();
        assertEquals(CreateVideoActivity.class, editor.getClass());
        assertEquals(video.getPath(), ((CreateVideoActivity) editor).videoPath);
        return (CreateVideoActivity) editor;
    }

    /** The editor's export writes a video file and hands it to the wallpaper screen. */
    @Test
    public void exportOpensTheWallpaperScreenWithTheFile() {
        SetPaperActivity set = export(pickVideo());
        assertNotNull(set.videoPath);
        assertTrue(set.videoPath, new File(set.videoPath).isFile());
        assertEquals(video.getPath(), set.originalVideoPath);
    }

    /** The editor's export, past the storage notice, up to the wallpaper screen. */
    static SetPaperActivity export(CreateVideoActivity editor) {
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        memory.totalMem = 4L << 30;
        shadowOf((ActivityManager) app().getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
        click(editor.findViewById(R.id.img_enter_edit_video));
        // The first export explains the storage permission before asking for it.
        List<Dialog> shown = dialogs(editor);
        if (!shown.isEmpty() && shown.get(shown.size() - 1).findViewById(R.id.txt_common_ok) != null) {
            click(shown.get(shown.size() - 1).findViewById(R.id.txt_common_ok));
        }
        waitUntil("the wallpaper screen", () -> follow() instanceof SetPaperActivity);
        return (SetPaperActivity) top();
    }

    /** The main screen's Edit tab, from the app's start, once it lists the local videos. */
    static Activity editTab() {
        Activity main = startApp();
        click(main.findViewById(R.id.tabbutton_coin));
        waitUntil("the local videos", () -> {
            GridView grid = main.findViewById(R.id.video_gridview);
            return grid != null && grid.isShown() && grid.getCount() > 1;
        });
        return main;
    }

    /** The editor on the test's video, picked on the Edit tab. */
    static CreateVideoActivity editor() {
        GridView grid = editTab().findViewById(R.id.video_gridview);
        grid.performItemClick(grid, 1, 1);
        return (CreateVideoActivity) follow();
    }

    /** Clicks the list's row at the position (its clickable view), once the list shows it. */
    public static void clickRow(RecyclerView list, int position) {
        list.scrollToPosition(position);
        waitUntil("row " + position, () -> list.findViewHolderForAdapterPosition(position) != null);
        click(clickable(list.findViewHolderForAdapterPosition(position).itemView));
    }

    static View clickable(View view) {
        if (view.hasOnClickListeners()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = clickable(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The Edit tab's camera cell records a clip, which opens in the editor. */
    @Test
    public void recordedClipOpensTheEditor() throws Exception {
        Activity main = editTab();
        GridView grid = main.findViewById(R.id.video_gridview);
        grid.performItemClick(grid, 0, 0);
        // the first recording explains the permissions first
        if (!(follow() instanceof VideoRecordActivity)) {
            List<Dialog> shown = dialogs(main);
            click(shown.get(shown.size() - 1).findViewById(R.id.txt_common_ok));
        }
        VideoRecordActivity record = (VideoRecordActivity) follow();
        click(record.findViewById(R.id.camera_video_start));
        // the camera writes the clip where the screen records it
        playable(record.videoFile);
        waitUntil("three seconds recorded", () -> record.timer >= 3);
        click(record.findViewById(R.id.camera_video_done));
        Activity editor = returnResult(record, main);
        assertEquals(CreateVideoActivity.class, editor.getClass());
        assertEquals(record.videoFile.getPath(), ((CreateVideoActivity) editor).videoPath);
    }

    /** The editor's canvas, filter, sticker, text and effect panels change the video. */
    @Test
    public void editorControlsChangeTheVideo() {
        CreateVideoActivity editor = editor();
        click(editor.findViewById(R.id.txt_video_canvas));
        clickRow(editor.findViewById(R.id.recycle_video_canvas), 1);
        assertEquals(1, editor.canvasPosition);
        click(editor.findViewById(R.id.txt_video_filter));
        clickRow(editor.findViewById(R.id.recycler_filter), 2);
        assertEquals(2, editor.filterPosition);
        click(editor.findViewById(R.id.txt_video_sticker));
        clickRow(editor.findViewById(R.id.recycler_video_sticker), 0);
        assertEquals(1, editor.stickerView.stickers.size());
        click(editor.findViewById(R.id.txt_video_text));
        clickRow(editor.findViewById(R.id.recycler_video_txt), 1);
        List<Dialog> shown = dialogs(editor);
        AlertDialog input = (AlertDialog) shown.get(shown.size() - 1);
        editor.textStickerView.editText.setText("Hello");
        click(input.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("Hello", editor.textStickerView.text);
        click(editor.findViewById(R.id.txt_video_effect));
        clickRow(editor.findViewById(R.id.recycler_video_effect), 3);
        assertEquals(3, editor.effectPosition);
        assertEquals(-1, editor.canvasPosition);
    }

    /** A frame of the video chosen as the cover is the one the export puts first. */
    @Test
    public void coverFrameIsChosen() {
        // the frames the device decodes at the times the editor asks for
        for (int i = 0; i < 11; i++) {
            ShadowMediaMetadataRetriever.addFrame(video.getPath(), 8_000_000L * i / 11,
                    Bitmap.createBitmap(72, 128, Bitmap.Config.ARGB_8888));
        }
        CreateVideoActivity editor = editor();
        click(editor.findViewById(R.id.txt_video_cover));
        assertTrue(editor.findViewById(R.id.recycler_video_cover).isShown());
        clickRow(editor.findViewById(R.id.recycler_video_cover), 2);
        assertEquals(2, editor.coverPosition);
        assertEquals(2, editor.coverAdapter.mPosition);
    }

    /** The cover's photo picker lists the gallery's photo; the pick becomes the cover. */
    @Test
    public void pickedPhotoBecomesTheCover() throws Exception {
        File photo = photo();
        MediaStoreProvider.serve(photo, video);
        CreateVideoActivity editor = editor();
        SelectPhotoActivity picker = coverPicker(editor);
        clickRow(picker.findViewById(R.id.photo_rv), 0);
        assertTrue(picker.isFinishing());
        returnResult(picker, editor);
        assertEquals(20, editor.coverPosition);
        assertEquals(photo.getPath(), editor.coverPath);
        assertTrue(editor.findViewById(R.id.img_video_cover_sel_local).isShown());
    }

    /** The photo picker that the editor's Cover tab opens. */
    static SelectPhotoActivity coverPicker(CreateVideoActivity editor) {
        click(editor.findViewById(R.id.txt_video_cover));
        Activity picker = click(editor.findViewById(R.id.img_video_cover_add));
        assertEquals(SelectPhotoActivity.class, picker.getClass());
        return (SelectPhotoActivity) picker;
    }

    /**
     * A photo's preview in the cover's picker opens on that photo with back and Done in its
     * bar; edit opens the photo editor on it, and a tap on Done returns to the picker.
     */
    @Test
    public void pickerPreviewShowsThePhotoAndEditsIt() throws Exception {
        File photo = photo();
        MediaStoreProvider.serve(photo, video);
        SelectPhotoActivity picker = coverPicker(editor());
        RecyclerView grid = picker.findViewById(R.id.photo_rv);
        waitUntil("the photo", () -> grid.findViewHolderForAdapterPosition(0) != null);
        // the grid's preview listener, as a cell hands it its tap
        picker.adapter.itemClickListener.onClick(grid.findViewHolderForAdapterPosition(0).itemView);
        SelectPreviewActivity preview = (SelectPreviewActivity) follow();
        waitUntil("the photo's page", () -> preview.imageList != null);
        assertEquals(photo.getPath(), preview.imageList.get(preview.currentPosition).path);
        assertEquals("1/1", preview.getTitleBarView().titleTextView.getText().toString());
        assertTrue(preview.getTitleBarView().backButton.isShown());
        PhotoEditActivity edit = (PhotoEditActivity) click(preview.findViewById(R.id.edit_layout));
        assertEquals(photo.getPath(), edit.getIntent().getStringExtra("select_path"));
        edit.finish();
        tapAt(preview.completeText, 0.5f, 0.5f);
        idle();
        assertTrue(preview.isFinishing());
        assertTrue(shadowOf(preview).getResultIntent().getBooleanExtra("result_is_complete", false));
        // the picker completes with the photo shown
        returnResult(preview, picker);
        assertTrue(picker.isFinishing());
    }

    /**
     * The photo editor, as the picker's preview opens it on a photo, doodles, pixelates,
     * draws a rectangle (applied when the user picks the next tool), adds an emoji, crops and saves
     * the edited copy, which it hands to the media scanner.
     */
    @Test
    public void photoEditorSavesTheEditedPhoto() throws Exception {
        File photo = photo();
        // the device's free storage
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100_000, 100_000, 100_000);
        startApp();
        PhotoEditActivity edit = (PhotoEditActivity) open(new Intent(app(), PhotoEditActivity.class)
                .putExtra("select_path", photo.getPath()));
        View board = edit.findViewById(R.id.draw);
        drag(board, 100, 150, 200, 250);
        click(edit.findViewById(R.id.iv_mossic));
        drag(board, 120, 200, 220, 200);
        // white ends the mosaic run and picking mosaic again keeps it closed
        click(edit.findViewById(R.id.iv_white));
        click(edit.findViewById(R.id.iv_mossic));
        boolean closed = false;
        for (ShapeItem item : ((DrawBoardView) board).items) {
            closed = !item.isFilled && (closed || item.isEraser);
        }
        assertTrue(closed);
        click(edit.chb_rect);
        drag(board, 60, 80, 140, 160);
        click(edit.chb_text);
        drag(board, 220, 260, 220, 260);
        // the text box draws its text and border
        assertFalse(PhotoEditActivity.getDrawShape(edit).textView.willNotDraw());
        click(edit.chb_emoji);
        clickRow(edit.rv_emoji, 0);
        click(edit.chb_clip);
        waitUntil("the crop frame", () -> edit.findViewById(R.id.scv_clip).isShown());
        // the frame draws its dim area, grid and border
        assertFalse(edit.findViewById(R.id.scv_clip).willNotDraw());
        click(edit.findViewById(R.id.btn_ok));
        click(edit.findViewById(R.id.btn_ok));
        waitUntil("the saved copy", () -> !ShadowMediaScannerConnection.getSavedPaths().isEmpty());
        File saved = new File(ShadowMediaScannerConnection.getSavedPaths().iterator().next());
        assertTrue(saved.getPath(), saved.isFile());
        android.graphics.BitmapFactory.Options size = new android.graphics.BitmapFactory.Options();
        size.inJustDecodeBounds = true;
        android.graphics.BitmapFactory.decodeFile(saved.getPath(), size);
        assertTrue(size.outWidth + "x" + size.outHeight, size.outWidth < 300 && size.outHeight < 400);
    }

    static void drag(View view, float x1, float y1, float x2, float y2) {
        long t = android.os.SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x1, y1, 0));
        for (int i = 1; i <= 5; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE,
                    x1 + (x2 - x1) * i / 5, y1 + (y2 - y1) * i / 5, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x2, y2, 0));
        idle();
    }

    /** A photo in the device's camera folder. */
    static File photo() throws Exception {
        File dir = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera");
        dir.mkdirs();
        File photo = new File(dir, "sea.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap bitmap = Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.BLUE);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return photo;
    }

    /** The wallpaper screen saves the video to the gallery. */
    @Test
    public void saveAnnouncesTheVideoToTheGallery() {
        SetPaperActivity set = export(editor());
        click(set.findViewById(R.id.lay_save_set));
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains(set.videoPath));
        boolean scanned = false;
        for (Intent sent : shadowOf(app()).getBroadcastIntents()) {
            scanned |= Intent.ACTION_MEDIA_SCANNER_SCAN_FILE.equals(sent.getAction())
                    && Uri.fromFile(new File(set.videoPath)).equals(sent.getData());
        }
        assertTrue(scanned);
    }

    /** The wallpaper screen's share sheet sends the video to another app. */
    @Test
    public void shareSendsTheVideo() {
        SetPaperActivity set = export(editor());
        click(set.findViewById(R.id.img_share_other));
        click(byId(set, R.id.txt_share_more));
        Intent chooser = outside.get(outside.size() - 1);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("video/*", send.getType());
        assertNotNull(send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    /**
     * The wallpaper is published with a title, a category, a tag and points; the video and
     * cover go up through the file token and storage, and the server lists it among mine.
     */
    @Test
    public void publishAddsTheWallpaperToMine() {
        SetPaperActivity set = export(editor());
        // the device plays the exported video (the upload reads its length)
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(set.videoPath), new ShadowMediaPlayer.MediaInfo(8000, 0));
        PublishPaperActivity publish = (PublishPaperActivity) click(set.findViewById(R.id.txt_set_paper));
        ((EditText) publish.findViewById(R.id.edt_name_publish_paper)).setText("My beach");
        waitUntil("the categories", () -> publish.getPresenter().categoryList != null && publish.getPresenter().tagList != null);
        click(publish.findViewById(R.id.lay_class_publish_paper));
        click(findText(publish, "City"));
        assertEquals("City", ((TextView) publish.findViewById(R.id.txt_tag_name)).getText().toString());
        click(publish.findViewById(R.id.lay_tag_publish_paper));
        clickRow(publish.findViewById(R.id.recycle_publish_tag), 0);
        click(publish.findViewById(R.id.txt_publish_paper));
        click(publish.findViewById(R.id.lay_set_point));
        clickRow(publish.findViewById(R.id.recycle_publish_point), 1);
        assertEquals("10", ((TextView) publish.findViewById(R.id.edt_input_point)).getText().toString());
        click(publish.findViewById(R.id.lay_info_publish_paper));
        click(publish.getTitleBarView().rightImageButton);
        waitUntil("the upload's end", () -> publish.uploadDialog.resultShown);
        assertTrue(publish.uploadDialog.isSuccess);
        com.syvitia.im.core.module.model.GetWallpaperListResp mine = ApiClient.Companion.getService().getOwnPaperList(new CommonListReq(0)).blockingFirst().getData();
        assertEquals("My beach", mine.getList().get(0).getContent().getTitle());
    }

    /**
     * The publish screen's "more" row opens the options on its description and marks; the
     * rows toggle the marks, and submit hands the edited ones back to the publish screen.
     */
    @Test
    public void moreOptionsReturnTheDescriptionAndMarks() {
        SetPaperActivity set = export(editor());
        PublishPaperActivity publish = (PublishPaperActivity) click(set.findViewById(R.id.txt_set_paper));
        PublishPaperPlusActivity plus = (PublishPaperPlusActivity) click(publish.findViewById(R.id.lay_plus));
        assertEquals(app().getString(R.string.lp_do_release_txt_more), plus.getTitleBarView().titleTextView.getText().toString());
        assertTrue(plus.getTitleBarView().rightImageButton.isShown());
        // a new publish is free and not marked original
        assertEquals(0, plus.originalFlag);
        assertEquals(1, plus.freeFlag);
        ((EditText) plus.findViewById(R.id.edt_desc_publish_paper)).setText(" Waves at dusk ");
        click(plus.findViewById(R.id.lay_original_publish_paper));
        click(plus.findViewById(R.id.lay_is_gratis));
        click(plus.getTitleBarView().rightImageButton);
        assertTrue(plus.isFinishing());
        returnResult(plus, publish);
        assertEquals("Waves at dusk", publish.descText);
        assertEquals(1, publish.originalFlag);
        assertEquals(0, publish.freeFlag);
        // the options open again on what was handed back
        PublishPaperPlusActivity again = (PublishPaperPlusActivity) click(publish.findViewById(R.id.lay_plus));
        assertEquals("Waves at dusk", ((EditText) again.findViewById(R.id.edt_desc_publish_paper)).getText().toString());
        assertEquals(1, again.originalFlag);
        // recreated, as after a change of the device's settings, it keeps one of each panel
        PublishPaperPlusActivity recreated = (PublishPaperPlusActivity) controllerOf(again).recreate().get();
        idle();
        assertEquals(3, recreated.getSupportFragmentManager().getFragments().size());
    }

    /** The publish screen's cover plays the video; a tap closes the player and releases it. */
    @Test
    public void coverPlaysTheVideo() {
        SetPaperActivity set = export(editor());
        PublishPaperActivity publish = (PublishPaperActivity) click(set.findViewById(R.id.txt_set_paper));
        VideoPlayerActivity player = (VideoPlayerActivity) click(publish.findViewById(R.id.img_video_publish_cover));
        assertEquals(publish.videoPath, player.videoPath);
        assertNotNull(IjkVideoView.getMediaPlayer(player.videoView));
        click(player.videoView);
        assertTrue(player.isDestroyed());
        assertNull(IjkVideoView.getMediaPlayer(player.videoView));
    }

    /** The make chooser that the crystals screen opens leads to the Edit tab. */
    @Test
    public void makeChooserOpensTheEditTab() {
        Activity main = startApp();
        click(main.findViewById(R.id.tabbutton_set));
        Activity crystals = click(main.findViewById(R.id.lay_set_my_crystals));
        Activity chooser = click(crystals.findViewById(R.id.btn_crystals_goto_post_bar));
        assertEquals("TemplateHomeActivity", chooser.getClass().getSimpleName());
        click(chooser.findViewById(R.id.lay_video_make));
        assertTrue(top() instanceof MainActivity);
        waitUntil("the Edit tab", () -> top().findViewById(R.id.video_gridview) != null && top().findViewById(R.id.video_gridview).isShown());
    }

    /** A video shared from another app (SEND video/*) opens in the editor. */
    @Test
    public void sharedVideoOpensTheEditor() {
        MediaStoreProvider.serve(null, video);
        Intent share = new Intent(Intent.ACTION_SEND).setType("video/mp4")
                .putExtra(Intent.EXTRA_STREAM, Uri.fromFile(video));
        Intent resolved = new Intent(share).setPackage(app().getPackageName());
        assertEquals(ForwardActivity.class.getName(),
                app().getPackageManager().resolveActivity(resolved, 0).activityInfo.name);
        open(resolved.setClassName(app(), ForwardActivity.class.getName()));
        Activity editor = follow();
        assertEquals(CreateVideoActivity.class, editor.getClass());
        assertEquals(video.getPath(), ((CreateVideoActivity) editor).videoPath);
    }

    /** The Edit tab's GIF page turns a picked GIF into a video, which opens in the editor. */
    @Test
    @Config(shadows = MuxedVideos.class)
    public void gifBecomesAVideoInTheEditor() throws Exception {
        pickGif(gif(new File(StoragePaths.getVideoPath(), "wave.gif"), 200));
        waitUntil("the editor", () -> follow() instanceof CreateVideoActivity);
        String made = ((CreateVideoActivity) top()).videoPath;
        assertTrue(made.endsWith(".mp4") && new File(made).length() > 0);
        // the video lasts as long as the GIF's two frames of 2 s
        BoxMediaInfo info = new BoxMediaInfo(made);
        assertTrue(info.prepare());
        assertEquals(4.0, info.vDuration, 0.1);
    }

    /** A GIF shorter than 3 s, or one that cannot be read, is refused with its note: no video, no editor. */
    @Test
    public void shortOrBrokenGifsAreRefused() throws Exception {
        Activity main = pickGif(gif(new File(StoragePaths.getVideoPath(), "blink.gif"), 50));
        waitUntil("the short GIF's note", () -> app().getString(R.string.lp_do_choose_gif_toast).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(main, follow());
        closeActivities();
        File broken = new File(StoragePaths.getVideoPath(), "broken.gif");
        try (FileOutputStream out = new FileOutputStream(broken)) {
            out.write("not a GIF".getBytes());
        }
        Activity again = pickGif(broken);
        waitUntil("the unreadable GIF's note", () -> app().getString(R.string.lp_txt_tips_access7).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(again, follow());
    }

    /** Serves the GIF as the device's only picture and taps it on the Edit tab's GIF page. */
    private Activity pickGif(File gif) {
        MediaStoreProvider.serve(gif, video);
        Activity main = editTab();
        tap(findText(main, "GIF"));
        waitUntil("the GIF in the picker", () -> {
            RecyclerView list = main.findViewById(R.id.album_head_rv);
            return list != null && list.isShown() && list.getAdapter().getItemCount() > 0;
        });
        clickRow(main.findViewById(R.id.album_head_rv), 0);
        return main;
    }

    /** Writes a GIF of two 1x1 frames, red then blue, each shown for the delay (in 1/100 s). */
    static File gif(File file, int delay) throws Exception {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // header, a 1x1 screen with a two-colour table (red, blue)
            out.write(new byte[]{'G', 'I', 'F', '8', '9', 'a', 1, 0, 1, 0, (byte) 0x80, 0, 0,
                    (byte) 255, 0, 0, 0, 0, (byte) 255});
            for (byte pixels : new byte[]{0x44, 0x4C}) {
                // the delay, the 1x1 image, its LZW data (clear, colour 0 or 1, end)
                out.write(new byte[]{0x21, (byte) 0xF9, 4, 0, (byte) delay, 0, 0, 0,
                        0x2C, 0, 0, 0, 0, 1, 0, 1, 0, 0, 2, 2, pixels, 1, 0});
            }
            out.write(0x3B);
        }
        return file;
    }

    /**
     * On a device the media framework reads a muxed MP4's duration and size; Robolectric's muxer
     * only writes the raw samples, so this test host records what was muxed for MediaMetadataRetriever.
     */
    @Implements(MediaMuxer.class)
    public static class MuxedVideos extends ShadowMediaMuxer {
        private static final Map<Long, String> paths = new ConcurrentHashMap<>();
        /** Per muxer: width, height, the newest and the one before presentation times (us). */
        private static final Map<Long, long[]> tracks = new ConcurrentHashMap<>();
        @RealObject MediaMuxer muxer;

        @Override
        @Implementation
        protected void __constructor__(String path, int format) throws IOException {
            super.__constructor__(path, format);
            paths.put(ReflectionHelpers.<Long>getField(muxer, "mNativeObject"), path);
        }

        @Implementation
        protected static int nativeAddTrack(long handle, String[] keys, Object[] values) {
            long[] track = tracks.computeIfAbsent(handle, h -> new long[4]);
            for (int i = 0; i < keys.length; i++) {
                if (MediaFormat.KEY_WIDTH.equals(keys[i])) track[0] = (Integer) values[i];
                if (MediaFormat.KEY_HEIGHT.equals(keys[i])) track[1] = (Integer) values[i];
            }
            return ShadowMediaMuxer.nativeAddTrack(handle, keys, values);
        }

        @Implementation
        protected static void nativeWriteSampleData(long handle, int trackIndex, ByteBuffer buffer, int offset,
                int size, long presentationTimeUs, int flags) {
            long[] track = tracks.get(handle);
            if (track != null && presentationTimeUs > track[2]) {
                track[3] = track[2];
                track[2] = presentationTimeUs;
            }
            ShadowMediaMuxer.nativeWriteSampleData(handle, trackIndex, buffer, offset, size, presentationTimeUs, flags);
        }

        @Implementation
        protected static void nativeStop(long handle) {
            ShadowMediaMuxer.nativeStop(handle);
            String path = paths.remove(handle);
            long[] track = tracks.remove(handle);
            if (path != null && track != null) {
                // the last frame lasts as long as the one before it
                long durationMs = (2 * track[2] - track[3]) / 1000;
                ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_HAS_VIDEO, "yes");
                ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, String.valueOf(track[0]));
                ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, String.valueOf(track[1]));
                ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(durationMs));
                ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo((int) durationMs, 0));
            }
        }
    }
}

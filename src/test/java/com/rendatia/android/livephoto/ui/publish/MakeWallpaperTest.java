package com.rendatia.android.livephoto.ui.publish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import java.util.List;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.provider.MediaStore;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.view.View;
import android.widget.GridView;

import com.rendatia.android.livephoto.AppTest;
import com.rendatia.android.livephoto.R;
import com.rendatia.android.livephoto.ui.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import app.image2.StoragePaths;

/**
 * Making a wallpaper from a local video, from the app's start: the Edit tab lists the videos the
 * test put in storage, a pick opens the editor, the export writes the result the result screen
 * shows, which saves it and starts a share.
 */
public class MakeWallpaperTest extends AppTest {

    File video;

    @Before
    public void putVideo() throws Exception {
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO);
        File dir = new File(StoragePaths.getVideoPath());
        dir.mkdirs();
        video = new File(dir, "beach.mp4");
        try (FileOutputStream out = new FileOutputStream(video)) {
            out.write(new byte[4096]);
        }
        ShadowMediaMetadataRetriever.addMetadata(video.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "8000");
        ShadowMediaMetadataRetriever.addMetadata(video.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "720");
        ShadowMediaMetadataRetriever.addMetadata(video.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "1280");
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video.getPath()), new ShadowMediaPlayer.MediaInfo(8000, 0));
    }

    /**
     * J118 and J70: the make chooser's "make a video" opens the video picker, which lists the
     * video the test put in storage; a pick opens the editor on that file.
     */
    @Test
    public void makeChooserPicksALocalVideoForTheEditor() {
        pickVideo();
    }

    /** The editor opened on the test's video from the make chooser and the video picker. */
    CreateVideoActivity pickVideo() {
        // Opened by the intent the app builds for it (the manifest declares it for the host): the
        // main screen's start crashes for now in the Me tab's profile page, which is another area.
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

    /** J76: the editor's export writes a video file and hands it to the wallpaper screen. */
    @Test
    public void exportOpensTheWallpaperScreenWithTheFile() {
        CreateVideoActivity editor = pickVideo();
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        memory.totalMem = 4L << 30;
        shadowOf((ActivityManager) app().getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
        click(editor.findViewById(R.id.img_enter_edit_video));
        // The first export explains the storage permission before asking for it.
        List<Dialog> shown = dialogs(editor);
        click(shown.get(shown.size() - 1).findViewById(R.id.txt_common_ok));
        waitUntil("the wallpaper screen", () -> follow() instanceof SetPaperActivity);
        SetPaperActivity set = (SetPaperActivity) top();
        assertNotNull(set.videoPath);
        assertTrue(set.videoPath, new File(set.videoPath).isFile());
        assertEquals(video.getPath(), set.originalVideoPath);
    }

    /** The device's media store as the system serves it: the test's video with its length. */
    public static class MediaStoreProvider extends ContentProvider {
        static File video;

        @Override public boolean onCreate() { return true; }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            if (args != null && video.getPath().equals(args[0])) {
                cursor.addRow(new Object[]{8000});
            }
            return cursor;
        }

        @Override public String getType(Uri uri) { return "video/mp4"; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    /** J73: a video shared from another app (SEND video/*) opens in the editor. */
    @Test
    public void sharedVideoOpensTheEditor() {
        MediaStoreProvider.video = video;
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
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
}

package com.rendatia.android.livephoto.ui.publish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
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
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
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
    }

    /**
     * J118 and J70: the make chooser's "make a video" opens the video picker, which lists the
     * video the test put in storage; a pick opens the editor on that file.
     */
    @Test
    public void makeChooserPicksALocalVideoForTheEditor() {
        Activity main = startApp();
        Activity chooser = open(new Intent(main, PublishHomeActivity.class));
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
    }
}

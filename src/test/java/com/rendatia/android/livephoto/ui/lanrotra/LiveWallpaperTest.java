/*
 * Drives the video live wallpaper the way the system hosts it: attachEngine binds
 * VideoLiveWallpaper, attaches a window through its service binder and pulls out the VideoEngine,
 * keeping the service and the engine's window handle in fields for later steps. Because touch and
 * the screen-off test read those fields, attachEngine must run first in each test. savedPaper
 * writes a video file and records its path in the preference the engine reads, so each test saves
 * a paper before attaching. Every media file is reported as a 5 s video by the player shadow set
 * up before each test.
 */
package com.rendatia.android.livephoto.ui.lanrotra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.KeyguardManager;
import android.app.Notification;
import android.app.WallpaperColors;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Binder;
import android.os.ParcelFileDescriptor;
import android.service.wallpaper.IWallpaperConnection;
import android.service.wallpaper.IWallpaperEngine;
import android.service.wallpaper.IWallpaperService;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;

import com.rendatia.android.livephoto.AppTest;
import com.rendatia.android.livephoto.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import app.billing.AppPrefs;
import app.lanrotra.player.SystemMediaPlayer;

/**
 * The live wallpaper as the system runs it: the service is bound, an engine is attached to a
 * wallpaper window, touches and screen broadcasts reach it.
 */
public class LiveWallpaperTest extends AppTest {

    private VideoLiveWallpaper service;
    /**
     * Filled only by the connection's attachEngine callback; it stays null until attachEngine has
     * run.
     */
    private IWallpaperEngine window;

    /**
     * Runs before each test, so any data source a MediaPlayer is given, including the few text
     * bytes savedPaper writes, is treated as media lasting 5000 ms.
     */
    @Before
    public void mediaOfTheDevice() {
        // the device's media player knows every file as a 5 s video
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(5000, 0));
    }

    /** Binds the wallpaper service and attaches an engine to a home screen window, as the system does. */
    private VideoLiveWallpaper.VideoEngine attachEngine() throws Exception {
        Intent bind = new Intent(WallpaperService.SERVICE_INTERFACE).setClass(app(), VideoLiveWallpaper.class);
        service = Robolectric.buildService(VideoLiveWallpaper.class, bind).create().get();
        // The service's own onBind binder is wrapped as the wallpaper service interface, so attach
        // takes the same path a system call would.
        IWallpaperService binder = IWallpaperService.Stub.asInterface(service.onBind(bind));
        // Of these callbacks only attachEngine keeps anything; the others exist to satisfy the
        // interface and do nothing.
        binder.attach(new IWallpaperConnection.Stub() {
            public void attachEngine(IWallpaperEngine engine, int displayId) {
                window = engine;
            }
            public void engineShown(IWallpaperEngine engine) {
            }
            public ParcelFileDescriptor setWallpaper(String name) {
                return null;
            }
            public void onWallpaperColorsChanged(WallpaperColors colors, int displayId) {
            }
            public void onLocalWallpaperColorsChanged(RectF area, WallpaperColors colors, int displayId) {
            }
        }, new Binder(), 2013 /* TYPE_WALLPAPER */, false, 1080, 1920, new Rect(), 0, 1 /* FLAG_SYSTEM */, null);
        // Runs the queued work so the engine is created and the callback has set window before it
        // is read.
        idle();
        // The handle the service passes back wraps the engine; its mEngine field is read by
        // reflection to reach the VideoEngine the tests inspect.
        return ReflectionHelpers.getField(window, "mEngine");
    }

    private void touch(int action, long time) throws Exception {
        // Every event lands at (500, 800) with down time 0; only the action and event time vary,
        // and idle lets the engine handle each event before the next.
        window.dispatchPointer(MotionEvent.obtain(0, time, action, 500, 800, 0));
        idle();
    }

    private static File savedPaper(String name, String content) throws Exception {
        File paper = new File(app().getExternalFilesDir(null), name);
        try (FileOutputStream out = new FileOutputStream(paper)) {
            out.write(content.getBytes("UTF-8"));
        }
        // what the detail screen saves when the user sets this video as the wallpaper
        AppPrefs.putValue(app(), "wallpapaer_config", "key_preview_paper_path", paper.getAbsolutePath());
        return paper;
    }

    /** The engine plays the saved paper, a double tap resumes it, the sound setting mutes it. */
    @Test
    public void engineShowsTheSavedPaper() throws Exception {
        savedPaper("1002.mp4", "video 1002");
        VideoLiveWallpaper.VideoEngine engine = attachEngine();
        assertNotNull("no player", engine.player);
        // Checking both the file name and its bytes ties the player's source to the content
        // savedPaper wrote.
        File playing = new File(engine.player.getDataSource());
        assertEquals("1002.mp4", playing.getName());
        assertEquals("video 1002", new String(Files.readAllBytes(playing.toPath()), "UTF-8"));

        // Two taps 150 ms apart (down at 0 and 150, up at 50 and 200) make the double tap that is
        // expected to start playback.
        touch(MotionEvent.ACTION_DOWN, 0);
        touch(MotionEvent.ACTION_UP, 50);
        touch(MotionEvent.ACTION_DOWN, 150);
        touch(MotionEvent.ACTION_UP, 200);
        waitUntil("the paper to play", () -> engine.player.isPlaying());

        // Action 110 is checked to leave the left volume at 0 and action 111 to bring it back to
        // 1.
        VideoLiveWallpaper.sendLiveWallpaperAction110(app());
        idle();
        // The cast reaches the platform MediaPlayer, whose shadow records volumes and playback
        // state.
        ShadowMediaPlayer player = shadowOf(((SystemMediaPlayer) engine.player).mediaPlayer);
        assertEquals(0f, player.getLeftVolume(), 0f);
        VideoLiveWallpaper.sendLiveWallpaperAction111(app());
        idle();
        assertEquals(1f, player.getLeftVolume(), 0f);
        // Destroying the window is expected to release the player, which the shadow reports as the
        // END state.
        window.destroy();
        idle();
        assertTrue(player.getState() == ShadowMediaPlayer.State.END);
    }

    /** With the screen off the wallpaper brings up its lock screen with the clock; a fling up unlocks. */
    @Test
    public void screenOffShowsTheLockScreen() throws Exception {
        savedPaper("1003.mp4", "video 1003");
        attachEngine();
        // the screen goes off and the device locks
        shadowOf(app().getSystemService(KeyguardManager.class)).setKeyguardLocked(true);
        // The keyguard is marked locked first, so the screen-off broadcast finds the device locked
        // and the wallpaper posts its foreground notification.
        service.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        waitUntil("the lock screen notification", () -> shadowOf(service).getLastForegroundNotification() != null);
        Notification n = shadowOf(service).getLastForegroundNotification();
        // Sending the full-screen intent launches the lock screen as the system would; follow
        // picks up that started activity.
        n.fullScreenIntent.send();
        Activity lock = follow();
        assertEquals("ScreenLockActivity", lock.getClass().getSimpleName());
        waitUntil("the lock notification to go", () -> shadowOf(service).isForegroundStopped());
        assertTrue(texts(lock).contains(lock.getString(R.string.lp_lock_txt_press)));

        CheckBox voice = lock.findViewById(R.id.cb_voice);
        voice.performClick();
        assertFalse(AppPrefs.isWallpaperVoiceOpen(lock));

        View background = lock.findViewById(R.id.cl_bg);
        // A swipe from y 1500 to y 200 within 40 ms, a fast 1300 px upward fling that should
        // unlock.
        background.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 500, 1500, 0));
        background.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_MOVE, 500, 900, 0));
        background.dispatchTouchEvent(MotionEvent.obtain(0, 40, MotionEvent.ACTION_UP, 500, 200, 0));
        waitUntil("the lock screen to close", lock::isFinishing);
    }
}

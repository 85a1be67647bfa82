/*
 * Runs a live wallpaper that plays a local video file. Static helpers open the system wallpaper
 * screens, with fallbacks, and broadcast action codes to running engines. Each VideoEngine finds a
 * paper file with resolvePaperPath, builds a player in ensurePlayer, and hands the path to
 * startDataSource, which either resumes the same source or resets and prepares it asynchronously.
 * Surface creation and loss build and release the player. Visibility and lock-screen state pause
 * or resume it, and a long press on the lock screen plays it until the finger lifts. The player,
 * preparing and surfaceDestroyed fields are shared across these paths.
 */
package com.rendatia.android.livephoto.ui.lanrotra;

import android.app.Activity;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.display.DisplayManager;
import android.os.Build;
import android.os.Handler;
import android.service.wallpaper.WallpaperService;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.ViewConfiguration;

import base.paper.PaperFiles;

import com.rendatia.android.livephoto.R;
import com.rendatia.android.livephoto.ui.screenlock.ScreenLockReceiver;
import com.syvitia.im.core.AppCore;
import com.syvitia.im.core.agent.TagDauEvent;
import com.syvitia.im.core.agent.TagLoadEvent;
import com.syvitia.im.core.agent.TagWallpaperDestroy;
import com.syvitia.im.core.agent.TagWallpaperEvent;
import com.syvitia.im.core.agent.TagWallpaperPreviewEvent;
import com.syvitia.im.core.agent.TagWallpaperServiceEvent;

import app.ads.AdAppInit;
import app.lanrotra.player.ExoMediaPlayer;
import app.lanrotra.player.SystemMediaPlayer;
import app.lanrotra.player.VideoEngineActionReceiver;
import app.lanrotra.player.TapGestureListener;
import app.lanrotra.player.WallpaperStateListener;
import app.billing.DeviceUtils;
import app.billing.AppPrefs;
import app.billing.VideoFileUtils;
import app.ui.tracker.ToastUtil;
import app.stats.Agent;
import app.dialog.DialogBuilder;
import app.common.CommonUtil;
import app.image2.prefs.PreferenceHelper;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

public class VideoLiveWallpaper extends WallpaperService {

    public static final String TAG = VideoLiveWallpaper.class.getSimpleName();

    /**
     * Service-wide handler shared by every engine. Engines call removeCallbacksAndMessages(null)
     * on it, which drops every pending task, so anything else posted here would be cancelled as
     * well.
     */
    public Handler mHandler = new Handler();

    /**
     * Tries three screens in order: the preview for this service's component, then the
     * live-wallpaper chooser, then a generic set-wallpaper chooser. Each failure is reported with
     * its own exception code before the next attempt. A tip toast is shown before the last
     * attempt.
     */
    public static void openLiveWallpaperSettings(final Activity activity, final Class<?> serviceClass) {
        Agent.instance.onEvent(new TagWallpaperPreviewEvent("click"));
        Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
        intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                new ComponentName(activity, serviceClass));
        try {
            activity.startActivityForResult(intent, 871);
            Agent.instance.onEvent(new TagWallpaperPreviewEvent("enter"));
        } catch (Exception e) {
            reportPreviewError(TagWallpaperPreviewEvent.EXCEPTION_CODE_1, e);
            try {
                // Reuses the same intent, so the component extra stays attached for the chooser
                // action.
                intent.setAction(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
                activity.startActivityForResult(intent, 871);
                Agent.instance.onEvent(new TagWallpaperPreviewEvent("enter"));
            } catch (Exception e1) {
                reportPreviewError(TagWallpaperPreviewEvent.EXCEPTION_CODE_2, e1);
                ToastUtil.showTip(R.string.wallpaper_txt_set_success1);
                try {
                    intent = new Intent(Intent.ACTION_SET_WALLPAPER);
                    activity.startActivity(Intent.createChooser(intent,
                            "Select Live Wallpaper"));
                    Agent.instance.onEvent(new TagWallpaperPreviewEvent("enter"));
                } catch (Exception e2) {
                    reportPreviewError(TagWallpaperPreviewEvent.EXCEPTION_CODE_3, e2);
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * The guide flag defaults to true, so the first call shows a dialog that cannot be cancelled.
     * Its button opens the settings and stores false, and every later call goes straight to
     * openLiveWallpaperSettings.
     */
    public static void showSetWallpaperGuide(Activity activity, Class<?> serviceClass) {
        if (AppPrefs.getBoolean2(activity, "key_set_wallpaper_guide", true)) {
            DialogInterface.OnClickListener listener = (dialog, which) -> {
                dialog.dismiss();
                openLiveWallpaperSettings(activity, serviceClass);
                AppPrefs.putPocketLiveValue(activity, "key_set_wallpaper_guide", Boolean.FALSE);
            };
            DialogBuilder dialogBuilder = CommonUtil.createCustomDialog(activity);
            dialogBuilder.message = dialogBuilder.context.getText(R.string.lp_txt_wallpaper_tips_setting);
            dialogBuilder.setPositiveButton(R.string.lp_me_nickname_ok, listener);
            Dialog dialog = dialogBuilder.create();
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            dialog.show();
        } else {
            openLiveWallpaperSettings(activity, serviceClass);
        }
    }

    /**
     * Broadcasts code 111 on the action every engine registers for in onCreate; the receiver built
     * there decides what the code does.
     */
    public static void sendLiveWallpaperAction111(Context context) {
        Intent intent = new Intent("com.zhy.livewallpaper");
        intent.putExtra("action", 111);
        context.sendBroadcast(intent);
    }

    /**
     * Same broadcast as above, but with code 110 in the "action" extra.
     */
    public static void sendLiveWallpaperAction110(Context context) {
        Intent intent = new Intent("com.zhy.livewallpaper");
        intent.putExtra("action", 110);
        context.sendBroadcast(intent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Runs before onCreateEngine, so this setup is in place for every engine the service
        // creates.
        AppCore.getInstance().init(this);
        AdAppInit.reportUserInfo(this);
    }

    @Override
    public Engine onCreateEngine() {
        // Each call makes a fresh engine with its own player, paper and flags. A preview and the
        // installed wallpaper are separate engines told apart by isPreview().
        return new VideoEngine();
    }

    public class VideoEngine extends Engine {

        /**
         * Set only in ensurePlayer and cleared only in releasePlayer. It is null while there is no
         * surface and after a failed setup.
         */
        public volatile IPaperMediaPlayer player;
        // path for current media paper, determining its cover path.
        // NOTE: while loading paper for the service(or engine),
        // we record the paper with its cover for fast successive loading.
        public File paperFile;
        /**
         * Cover derived by resolveCoverFile for the current paper. It is cleared whenever a new
         * paper is located and is null if no cover could be found or copied.
         */
        public File coverFile;

        /**
         * True from onSurfaceDestroyed until the next onSurfaceCreated. The retry timer and
         * tryStartPlayback check it so they do not build a player without a surface.
         */
        public volatile boolean surfaceDestroyed = false;
        /**
         * Set at the start of ensurePlayer and cleared once prepareAsync returns or setup fails.
         * While it is true, ensurePlayer and the rebuild paths will not start a second player.
         */
        public volatile boolean preparing = false;

        public Display display;
        public BroadcastReceiver actionReceiver;
        public ScreenLockReceiver lockReceiver;
        public GestureDetector gestureDetector;
        /**
         * Set by the delayed long-press task. ACTION_UP uses it to decide whether to pause and
         * rewind.
         */
        public boolean longPressed;
        public int startX;
        public int startY;
        /**
         * Four times the system touch slop, so a long press tolerates more finger drift before it
         * is cancelled.
         */
        public int touchSlop;

        /**
         * Static pass-throughs expose the engine's instance methods to code that only holds an
         * engine reference.
         */
        public static boolean tryResume(VideoEngine engine) {
            return engine.tryStartPlayback();
        }

        public static void setMuted(VideoEngine engine, boolean muted) {
            engine.applyVolume(muted);
        }

        /** The paper the engine plays, not its cover; null before one is found. */
        public static String getPaperPath(VideoEngine engine) {
            return engine.paperFile == null ? null : engine.paperFile.getAbsolutePath();
        }

        public static File getCoverFileFor(VideoEngine engine, File paperFile) {
            return engine.getCoverFile(paperFile);
        }

        public static boolean startDataSourceFor(VideoEngine engine, String dataSource) {
            return engine.startDataSource(dataSource);
        }

        public static void reportEventFor(VideoEngine engine, String paperStatus) {
            engine.reportEvent(paperStatus);
        }

        /**
         * Runs from onCreate and from every visibility change, so these launch events fire
         * repeatedly for one engine; preview engines never send them.
         */
        public final void reportLaunch() {
            if (!isPreview()) {
                Agent.instance.onEvent(new TagDauEvent("wallpaper_launch"));
                Agent.instance.onEvent(new TagDauEvent("app_launch"));
                Agent.instance.onEvent(new TagDauEvent("all_launch"));
                Agent.instance.onEvent(new TagLoadEvent("wallpaper"));
            }
        }

        /**
         * Keeps separate running totals of engine creations and destructions in preferences, each
         * as read, add one, write; previews are not counted.
         */
        public final void recordEngineCount(boolean isCreate) {
            if (isPreview()) return;
            if (isCreate) {
                int num = AppPrefs.getInt2(VideoLiveWallpaper.this, "key_engine_create_count", 0);
                AppPrefs.putPocketLiveValue(VideoLiveWallpaper.this, "key_engine_create_count", num + 1);
            } else {
                int num = AppPrefs.getInt2(VideoLiveWallpaper.this, "key_engine_destroy_count", 0);
                AppPrefs.putPocketLiveValue(VideoLiveWallpaper.this, "key_engine_destroy_count", num + 1);
            }
        }

        @Override
        public void onCreate(SurfaceHolder surfaceHolder) {
            super.onCreate(surfaceHolder);
            recordEngineCount(true);
            if (!isPreview()) {
                Agent.instance.onEvent(new TagWallpaperServiceEvent("start"));
            }
            reportLaunch();
            touchSlop = ViewConfiguration.get(VideoLiveWallpaper.this).getScaledTouchSlop() * 4;
            IntentFilter filter = new IntentFilter("com.zhy.livewallpaper");
            // The receiver reference is kept so onDestroy can unregister it.
            registerReceiver(actionReceiver = new VideoEngineActionReceiver(this), filter);
            DisplayManager displayManager = (DisplayManager) getSystemService(Context.DISPLAY_SERVICE);
            // The default display content on this device.
            // Where apps should run by default on all displays.
            display = displayManager.getDisplay(Display.DEFAULT_DISPLAY);
            lockReceiver = new ScreenLockReceiver(VideoLiveWallpaper.this);
            ScreenLockReceiver.registerScreenReceiver(lockReceiver, VideoLiveWallpaper.this);
            gestureDetector = new GestureDetector(VideoLiveWallpaper.this,
                    new TapGestureListener(VideoEngine.this));
            // Locates the paper and its cover before the surface arrives; the returned path is not
            // needed here.
            resolvePaperPath();
        }

        @Override
        public void onDestroy() {
            Log.e(TAG, "VideoEngine#onDestroy");
            recordEngineCount(false);
            unregisterReceiver(actionReceiver);
            unregisterReceiver(lockReceiver);
            lockReceiver = null;
            // Clears any pending long-press task so none fires after destruction. Because the
            // handler is service-wide, this also clears tasks posted by other engines.
            getWallpaperHandler(VideoLiveWallpaper.this).removeCallbacksAndMessages(null);
            if (!isPreview()) {
                Agent.instance.onEvent(new TagWallpaperDestroy("normal"));
            }
            super.onDestroy();
        }

        @Override
        public void onSurfaceCreated(SurfaceHolder holder) {
            super.onSurfaceCreated(holder);
            // Cleared first so that the retry below and tryStartPlayback are allowed to rebuild
            // the player.
            surfaceDestroyed = false;
            reportEvent("20");
            // ensurePlayer returns false only when no paper was found or setup failed. In that
            // case one retry runs after one second on the main thread. It releases any leftover
            // player and rebuilds, but only if the surface still exists and no setup is in
            // progress; "50e" is reported only when that retry actually ran.
            if (!ensurePlayer()) {
                Observable.timer(1, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                        .doOnNext(aLong -> {
                            boolean report = false;
                            if (!surfaceDestroyed && !preparing) {
                                releasePlayer();
                                ensurePlayer();
                                report = true;
                            }
                            if (report) {
                                reportEvent("50e");
                            }
                        })
                        .subscribe();
            }
        }

        @Override
        public void onSurfaceDestroyed(SurfaceHolder holder) {
            super.onSurfaceDestroyed(holder);
            surfaceDestroyed = true;
            // The player is bound to this surface, so it is released on every surface loss and
            // rebuilt on the next onSurfaceCreated.
            releasePlayer();
        }

        @Override
        public void onTouchEvent(MotionEvent event) {
            super.onTouchEvent(event);
            gestureDetector.onTouchEvent(event);
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN: {
                    startX = (int) event.getX();
                    startY = (int) event.getY();
                    // After the long-press timeout, if the lock screen is showing and playback
                    // starts, longPressed is set. A move beyond touchSlop, or the finger lifting,
                    // removes this task before it runs.
                    getWallpaperHandler(VideoLiveWallpaper.this).postDelayed(() -> {
                        if (lockReceiver != null && lockReceiver.isLockScreenShowing() && tryStartPlayback()) {
                            longPressed = true;
                            Agent.instance.onEvent("40000004");
                        }
                    }, ViewConfiguration.getLongPressTimeout());
                }
                break;
                case MotionEvent.ACTION_MOVE: {
                    int nextX = (int) event.getX();
                    int nextY = (int) event.getY();
                    int diffX = Math.abs(nextX - startX);
                    int diffY = Math.abs(nextY - startY);
                    if (diffX > touchSlop || diffY > touchSlop) {
                        getWallpaperHandler(VideoLiveWallpaper.this).removeCallbacksAndMessages(null);
                    }
                }
                break;
                case MotionEvent.ACTION_UP: {
                    getWallpaperHandler(VideoLiveWallpaper.this).removeCallbacksAndMessages(null);
                    if (longPressed) {
                        longPressed = false;
                        // Ends a lock-screen long press by pausing and rewinding to the start.
                        pausePlayback(true);
                    }
                }
                break;
            }
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            reportLaunch();
            Log.e(TAG, "VideoEngine#onVisibilityChanged visible = " + visible);
            // While dozing, visibility changes are ignored entirely and the player is left as it
            // is.
            if (display.getState() == Display.STATE_DOZE) {
                return;
            }
            if (lockReceiver != null && lockReceiver.isLockScreenShowing()) {
                // On the lock screen, playback is always stopped and rewound, so it only plays
                // there through a long press.
                pausePlayback(true);
                return;
            }
            if (visible) {
                tryStartPlayback();
            } else {
                // Hiding pauses without rewinding. When the wallpaper shows again, startDataSource
                // sees the same source and resumes from the paused position.
                pausePlayback(false);
            }
        }

        /**
         * seek0 true also rewinds to 0 ms; false keeps the current position.
         */
        public final void pausePlayback(boolean seek0) {
            if (player != null) {
                if (player.isPlaying()) {
                    player.pause();
                }
                if (seek0) {
                    player.seekTo(0);
                }
            }
        }

        /**
         * @return false for failing playing.
         */
        public final boolean tryStartPlayback() {
            // Returns true only when an existing idle player was started or re-prepared. A player
            // that is already playing also yields false. If the player throws, or there is no
            // player, the engine rebuilds it when the surface is alive and no setup is running.
            // That path still returns false because preparation finishes asynchronously.
            if (player != null) {
                try {
                    if (!player.isPlaying()) {
                        String dataSource = resolvePaperPath();
                        if (dataSource != null && startDataSource(dataSource)) {
                            return true;
                        }
                    }
                    return false;
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
            if (!surfaceDestroyed && !preparing) {
                releasePlayer();
                ensurePlayer();
            }
            return false;
        }

        /**
         * @return false for no any available paper file.
         */
        public final boolean ensurePlayer() {
            // True means a player exists or is being set up, not that it is playing. False means
            // no paper was found or setup failed.
            try {
                if (player != null) {
                    reportEvent("30e");
                    return true;
                }
                if (preparing) {
                    return true;
                }

                preparing = true;
                String dataSource = resolvePaperPath();
                if (dataSource == null) {
                    preparing = false;
                    return false;
                }

                // ExoMediaPlayer is used only on Samsung devices below API 23; every other device
                // gets SystemMediaPlayer.
                if ((Build.VERSION.SDK_INT < Build.VERSION_CODES.M) && DeviceUtils.isSamsung()) {
                    player = new ExoMediaPlayer(VideoLiveWallpaper.this.getApplicationContext());
                } else {
                    player = new SystemMediaPlayer(VideoLiveWallpaper.this.getApplicationContext());
                }

                // The listener is attached before startDataSource calls prepareAsync, so prepare
                // and completion callbacks cannot arrive before it is set.
                player.setListener(new WallpaperStateListener(VideoEngine.this));
                if (startDataSource(dataSource)) {
                    return true;
                }
            } catch (Throwable e) {
                // Any throw during setup falls through to release the half-built player and clear
                // preparing, so a later call can try again.
                reportEvent("36e");
            }

            releasePlayer();
            preparing = false;
            return false;
        }

        public final void releasePlayer() {
            if (player != null) {
                if (player.isPlaying()) {
                    player.stop();
                }
                player.release();
                player = null;
            }
        }

        /**
         * If the source matches the player's current one, ignoring case, it only calls start.
         * Otherwise it rebinds the surface, resets, sets the source and prepares asynchronously.
         * True means playback was started or preparation began; false means there is no player or
         * a step threw.
         */
        public final boolean startDataSource(String dataSource) {
            if (player == null) {
                reportEvent("37e");
                return false;
            }

            try {
                if (dataSource.equalsIgnoreCase(player.getDataSource())) {
                    Log.e(TAG, "startDataSource start");
                    player.start();
                } else {
                    Log.e(TAG, "startDataSource path: " + dataSource);
                    // The surface is detached before reset and this engine's surface attached
                    // after it, so the new source renders to the current surface.
                    player.setSurface(null);
                    player.reset();
                    player.setSurface(getSurfaceHolder().getSurface());
                    player.setDataSource(dataSource);
                    // Looping is off, so the end of the video reaches StateListener.onCompletion
                    // instead of restarting inside the player.
                    player.setLooping(false);
                    // Muted unless the wallpaper-voice preference is on.
                    applyVolume(!AppPrefs.isWallpaperVoiceOpen(VideoLiveWallpaper.this));
                    player.setVideoScalingMode(true);

                    try {
                        player.prepareAsync();
                        // preparing is cleared as soon as prepareAsync returns, not when
                        // onPrepared arrives.
                        preparing = false;
                        return true;
                    } catch (Throwable e) {
                        e.printStackTrace();
                        reportEvent("33e");
                        return false;
                    }
                }
                return true;
            } catch (Throwable e) {
                e.printStackTrace();
                reportEvent("34e");
            }

            return false;
        }

        /**
         * isQuiet true sets both channels to 0; false sets both to full volume 1.
         */
        public final void applyVolume(boolean isQuiet) {
            if (player != null) {
                if (isQuiet) {
                    player.setVolume(0, 0);
                } else {
                    player.setVolume(1, 1);
                }
            }
        }

        /**
         * Sends the given status code as a wallpaper event; preview engines never send it.
         */
        public final void reportEvent(String paperStatus) {
            if (!isPreview()) {
                Agent.instance.onEvent(new TagWallpaperEvent(paperStatus, ""));
            }
        }

        /**
         * @return ret == null if this app has lost its all available paper files
         */
        public final String resolvePaperPath() {
            // Fast path: the cached paper is returned while it still exists. Otherwise the cache
            // is cleared and the search below runs.
            if (CommonUtil.isFileExists(paperFile)) {
                return paperFile.getAbsolutePath();
            }
            paperFile = null;
            Context context = VideoLiveWallpaper.this;
            Class<?> currClass = context.getClass();
            // Paper directory for the running service class. If it is missing, "74e" is reported
            // and the older directory, if present, is renamed into its place; the rename result is
            // not checked.
            File arenaPaperDir = PaperFiles.getPaperDir(context, currClass, false);
            if (!arenaPaperDir.exists()) {
                Agent.instance.onEvent(new TagWallpaperEvent("74e", ""));
                File oldWallPaperDir = PaperFiles.getPaperDir(context, currClass, true);
                if (oldWallPaperDir.exists()) {
                    try {
                        oldWallPaperDir.renameTo(arenaPaperDir);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            File wallPaperDir = arenaPaperDir;
            // The first entry whose name lacks "-cover" is taken as the paper. For example,
            // {sea.mp4, sea-cover.mp4} yields sea.mp4. listFiles gives no ordering guarantee, so
            // with several candidates the choice is arbitrary.
            File[] paperFiles = wallPaperDir.listFiles();
            File locatedPaper = null;
            if (paperFiles != null && paperFiles.length > 0) {
                // typically here, one File stands for a normal paper.
                for (File file : paperFiles) {
                    if (file.getName().lastIndexOf("-cover") == -1) {
                        locatedPaper = file;
                        break;
                    }
                }
            }

            // Fallback chain, tried in order: the path saved for this class, the preview path, the
            // download marker file, the default path, and finally the downloaded paper file.
            if (null == locatedPaper) {
                Agent.instance.onEvent(new TagWallpaperEvent("70e", ""));
                String paperPath = null;
                try {
                    paperPath = PreferenceHelper.getPreferences(context, "wallpapaer_config").getString(PaperFiles.getPaperPathKey(currClass), null);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // maybe the paper was set from a preview
                if (TextUtils.isEmpty(paperPath)) {
                    try {
                        paperPath = PreferenceHelper.getPreferences(context, "wallpapaer_config").getString("key_preview_paper_path", null);
                    } catch (Exception e) {
                        e.printStackTrace();
                        paperPath = null;
                    }
                    // maybe the live file is downloading in background
                    if (TextUtils.isEmpty(paperPath)) {
                        String downPaperPath = "";
                        int len;
                        File file = context.getFileStreamPath("client_down_paper.txt");
                        try {
                            FileInputStream fileInputStream = new FileInputStream(file);
                            ByteArrayOutputStream arrayOutputStream = new ByteArrayOutputStream();
                            byte[] buffer = new byte[1024];
                            while ((len = fileInputStream.read(buffer)) != -1) {
                                arrayOutputStream.write(buffer, 0, len);
                            }
                            arrayOutputStream.close();
                            fileInputStream.close();
                            downPaperPath = arrayOutputStream.toString();
                        } catch (IOException | OutOfMemoryError ignored) {
                        }
                        // The marker text is split on "=" and the second piece is used. For
                        // example, "path=/a/b.mp4" gives "/a/b.mp4". A missing file leaves "",
                        // which splits into one piece and is ignored, and any pieces after the
                        // second are dropped.
                        String[] paths = downPaperPath.split("=");
                        if (paths.length > 1) {
                            downPaperPath = paths[1];
                            paperPath = downPaperPath;
                            try {
                                if (CommonUtil.isFilePathExists(paperPath)) {
                                    // The marker path is saved for this class only if it exists.
                                    PaperFiles.savePaperPath(context, currClass, paperPath);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
                // An existing path is imported into the paper directory. If the imported copy is
                // missing, "71e" is reported and the source file is used directly.
                if (CommonUtil.isFilePathExists(paperPath)) {
                    File sourcePaper = new File(paperPath);
                    locatedPaper = PaperFiles.importPaper(context, currClass, sourcePaper);
                    if (!CommonUtil.isFileExists(locatedPaper)) {
                        Agent.instance.onEvent(new TagWallpaperEvent("71e", ""));
                        locatedPaper = sourcePaper;
                    }
                } else {
                    Agent.instance.onEvent(new TagWallpaperEvent("72e", ""));
                    String defaultPathForWallpaper = PaperFiles.getDefaultPaperPath(context);
                    if (!TextUtils.isEmpty(defaultPathForWallpaper)) {
                        // The default path is saved and used without an existence check here; the
                        // check after this block catches a missing file.
                        PaperFiles.savePaperPath(context, currClass, defaultPathForWallpaper);
                        locatedPaper = new File(defaultPathForWallpaper);
                    } else {
                        Agent.instance.onEvent(new TagWallpaperEvent("73e", ""));
                        // Last chance to obtain the paper from the default download path
                        File downPaperFile = PaperFiles.getDownloadedPaperFile(context);
                        if (CommonUtil.isFileExists(downPaperFile)) {
                            locatedPaper = PaperFiles.installDownloadedPaper(context, currClass, downPaperFile);
                        } else {
                            // All approaches to obtaining paper have been exhaused.
                            locatedPaper = null;
                        }
                    }
                }
            }

            // Both failure cases return null and leave paperFile null: "40e" when nothing was
            // located, "41e" when the located file does not exist.
            if (locatedPaper == null) {
                reportEvent("40e");
                return null;
            } else if (!locatedPaper.exists()) {
                reportEvent("41e");
                return null;
            } else {
                paperFile = locatedPaper;
                // The old cover belonged to the previous paper, so it is cleared before being
                // derived again below.
                coverFile = null;
                String locatedPaperPath = locatedPaper.getAbsolutePath();
                // Only the installed wallpaper records the current path and the time it was set;
                // previews leave preferences untouched.
                if (!isPreview()) {
                    try {
                        AppPrefs.putValue(VideoLiveWallpaper.this, "wallpapaer_config", "key_current_paper_path", locatedPaperPath);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    AppPrefs.putPocketLiveValue(VideoLiveWallpaper.this, "key_recently_settings_wallpaper_timestamp", System.currentTimeMillis());
                }
                if (null != locatedPaperPath) {
                    resolveCoverFile(locatedPaper);
                }
                return locatedPaperPath;
            }
        }

        /**
         * The cover is the base name from VideoFileUtils plus "-cover.mp4", placed next to the
         * paper. A missing cover is copied from "<base>.mp4" in the origin directory. If that
         * source is absent or the copy fails, coverFile becomes null. An empty base name leaves
         * coverFile unchanged.
         */
        public final void resolveCoverFile(File paperFile) {
            String paperName = VideoFileUtils.getFileBaseName(paperFile.getAbsolutePath());
            if (!TextUtils.isEmpty(paperName)) {
                String coverFilename = paperName + "-cover.mp4";
                File targetCoverFile = new File(paperFile.getParent(), coverFilename);
                // while its cover is nonexistent, copy it from the origin paper
                if (!CommonUtil.isFileExists(targetCoverFile)) {
                    File originPaperFile = new File(PaperFiles.getOriginPaperDir(), paperName + ".mp4");
                    if (!CommonUtil.isFileExists(originPaperFile)
                            || !CommonUtil.copyRecursive(originPaperFile, targetCoverFile)) {
                        targetCoverFile = null;
                    }
                }
                coverFile = targetCoverFile;
            }
        }

        /**
         * The cached cover is returned only if its length is above zero. Otherwise it is cleared
         * and derived again from the given paper, which may differ from the engine's own
         * paperFile.
         */
        public File getCoverFile(File paperFile) {
            File retFile;
            if (CommonUtil.getFileLength(coverFile) > 0) {
                retFile = coverFile;
            } else {
                coverFile = null;
                resolveCoverFile(paperFile);
                retFile = coverFile;
            }
            return retFile;
        }
    }


    /**
     * The event carries the exception's message text, which may be null.
     */
    public static void reportPreviewError(int eid, Exception e) {
        TagWallpaperPreviewEvent event = new TagWallpaperPreviewEvent(eid, e.getMessage());
        Agent.instance.onEvent(event);
    }

    /**
     * Gives engines access to the single handler shared across this service.
     */
    public static Handler getWallpaperHandler(VideoLiveWallpaper wallpaper) {
        return wallpaper.mHandler;
    }
}

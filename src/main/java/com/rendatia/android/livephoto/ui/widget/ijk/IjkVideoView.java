/*
 * Keeps the requested state, mTargetState, beside the actual one, mCurrentState, so calls made
 * before the player is ready are remembered: start and pause always record their target, and
 * seekTo keeps its position in mSeekWhenPrepared until a playback state is reached. Each
 * setVideoURI builds a fresh IjkMediaPlayer with all its event listeners, applies the saved
 * looping, mute and surface, and prepares it asynchronously. The nested RenderView sizes itself
 * from video values set through its own setters and passes its SurfaceTexture to onSurfaceReady,
 * whether the texture appears before or after the player exists.
 */
package com.rendatia.android.livephoto.ui.widget.ijk;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.widget.FrameLayout;
import android.widget.MediaController;
import android.widget.TextView;

import app.media.asset.AssetMediaDataSource;
import app.media.asset.VideoBufferingListener;
import app.media.asset.VideoCompletionListener;
import app.media.asset.VideoErrorListener;
import app.media.asset.VideoInfoListener;
import app.media.asset.VideoPreparedListener;
import app.media.asset.VideoSeekCompleteListener;
import app.media.asset.VideoSizeListener;
import app.media.asset.VideoTimedTextListener;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * Video view that plays a path or URI through an IMediaPlayer into a TextureView. States: -1
 * error, 0 idle, 1 preparing, 2 prepared, 3 playing, 4 paused, 5 playback completed. The player's
 * events are handled by the listeners in app.media.asset, which read and write the state through
 * the static accessors below.
 */
public class IjkVideoView extends FrameLayout {

    public String TAG = "IjkVideoView";

    public Uri mUri;
    public IMediaPlayer mMediaPlayer = null;
    /**
     * mCurrentState is what the player has reached, while mTargetState is what the caller asked
     * for and can run ahead of it, for example 3 while still preparing.
     */
    public int mCurrentState = 0;
    public int mTargetState = 0;
    public int mVideoWidth;
    public int mVideoHeight;
    public int mVideoSarNum;
    public int mVideoSarDen;
    public int mVideoRotationDegree;
    public int mSurfaceWidth;
    public int mSurfaceHeight;
    /**
     * Seek position in ms saved while no playback state has been reached; 0 means no seek is
     * pending.
     */
    public int mSeekWhenPrepared;
    public int mCurrentBufferPercentage;
    public long mPrepareEndTime;
    public long mSeekEndTime;
    public boolean mLooping;
    public boolean mMute;
    /**
     * 0 fits the whole video inside the view; any other mode fills the view and crops the overflow.
     */
    public int mRenderMode = 1;
    /**
     * Surface from the render view, kept so that a player created later can be given it; null
     * while the texture is gone.
     */
    public Surface mSurface;
    public MediaController mMediaController;
    public RenderView mRenderView;
    public TextView subtitleDisplay;

    public IMediaPlayer.OnPreparedListener mOnPreparedListener;
    public IMediaPlayer.OnCompletionListener mOnCompletionListener;
    public IMediaPlayer.OnErrorListener mOnErrorListener;
    public IMediaPlayer.OnInfoListener mOnInfoListener;

    public IjkVideoView(Context context) {
        super(context);
        setupViews(context);
    }

    public IjkVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupViews(context);
    }

    public IjkVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupViews(context);
    }

    private void setupViews(Context context) {
        mRenderView = new RenderView(context, this);
        // The render view is added first and the subtitle text second, so subtitles draw over the
        // video along the bottom.
        addView(mRenderView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        subtitleDisplay = new TextView(context);
        subtitleDisplay.setGravity(Gravity.CENTER);
        addView(subtitleDisplay, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        // Focusable in touch mode and asking for focus at once, so key events reach this view.
        setFocusable(true);
        setFocusableInTouchMode(true);
        requestFocus();
    }

    /**
     * Binds the view to the screen that shows it: the volume keys then change the media volume.
     */
    public void initVideoView(Activity activity) {
        // Also resets both states to idle without touching any player.
        activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
        mCurrentState = 0;
        mTargetState = 0;
    }

    /**
     * Stops playback and gives the volume keys back to the screen's default stream.
     */
    public void releasePlayer(Activity activity) {
        release(true);
        activity.setVolumeControlStream(AudioManager.USE_DEFAULT_STREAM_TYPE);
    }

    public void setVideoPath(String path) {
        // A plain path parses to a URI without a scheme, so it never takes the resource branch in
        // openVideo.
        setVideoURI(Uri.parse(path));
    }

    public void setVideoURI(Uri uri) {
        mUri = uri;
        // A new source drops any seek saved for the previous one.
        mSeekWhenPrepared = 0;
        openVideo();
        requestLayout();
        invalidate();
    }

    public void setRenderMode(int mode) {
        mRenderMode = mode;
        // Only the render view re-measures, and its onMeasure reads mRenderMode from this owner.
        mRenderView.requestLayout();
    }

    public void setLooping(boolean looping) {
        mLooping = looping;
        if (mMediaPlayer != null) {
            // Applied now if a player exists; openVideo copies mLooping into each new player.
            mMediaPlayer.setLooping(looping);
        }
    }

    public void setMute(boolean mute) {
        mMute = mute;
        if (mMediaPlayer != null) {
            // Mute sets both channel volumes to 0 and unmute sets them to 1; openVideo applies the
            // saved flag to each new player.
            mMediaPlayer.setVolume(mute ? 0f : 1f, mute ? 0f : 1f);
        }
    }

    public void setOnPreparedListener(IMediaPlayer.OnPreparedListener l) {
        mOnPreparedListener = l;
    }

    public void setOnCompletionListener(IMediaPlayer.OnCompletionListener l) {
        mOnCompletionListener = l;
    }

    public void setOnErrorListener(IMediaPlayer.OnErrorListener l) {
        mOnErrorListener = l;
    }

    public void setOnInfoListener(IMediaPlayer.OnInfoListener l) {
        mOnInfoListener = l;
    }

    /**
     * Opens mUri in a new player (an app resource is read through AssetMediaDataSource); the
     * surface is attached whenever the render view has one.
     */
    private void openVideo() {
        if (mUri == null) {
            return;
        }
        // release(false) frees any earlier player but keeps mTargetState, so a start requested
        // before this open still counts.
        release(false);
        try {
            mMediaPlayer = new IjkMediaPlayer();
            // Each event goes to a listener object that is given this view, and a new set is
            // created for every player.
            mMediaPlayer.setOnPreparedListener(new VideoPreparedListener(this));
            mMediaPlayer.setOnVideoSizeChangedListener(new VideoSizeListener(this));
            mMediaPlayer.setOnCompletionListener(new VideoCompletionListener(this));
            mMediaPlayer.setOnErrorListener(new VideoErrorListener(this));
            mMediaPlayer.setOnInfoListener(new VideoInfoListener(this));
            mMediaPlayer.setOnBufferingUpdateListener(new VideoBufferingListener(this));
            mMediaPlayer.setOnSeekCompleteListener(new VideoSeekCompleteListener(this));
            mMediaPlayer.setOnTimedTextListener(new VideoTimedTextListener(this));
            // Buffer progress starts again at 0 for the new source.
            mCurrentBufferPercentage = 0;
            // android.resource URIs go through AssetMediaDataSource when create returns one; any
            // other scheme, or a null result, uses the context-and-URI source.
            AssetMediaDataSource resource = ContentResolver.SCHEME_ANDROID_RESOURCE.equals(mUri.getScheme())
                    ? AssetMediaDataSource.create(getContext(), mUri) : null;
            if (resource != null) {
                mMediaPlayer.setDataSource(resource);
            } else {
                mMediaPlayer.setDataSource(getContext(), mUri);
            }
            mMediaPlayer.setLooping(mLooping);
            mMediaPlayer.setVolume(mMute ? 0f : 1f, mMute ? 0f : 1f);
            // If the surface is not there yet, onSurfaceReady attaches it once the texture becomes
            // available.
            if (mSurface != null) {
                mMediaPlayer.setSurface(mSurface);
            }
            mMediaPlayer.prepareAsync();
            // Preparation runs in the background; until the state moves past 1, start only records
            // its target.
            mCurrentState = 1;
        } catch (Exception ex) {
            Log.w(TAG, "Unable to open content: " + mUri, ex);
            mCurrentState = -1;
            mTargetState = -1;
            if (mOnErrorListener != null) {
                // If the IjkMediaPlayer constructor itself threw, the player passed here is null,
                // because release(false) had already cleared it.
                mOnErrorListener.onError(mMediaPlayer, 1, 0);
            }
        }
    }

    /**
     * Releases the player; clearTarget also drops a pending start.
     */
    public void release(boolean clearTarget) {
        if (mMediaPlayer != null) {
            // Resets and then releases the player. Both states go to idle, but the target does so
            // only when clearTarget is set; with no player, nothing changes, not even the target.
            mMediaPlayer.reset();
            mMediaPlayer.release();
            mMediaPlayer = null;
            mCurrentState = 0;
            if (clearTarget) {
                mTargetState = 0;
            }
        }
    }

    public void stopPlayback() {
        if (mMediaPlayer != null) {
            // Calls stop rather than reset before release, and when a player exists it also clears
            // the target.
            mMediaPlayer.stop();
            mMediaPlayer.release();
            mMediaPlayer = null;
            mCurrentState = 0;
            mTargetState = 0;
        }
    }

    public boolean isInPlaybackState() {
        // True for states 2 to 5 while a player is present; false while idle, preparing or in
        // error, which is when the getters below return their fallback values.
        return mMediaPlayer != null && mCurrentState != -1 && mCurrentState != 0 && mCurrentState != 1;
    }

    public void start() {
        // Only a prepared, paused or completed player starts now; otherwise only the target 3 is
        // recorded.
        if (isInPlaybackState()) {
            mMediaPlayer.start();
            mCurrentState = 3;
        }
        mTargetState = 3;
    }

    public void pause() {
        // Pauses only a player that is actually playing; the target becomes 4 either way.
        if (isInPlaybackState() && mMediaPlayer.isPlaying()) {
            mMediaPlayer.pause();
            mCurrentState = 4;
        }
        mTargetState = 4;
    }

    public void seekTo(int msec) {
        // Seeks at once when possible and clears any saved seek; otherwise the position waits in
        // mSeekWhenPrepared, and a later call replaces an earlier one.
        if (isInPlaybackState()) {
            mMediaPlayer.seekTo(msec);
            mSeekWhenPrepared = 0;
        } else {
            mSeekWhenPrepared = msec;
        }
    }

    public boolean isPlaying() {
        return isInPlaybackState() && mMediaPlayer.isPlaying();
    }

    public int getCurrentPosition() {
        // Returns 0 when not ready, where getDuration returns -1 instead; both narrow the player's
        // long millisecond values to int.
        return isInPlaybackState() ? (int) mMediaPlayer.getCurrentPosition() : 0;
    }

    public int getDuration() {
        return isInPlaybackState() ? (int) mMediaPlayer.getDuration() : -1;
    }

    public int getCurrentState() {
        return mCurrentState;
    }

    public void onSurfaceReady(Surface surface, int width, int height) {
        // Records the surface and its size and hands the surface to any live player; passing a
        // null surface here detaches it from the player.
        mSurface = surface;
        mSurfaceWidth = width;
        mSurfaceHeight = height;
        if (mMediaPlayer != null) {
            mMediaPlayer.setSurface(surface);
        }
    }

    public static String getTag(IjkVideoView view) {
        return view.TAG;
    }

    public static IMediaPlayer getMediaPlayer(IjkVideoView view) {
        return view.mMediaPlayer;
    }

    public static MediaController getMediaController(IjkVideoView view) {
        return view.mMediaController;
    }

    public static RenderView getRenderView(IjkVideoView view) {
        return view.mRenderView;
    }

    public static TextView getSubtitleDisplay(IjkVideoView view) {
        return view.subtitleDisplay;
    }

    public static IMediaPlayer.OnPreparedListener getOnPreparedListener(IjkVideoView view) {
        return view.mOnPreparedListener;
    }

    public static IMediaPlayer.OnCompletionListener getOnCompletionListener(IjkVideoView view) {
        return view.mOnCompletionListener;
    }

    public static IMediaPlayer.OnErrorListener getOnErrorListener(IjkVideoView view) {
        return view.mOnErrorListener;
    }

    public static IMediaPlayer.OnInfoListener getOnInfoListener(IjkVideoView view) {
        return view.mOnInfoListener;
    }

    public static int getTargetState(IjkVideoView view) {
        return view.mTargetState;
    }

    public static void setTargetState(IjkVideoView view, int state) {
        view.mTargetState = state;
    }

    /**
     * Writes bypass every check: setting any code other than -1, 0 or 1 makes isInPlaybackState
     * true whenever a player exists.
     */
    public static void setCurrentState(IjkVideoView view, int state) {
        view.mCurrentState = state;
    }

    public static void setBufferPercentage(IjkVideoView view, int percent) {
        view.mCurrentBufferPercentage = percent;
    }

    public static void setPreparedTime(IjkVideoView view, long time) {
        view.mPrepareEndTime = time;
    }

    public static void setSeekTime(IjkVideoView view, long time) {
        view.mSeekEndTime = time;
    }

    public static int getSeekWhenPrepared(IjkVideoView view) {
        return view.mSeekWhenPrepared;
    }

    public static void setVideoRotation(IjkVideoView view, int degree) {
        view.mVideoRotationDegree = degree;
    }

    public static int getVideoWidth(IjkVideoView view) {
        return view.mVideoWidth;
    }

    public static void setVideoWidth(IjkVideoView view, int width) {
        view.mVideoWidth = width;
    }

    public static int getVideoHeight(IjkVideoView view) {
        return view.mVideoHeight;
    }

    public static void setVideoHeight(IjkVideoView view, int height) {
        view.mVideoHeight = height;
    }

    public static int getVideoSarNum(IjkVideoView view) {
        return view.mVideoSarNum;
    }

    public static void setVideoSarNum(IjkVideoView view, int num) {
        view.mVideoSarNum = num;
    }

    public static int getVideoSarDen(IjkVideoView view) {
        return view.mVideoSarDen;
    }

    public static void setVideoSarDen(IjkVideoView view, int den) {
        view.mVideoSarDen = den;
    }

    public static int getSurfaceWidth(IjkVideoView view) {
        return view.mSurfaceWidth;
    }

    public static int getSurfaceHeight(IjkVideoView view) {
        return view.mSurfaceHeight;
    }

    /**
     * The TextureView the video is drawn into. It sizes itself to the video's aspect ratio (with
     * the sample aspect ratio and rotation applied) inside the parent, fitting or filling by the
     * owner's render mode, and hands its surface to the owner.
     */
    public static class RenderView extends TextureView implements TextureView.SurfaceTextureListener {
        public final IjkVideoView owner;
        /**
         * The view's own copies of the video size and aspect values, set only through the setters
         * below and read by onMeasure.
         */
        public int videoWidth;
        public int videoHeight;
        public int sarNum;
        public int sarDen;
        public int rotation;

        public RenderView(Context context, IjkVideoView owner) {
            super(context);
            this.owner = owner;
            setSurfaceTextureListener(this);
        }

        public void setVideoSize(int width, int height) {
            // Non-positive sizes are ignored, so the last valid size stays in use.
            if (width > 0 && height > 0) {
                videoWidth = width;
                videoHeight = height;
                requestLayout();
            }
        }

        public void setVideoSampleAspectRatio(int num, int den) {
            if (num > 0 && den > 0) {
                sarNum = num;
                sarDen = den;
                requestLayout();
            }
        }

        public void setVideoRotation(int degree) {
            rotation = degree;
            // Rotates the view itself, and onMeasure swaps width and height to match.
            setRotation(degree);
            requestLayout();
        }

        /**
         * A TextureView scales whatever the player draws, so playback never waits for a resize.
         */
        public boolean shouldWaitForResize() {
            return false;
        }

        @Override
        public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            int height = MeasureSpec.getSize(heightMeasureSpec);
            // Without a known video size or parent size, the view simply takes the sizes the
            // parent gives.
            if (videoWidth > 0 && videoHeight > 0 && width > 0 && height > 0) {
                float videoRatio = (float) videoWidth / videoHeight;
                if (sarNum > 0 && sarDen > 0) {
                    // The sample aspect ratio stretches the frame: 720x576 with 16:15 gives 1.25 *
                    // 16 / 15 = 1.333.
                    videoRatio = videoRatio * sarNum / sarDen;
                }
                if (rotation == 90 || rotation == 270) {
                    // A quarter turn swaps the frame's sides, so the ratio is inverted before it
                    // is compared with the parent's.
                    videoRatio = 1f / videoRatio;
                }
                // With a 1920x1080 video (ratio 1.78) in a 1080x1920 parent (ratio 0.56), the
                // video is the wider one: fit sets the height to 1080 / 1.78 = 607, and fill sets
                // the width to 1920 * 1.78 = 3413.
                boolean wider = videoRatio > (float) width / height;
                // Fit keeps the whole frame inside; fill covers the parent and lets it crop.
                if (wider == (owner.mRenderMode == 0)) {
                    height = (int) (width / videoRatio);
                } else {
                    width = (int) (height * videoRatio);
                }
                if (rotation == 90 || rotation == 270) {
                    // The sizes were computed for the rotated frame, and swapping them gives the
                    // unrotated box that setRotation then turns; a 90 degree 1920x1080 video in a
                    // 1080x1920 parent fits as 1080x1920 and is measured as 1920x1080.
                    int swap = width;
                    width = height;
                    height = swap;
                }
            }
            setMeasuredDimension(width, height);
        }

        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
            // A new Surface is wrapped around each available texture and passed to the owner,
            // which attaches it to any player.
            owner.onSurfaceReady(new Surface(texture), width, height);
        }

        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
            // Only the recorded size changes; the surface itself stays attached.
            owner.mSurfaceWidth = width;
            owner.mSurfaceHeight = height;
        }

        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
            Surface old = owner.mSurface;
            // Detaches from the player first and then releases the old Surface; returning true
            // lets the TextureView release the SurfaceTexture.
            owner.onSurfaceReady(null, 0, 0);
            if (old != null) {
                old.release();
            }
            return true;
        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture texture) {
        }
    }
}

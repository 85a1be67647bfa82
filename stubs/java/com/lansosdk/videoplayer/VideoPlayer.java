/*
 * Stand-in for the LanSo video SDK's com.lansosdk.videoplayer.VideoPlayer (not served by a registry):
 * the SDK's native video player: its video size fields and the events app.video.listeners.VideoPlayerHandler hands it, passed to its listeners. Plain: there is no native player (mNativeMediaPlayer stays 0).
 */
package com.lansosdk.videoplayer;

/**
 * Keeps video size, aspect ratio and duration as plain fields and hands each notify call to its
 * listener if one is set; notifyOnError and notifyOnInfo give false without one, and an exact seek
 * completion is reported as a plain one.
 */
public class VideoPlayer {
    public static final int MEDIA_INFO_MEDIA_ACCURATE_SEEK_COMPLETE = 10100;

    public long mNativeMediaPlayer;
    public int mVideoWidth, mVideoHeight, mVideoSarNum, mVideoSarDen;
    public long durationMs;

    public OnLSOPlayerPreparedListener onPreparedListener;
    public OnLSOPlayerCompletionListener onCompletionListener;
    public OnLSOPlayerBufferingUpdateListener onBufferingUpdateListener;
    public OnLSOPlayerSeekCompleteListener onSeekCompleteListener;
    public OnLSOPlayerVideoSizeChangedListener onVideoSizeChangedListener;
    public OnLSOPlayerErrorListener onErrorListener;
    public OnLSOPlayerInfoListener onInfoListener;

    public int getVideoWidth() { return mVideoWidth; }

    public int getVideoHeight() { return mVideoHeight; }

    public int getVideoSarNum() { return mVideoSarNum; }

    public int getVideoSarDen() { return mVideoSarDen; }

    public long getDuration() { return durationMs; }

    public void stayAwake(boolean value) {}

    public void notifyOnPrepared() {
        if (onPreparedListener != null) onPreparedListener.onPrepared(this);
    }

    public void notifyOnCompletion() {
        if (onCompletionListener != null) onCompletionListener.onCompletion(this);
    }

    public void notifyOnBufferingUpdate(int percent) {
        if (onBufferingUpdateListener != null) onBufferingUpdateListener.onBufferingUpdate(this, percent);
    }

    public void notifyOnSeekComplete() {
        if (onSeekCompleteListener != null) onSeekCompleteListener.onSeekComplete(this);
    }

    public void notifyOnExactlySeekComplete() { notifyOnSeekComplete(); }

    public void notifyOnVideoSizeChanged(int width, int height, int sarNum, int sarDen) {
        if (onVideoSizeChangedListener != null) onVideoSizeChangedListener.onVideoSizeChanged(this, width, height, sarNum, sarDen);
    }

    public boolean notifyOnError(int what, int extra) {
        return onErrorListener != null && onErrorListener.onError(this, what, extra);
    }

    public boolean notifyOnInfo(int what, int extra) {
        return onInfoListener != null && onInfoListener.onInfo(this, what, extra);
    }

    public void notifyFrameUpdate(int frame) {}
}

/*
 * Declares the playback operations the wallpaper engine drives, covering surface, source, prepare,
 * play, pause, seek and release, so that different player back ends can sit behind one type.
 * StateListener reports preparation and completion back to the caller.
 */
package com.rendatia.android.livephoto.ui.lanrotra;

import android.view.Surface;

import java.io.IOException;

public interface IPaperMediaPlayer {
    void setSurface(Surface surface);

    void setDataSource(String source) throws IOException;

    void setLooping(boolean looping);

    void prepareAsync();

    void setVolume(float left, float right);

    void seekTo(int timeMs);

    void start();

    boolean isPlaying();

    void pause();

    void reset();

    void stop();

    void release();

    String getDataSource();

    void setVideoScalingMode(boolean scalingMode);

    void setListener(StateListener listener);

    interface StateListener {
        void onPrepared(IPaperMediaPlayer player);

        void onCompletion(IPaperMediaPlayer player);
    }
}

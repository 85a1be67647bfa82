/*
 * Stand-in for the LanSo video SDK's com.lansosdk.box.AudioPlayer (not served by a registry):
 * plays an audio file with android.media.MediaPlayer during an AE or concat preview, with its completion flags.
 */
package com.lansosdk.box;

import android.content.Context;
import android.media.MediaPlayer;


public class AudioPlayer {
    public MediaPlayer mediaPlayer;
    public volatile boolean completed, finished, loopCompleted, seekPending;
    public boolean looping;
    public float volume = 1f;

    public AudioPlayer(Context context) {
    }

    /** Opens path; logs error when it cannot. */
    public void setDataSource(String path, String error) {
        release();
        try {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(path);
            mediaPlayer.setOnCompletionListener(mp -> {
                loopCompleted = true;
                completed = finished = !looping;
            });
            mediaPlayer.setOnSeekCompleteListener(mp -> seekPending = false);
        } catch (Exception e) {
            LSOLog.e(error, e);
            mediaPlayer = null;
        }
    }

    public void setAudioSource(String path, String error) {
        setDataSource(path, error);
        prepare();
    }

    public void prepare() {
        if (mediaPlayer == null) return;
        try {
            mediaPlayer.prepare();
            mediaPlayer.setLooping(looping);
            mediaPlayer.setVolume(volume, volume);
        } catch (Exception e) {
            LSOLog.e("audio prepare error", e);
        }
    }

    public void start() {
        if (mediaPlayer != null) mediaPlayer.start();
    }

    public void pause() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) mediaPlayer.pause();
    }

    public void resume() { start(); }

    public void stop() {
        if (mediaPlayer != null) mediaPlayer.stop();
    }

    public void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    public void setLooping(boolean loop) {
        looping = loop;
        if (mediaPlayer != null) mediaPlayer.setLooping(loop);
    }

    public void setVolume(float v) {
        volume = v;
        if (mediaPlayer != null) mediaPlayer.setVolume(v, v);
    }

    public boolean isPlaying() { return mediaPlayer != null && mediaPlayer.isPlaying(); }

    /** Milliseconds. */
    public long getCurrentPosition() { return mediaPlayer == null ? 0 : mediaPlayer.getCurrentPosition(); }

    public long getCurrentPositionMs() { return getCurrentPosition(); }

    public long getPosition() { return getCurrentPosition(); }
}

/*
 * Stand-in for ijkplayer's tv.danmaku.ijk.media.player.IjkMediaPlayer (a native FFmpeg player, not
 * served): an IMediaPlayer that plays through android.media.MediaPlayer and forwards its events.
 */
package tv.danmaku.ijk.media.player;

import android.content.Context;
import android.media.MediaDataSource;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.Surface;

import java.io.IOException;

import tv.danmaku.ijk.media.player.misc.IMediaDataSource;

/**
 * Each event from the wrapped platform player is re-sent to the app's listener with this object as
 * the source, and a null listener clears the platform one; unlike ijkplayer, no native FFmpeg code
 * is loaded.
 */
public class IjkMediaPlayer implements IMediaPlayer {
    private final MediaPlayer player = new MediaPlayer();

    /** The native player's profiler; android.media.MediaPlayer has none, so there is nothing to end. */
    public static void native_profileEnd() {
    }

    @Override public void setDataSource(Context context, Uri uri) throws IOException {
        player.setDataSource(context, uri);
    }

    @Override public void setDataSource(final IMediaDataSource source) {
        player.setDataSource(new MediaDataSource() {
            @Override public int readAt(long position, byte[] buffer, int offset, int size) throws IOException {
                return source.readAt(position, buffer, offset, size);
            }

            @Override public long getSize() throws IOException {
                return source.getSize();
            }

            @Override public void close() throws IOException {
                source.close();
            }
        });
    }

    @Override public void setSurface(Surface surface) {
        player.setSurface(surface);
    }

    @Override public void prepareAsync() {
        player.prepareAsync();
    }

    @Override public void start() {
        player.start();
    }

    @Override public void pause() {
        player.pause();
    }

    @Override public void stop() {
        player.stop();
    }

    @Override public void reset() {
        player.reset();
    }

    @Override public void release() {
        player.release();
    }

    @Override public void seekTo(long msec) {
        // Milliseconds are cast to int for android.media.MediaPlayer.seekTo, so positions past
        // Integer.MAX_VALUE wrap, where ijkplayer seeks with a long.
        player.seekTo((int) msec);
    }

    @Override public boolean isPlaying() {
        return player.isPlaying();
    }

    @Override public long getCurrentPosition() {
        return player.getCurrentPosition();
    }

    @Override public long getDuration() {
        return player.getDuration();
    }

    @Override public int getVideoWidth() {
        return player.getVideoWidth();
    }

    @Override public int getVideoHeight() {
        return player.getVideoHeight();
    }

    /** android.media.MediaPlayer reports display sizes, so its pixels are square. */
    @Override public int getVideoSarNum() {
        return 1;
    }

    @Override public int getVideoSarDen() {
        return 1;
    }

    @Override public void setLooping(boolean looping) {
        player.setLooping(looping);
    }

    @Override public void setVolume(float left, float right) {
        player.setVolume(left, right);
    }

    @Override public void setOnPreparedListener(final OnPreparedListener listener) {
        player.setOnPreparedListener(listener == null ? null : mp -> listener.onPrepared(this));
    }

    @Override public void setOnCompletionListener(final OnCompletionListener listener) {
        player.setOnCompletionListener(listener == null ? null : mp -> listener.onCompletion(this));
    }

    @Override public void setOnBufferingUpdateListener(final OnBufferingUpdateListener listener) {
        player.setOnBufferingUpdateListener(listener == null ? null : (mp, percent) -> listener.onBufferingUpdate(this, percent));
    }

    @Override public void setOnSeekCompleteListener(final OnSeekCompleteListener listener) {
        player.setOnSeekCompleteListener(listener == null ? null : mp -> listener.onSeekComplete(this));
    }

    @Override public void setOnVideoSizeChangedListener(final OnVideoSizeChangedListener listener) {
        // The sample aspect ratio is always 1:1 here, where ijkplayer passes the stream's own.
        player.setOnVideoSizeChangedListener(listener == null ? null
                : (mp, width, height) -> listener.onVideoSizeChanged(this, width, height, 1, 1));
    }

    @Override public void setOnErrorListener(final OnErrorListener listener) {
        player.setOnErrorListener(listener == null ? null : (mp, what, extra) -> listener.onError(this, what, extra));
    }

    @Override public void setOnInfoListener(final OnInfoListener listener) {
        player.setOnInfoListener(listener == null ? null : (mp, what, extra) -> listener.onInfo(this, what, extra));
    }

    @Override public void setOnTimedTextListener(final OnTimedTextListener listener) {
        player.setOnTimedTextListener(listener == null ? null : (mp, text) -> listener.onTimedText(this,
                text == null ? null : new IjkTimedText(text.getText())));
    }
}

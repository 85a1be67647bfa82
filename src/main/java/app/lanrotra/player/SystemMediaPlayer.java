/*
 * Passes each IPaperMediaPlayer call straight to one android.media.MediaPlayer created with the
 * object. Callers must follow MediaPlayer's state order: setDataSource, then prepareAsync, with
 * start normally issued from the prepared callback. Calls made out of order throw
 * IllegalStateException. setListener installs the error, completion and prepared handlers that
 * connect the player to a StateListener.
 */
package app.lanrotra.player;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.Surface;

import com.rendatia.android.livephoto.ui.lanrotra.IPaperMediaPlayer;

import java.io.IOException;

/**
 * Wrapper of android.media.MediaPlayer.
 */
public class SystemMediaPlayer implements IPaperMediaPlayer {

  @SuppressWarnings("unused")
  public SystemMediaPlayer(Context context) {
  }

  @Override public String getDataSource() {
    return mDataSource;
  }

  @Override public boolean isPlaying() {
    return mediaPlayer.isPlaying();
  }

  @Override public void pause() throws IllegalStateException {
    mediaPlayer.pause();
  }

  @Override public void prepareAsync() throws IllegalStateException {
    mediaPlayer.prepareAsync();
  }

  @Override public void release() {
    mediaPlayer.release();
  }

  @Override public void reset() {
    // Returns the player to its idle state, so a new setDataSource may follow.
    mediaPlayer.reset();
  }

  @Override public void seekTo(int msec) throws IllegalStateException {
    mediaPlayer.seekTo(msec);
  }

  @Override public void setDataSource(String path) throws
      IOException,
      IllegalArgumentException,
      SecurityException,
      IllegalStateException {
    mediaPlayer.setDataSource(path);
    // Recorded only after setDataSource returns, so a throwing call keeps the previous path.
    mDataSource = path;
  }

  @Override public void setListener(final StateListener listener) {
    // Errors are marked handled, so an error does not run the completion handler below.
    mediaPlayer.setOnErrorListener(ErrorIgnoringListener.INSTANCE);
    mediaPlayer.setOnCompletionListener(mediaPlayer -> {
      // Rewinds before notifying, matching the rewind the ExoPlayer wrapper does on completion.
      mediaPlayer.seekTo(0);
      if (listener != null)
        listener.onCompletion(SystemMediaPlayer.this);
    });
    // With a null listener no prepared handler is set, so nothing starts playback after
    // prepareAsync.
    if (listener != null)
      mediaPlayer.setOnPreparedListener(mediaPlayer -> listener.onPrepared(SystemMediaPlayer.this));
  }

  @Override public void setLooping(boolean looping) {
    mediaPlayer.setLooping(looping);
  }

  @Override public void setSurface(Surface surface) {
    mediaPlayer.setSurface(surface);
  }

  @Override public void setVideoScalingMode(boolean cropToFit /*true=CROP, otherwise=FIT*/) {
    int videoScalingMode = cropToFit ? MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING :
        MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT;
    mediaPlayer.setVideoScalingMode(videoScalingMode);
  }

  @Override public void setVolume(float left, float right) {
    mediaPlayer.setVolume(left, right);
  }

  @Override public void start() throws IllegalStateException {
    mediaPlayer.start();
  }

  @Override public void stop() throws IllegalStateException {
    mediaPlayer.stop();
  }

  public final android.media.MediaPlayer mediaPlayer = new android.media.MediaPlayer();
  public String mDataSource;
}

/*
 * Makes MediaPlayer treat every playback error as handled, through one shared instance.
 */
package app.lanrotra.player;

import android.media.MediaPlayer;

/**
 * Reports every playback error as handled.
 */
public final class ErrorIgnoringListener implements MediaPlayer.OnErrorListener {
  public static final ErrorIgnoringListener INSTANCE = new ErrorIgnoringListener();

  private ErrorIgnoringListener() {}

  @Override public final boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
    // Returning true tells MediaPlayer the error was handled, so it does not go on to call the
    // completion listener.
    return true;
  }
}

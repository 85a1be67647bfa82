/*
 * Turns ExoPlayer state changes into IPaperMediaPlayer.StateListener callbacks for one
 * ExoMediaPlayer. Reaching the ready state while set to play counts as prepared; reaching the end
 * pauses, rewinds and reports completion.
 */
package app.lanrotra.player;

import com.rendatia.android.livephoto.ui.lanrotra.IPaperMediaPlayer;
import com.google.android.exoplayer2.Player;

public final class ExoStateListener implements Player.Listener {
  public final ExoMediaPlayer exoMediaPlayer;
  public final IPaperMediaPlayer.StateListener listener;

  public ExoStateListener(ExoMediaPlayer exoMediaPlayer, IPaperMediaPlayer.StateListener listener) {
    this.exoMediaPlayer = exoMediaPlayer;
    this.listener = listener;
  }

  @Override public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
    switch (playbackState) {
      case Player.STATE_READY: {
        // This fires on every change into the ready state with playWhenReady set, such as after
        // buffering, not only after a prepare.
        if (playWhenReady && listener != null)
          listener.onPrepared(exoMediaPlayer);
        break;
      }
      case Player.STATE_ENDED: {
        // Clearing playWhenReady before the seek leaves the player paused at position 0 rather
        // than playing again.
        exoMediaPlayer.exoPlayer.setPlayWhenReady(false);
        // rewind to the start once playback has ended
        exoMediaPlayer.exoPlayer.seekTo(0L);
        if (listener != null)
          listener.onCompletion(exoMediaPlayer);
        break;
      }
    }
  }
}

/*
 * Handles taps on the wallpaper: a double tap asks the VideoEngine to resume and, when it does,
 * records an event through Agent.
 */
package app.lanrotra.player;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.rendatia.android.livephoto.ui.lanrotra.VideoLiveWallpaper;

import app.stats.Agent;

public class TapGestureListener extends GestureDetector.SimpleOnGestureListener {

  public TapGestureListener(VideoLiveWallpaper.VideoEngine videoEngine) {
    this.videoEngine = videoEngine;
  }

  @Override public boolean onDoubleTap(MotionEvent e) {
    if (VideoLiveWallpaper.VideoEngine.tryResume(videoEngine))
      Agent.INSTANCE.onEvent("40000005");
    // The double tap is reported as consumed whether or not resuming succeeded.
    return true;
  }

  @Override public boolean onDown(MotionEvent e) {
    return false;
  }

  public final VideoLiveWallpaper.VideoEngine videoEngine;
}

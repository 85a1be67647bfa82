/*
 * Receives broadcasts that carry an int "action" extra and mutes or unmutes the VideoEngine given
 * at construction.
 */
package app.lanrotra.player;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.rendatia.android.livephoto.ui.lanrotra.VideoLiveWallpaper;

public class VideoEngineActionReceiver extends BroadcastReceiver {

  public VideoEngineActionReceiver(VideoLiveWallpaper.VideoEngine videoEngine) {
    this.videoEngine = videoEngine;
  }

  @Override public void onReceive(Context context, Intent intent) {
    Log.d(VideoLiveWallpaper.TAG, "VideoEngine#onReceive");
    // When the extra is missing this yields -1, which reaches the default branch and is ignored.
    int action = intent.getIntExtra("action", -1);
    switch (action) {
      // Value 110 mutes and ACTION_SCREEN_OFF_UNLOCK (111) unmutes; any other value leaves the
      // sound as it is.
      case 110:
        VideoLiveWallpaper.VideoEngine.setMuted(videoEngine, true);
        break;

      case ACTION_SCREEN_OFF_UNLOCK:
        VideoLiveWallpaper.VideoEngine.setMuted(videoEngine, false);
        break;

      default:
        // NOTE: nothing
    }
  }

  private final static int ACTION_SCREEN_OFF_UNLOCK = 111;
  public final VideoLiveWallpaper.VideoEngine videoEngine;
}

/*
 * Connects a player's prepared and completion callbacks to the VideoEngine it was built for.
 * Preparing starts playback and reports event "35", or "35e" if starting throws. When the engine's
 * paper video finishes, playback switches to that video's cover file if the engine supplies one.
 */
package app.lanrotra.player;

import android.util.Log;

import com.rendatia.android.livephoto.ui.lanrotra.IPaperMediaPlayer;
import com.rendatia.android.livephoto.ui.lanrotra.VideoLiveWallpaper;

import java.io.File;

public class WallpaperStateListener implements IPaperMediaPlayer.StateListener {

  public WallpaperStateListener(VideoLiveWallpaper.VideoEngine videoEngine) {
    this.videoEngine = videoEngine;
  }

  @Override public void onCompletion(IPaperMediaPlayer iPaperMediaPlayer) {
    Log.e(VideoLiveWallpaper.TAG, "onCompletion: " + iPaperMediaPlayer.getDataSource());
    String videoPath = VideoLiveWallpaper.VideoEngine.getPaperPath(videoEngine);
    // Only a completion of the engine's current paper path, compared ignoring case, leads to the
    // cover; completions of other sources, the cover included, end here.
    if (videoPath != null && videoPath.equalsIgnoreCase(iPaperMediaPlayer.getDataSource())) {
      File coverFile = VideoLiveWallpaper.VideoEngine.getCoverFileFor(videoEngine, new File(videoPath));
      Log.e(VideoLiveWallpaper.TAG, "onCompletion cover: " + coverFile);
      if (coverFile != null)
        VideoLiveWallpaper.VideoEngine.startDataSourceFor(videoEngine, coverFile.getAbsolutePath());
    }
  }

  @Override public void onPrepared(IPaperMediaPlayer iPaperMediaPlayer) {
    try {
      iPaperMediaPlayer.start();
      VideoLiveWallpaper.VideoEngine.reportEventFor(videoEngine, "35");
    } catch (Throwable t) {
      VideoLiveWallpaper.VideoEngine.reportEventFor(videoEngine, "35e");
    }
  }

  public final VideoLiveWallpaper.VideoEngine videoEngine;
}

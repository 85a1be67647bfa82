package app.lanrotra.player;

import android.content.Context;
import android.net.Uri;
import android.view.Surface;

import com.rendatia.android.livephoto.ui.lanrotra.IPaperMediaPlayer;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.PlayerMessage;
import com.google.android.exoplayer2.Renderer;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.syvitia.imageshow.R;

import java.util.Collections;

/**
 * IPaperMediaPlayer over a SimpleExoPlayer. Several methods change the player's fields directly,
 * so the source stored in exoPlayer.mediaSource and its analytics listener must be kept in step by
 * hand.
 */
public final class ExoMediaPlayer implements IPaperMediaPlayer {

  public ExoMediaPlayer(Context context) {
    this.context = context;
    AdaptiveTrackSelection.Factory trackSelectionFactory =
        new AdaptiveTrackSelection.Factory(new DefaultBandwidthMeter());
    DefaultTrackSelector trackSelector =
        new DefaultTrackSelector(trackSelectionFactory);
    DefaultRenderersFactory renderersFactory = new DefaultRenderersFactory(this.context);
    DefaultLoadControl loadControl = new DefaultLoadControl();
    exoPlayer = new SimpleExoPlayer(renderersFactory, trackSelector, loadControl, null);
  }

  @Override public String getDataSource() {
    return mDataSource;
  }

  @Override public boolean isPlaying() {
    // Buffering, and a ready player that is paused, both count as not playing.
    return exoPlayer.player.getPlaybackState() == Player.STATE_READY && exoPlayer.player.getPlayWhenReady();
  }

  @Override public void pause() {
    exoPlayer.player.setPlayWhenReady(false);
  }

  @Override public void prepareAsync() {
    // Does nothing until setDataSource has supplied a source.
    if (mediaSource != null) {
      MediaSource previousSource = exoPlayer.mediaSource;
      // On a new source the analytics listener moves from the old one to the new one, so only the
      // current source reports. Preparing the same source again skips this and only re-prepares.
      if (previousSource != mediaSource) {
        if (previousSource != null) {
          previousSource.removeEventListener(exoPlayer.analyticsCollector);
          exoPlayer.analyticsCollector.resetForNewMediaSource();
        }
        mediaSource.addEventListener(exoPlayer.eventHandler, exoPlayer.analyticsCollector);
        exoPlayer.mediaSource = mediaSource;
      }
      // Both flags true restart from position zero with cleared state; playback then begins as
      // soon as it is ready.
      exoPlayer.player.prepare(mediaSource, true, true);
      exoPlayer.setPlayWhenReady(true);
    }
  }

  @Override public void release() {
    // The surface is released only if the player created it; one passed in through setSurface is
    // left to its owner.
    exoPlayer.player.release();
    exoPlayer.removeSurfaceCallbacks();
    Surface surface = exoPlayer.surface;
    if (surface != null) {
      if (exoPlayer.ownsSurface)
        surface.release();
      exoPlayer.surface = null;
    }
    MediaSource previousSource = exoPlayer.mediaSource;
    if (previousSource != null)
      previousSource.removeEventListener(exoPlayer.analyticsCollector);
    exoPlayer.currentCues = Collections.emptyList();
  }

  @Override public void reset() {
    // NOTE: nothing
  }

  @Override public void seekTo(int msec) {
    exoPlayer.analyticsCollector.notifySeekStarted();
    exoPlayer.player.seekTo(msec);
  }

  /**
   * A null path is ignored and keeps the previous source. Each call builds a new source object,
   * even for the same path, so prepareAsync treats it as a switch.
   */
  @Override public void setDataSource(String path) {
    if (path != null) {
      mediaSource = new ExtractorMediaSource(Uri.parse(path), new DefaultDataSourceFactory(context,
          Util.getUserAgent(context, context.getString(R.string.app_name))),
          new DefaultExtractorsFactory(),
          -1,
          null,
          1048576,
          null,
          null);
      mDataSource = path;
    }
  }

  /**
   * Each call adds another listener, and earlier ones keep firing.
   */
  @Override public void setListener(StateListener listener) {
    exoPlayer.player.addListener(new ExoStateListener(this, listener));
  }

  @Override public void setLooping(boolean looping) {
    exoPlayer.player.setRepeatMode(looping ? Player.REPEAT_MODE_ALL : Player.REPEAT_MODE_OFF);
  }

  @Override public void setSurface(Surface surface) {
    exoPlayer.removeSurfaceCallbacks();
    // Passed as not owned, so release() never releases this surface.
    exoPlayer.setVideoSurfaceInternal(surface, false);
  }

  @Override public void setVideoScalingMode(boolean cropToFit /*true=CROP, otherwise=FIT*/) {
    // The mode is stored on the player and also sent to every current video renderer.
    int videoScalingMode = cropToFit ? C.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING :
        C.VIDEO_SCALING_MODE_SCALE_TO_FIT;
    exoPlayer.videoScalingMode = videoScalingMode;
    for (Renderer renderer : exoPlayer.renderers) {
      if (renderer.getTrackType() == C.TRACK_TYPE_VIDEO) {
        PlayerMessage message = exoPlayer.player.createMessage(renderer);
        message.setType(C.MSG_SET_SCALING_MODE);
        message.setPayload(videoScalingMode);
        message.send();
      }
    }
  }

  @Override public void setVolume(float left, float right) {
    for (Renderer renderer : exoPlayer.renderers) {
      if (renderer.getTrackType() == C.TRACK_TYPE_AUDIO) {
        PlayerMessage message = exoPlayer.player.createMessage(renderer);
        message.setType(C.MSG_SET_VOLUME);
        // Only left reaches the audio renderers; right has no effect here.
        message.setPayload(left);
        message.send();
      }
    }
  }

  @Override public void start() {
    exoPlayer.player.setPlayWhenReady(true);
  }

  @Override public void stop() {
    // Stops without a reset, then detaches the source so the next prepareAsync registers its
    // listener again from scratch.
    exoPlayer.player.stop(/*reset*/false);
    MediaSource previousSource = exoPlayer.mediaSource;
    if (previousSource != null) {
      previousSource.removeEventListener(exoPlayer.analyticsCollector);
      exoPlayer.mediaSource = null;
      exoPlayer.analyticsCollector.resetForNewMediaSource();
    }
    exoPlayer.currentCues = Collections.emptyList();
  }

  public final Context context;
  public final SimpleExoPlayer exoPlayer;
  public MediaSource mediaSource;
  public String mDataSource;
}

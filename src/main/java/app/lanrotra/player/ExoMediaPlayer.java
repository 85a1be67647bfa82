/*
 * Plays one video source through ExoPlayer behind the IPaperMediaPlayer interface. The constructor
 * builds a SimpleExoPlayer that serves every later call until release(). setDataSource turns a
 * path or URI into a progressive media source held in a field. prepareAsync hands that source to
 * the player with play-when-ready set, so playback starts by itself once loading finishes. State
 * changes reach the caller's StateListener through an ExoStateListener wrapper, which reports
 * readiness and completion.
 */
package app.lanrotra.player;

import android.content.Context;
import android.net.Uri;
import android.view.Surface;

import com.rendatia.android.livephoto.ui.lanrotra.IPaperMediaPlayer;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.syvitia.imageshow.R;

/**
 * IPaperMediaPlayer over a SimpleExoPlayer, through its public API.
 */
public final class ExoMediaPlayer implements IPaperMediaPlayer {

  /**
   * Builds the single player used for the object's whole life, with an adaptive track selector,
   * default renderers and default load control, all on the given context.
   */
  public ExoMediaPlayer(Context context) {
    this.context = context;
    AdaptiveTrackSelection.Factory trackSelectionFactory =
        new AdaptiveTrackSelection.Factory();
    DefaultTrackSelector trackSelector =
        new DefaultTrackSelector(this.context, trackSelectionFactory);
    DefaultRenderersFactory renderersFactory = new DefaultRenderersFactory(this.context);
    DefaultLoadControl loadControl = new DefaultLoadControl();
    exoPlayer = new SimpleExoPlayer.Builder(this.context, renderersFactory).setTrackSelector(trackSelector).setLoadControl(loadControl).build();
  }

  @Override public String getDataSource() {
    return mDataSource;
  }

  @Override public boolean isPlaying() {
    // Buffering while set to play counts as not playing; only the ready state with playWhenReady
    // set returns true.
    return exoPlayer.getPlaybackState() == Player.STATE_READY && exoPlayer.getPlayWhenReady();
  }

  @Override public void pause() {
    exoPlayer.setPlayWhenReady(false);
  }

  @Override public void prepareAsync() {
    // Without an earlier setDataSource call that had a non-null path there is no source, and the
    // call does nothing.
    if (mediaSource != null) {
      // Both flags reset position and state, so each prepare starts the source from its beginning.
      exoPlayer.prepare(mediaSource, true, true);
      exoPlayer.setPlayWhenReady(true);
    }
  }

  @Override public void release() {
    exoPlayer.release();
  }

  @Override public void reset() {
    // NOTE: nothing
  }

  @Override public void seekTo(int msec) {
    exoPlayer.seekTo(msec);
  }

  @Override public void setDataSource(String path) {
    // A null path leaves both the previous source and mDataSource in place.
    if (path != null) {
      mediaSource = new ProgressiveMediaSource.Factory(new DefaultDataSourceFactory(context,
          Util.getUserAgent(context, context.getString(R.string.app_name))),
          new DefaultExtractorsFactory()).createMediaSource(MediaItem.fromUri(Uri.parse(path)));
      mDataSource = path;
    }
  }

  @Override public void setListener(StateListener listener) {
    exoPlayer.addListener(new ExoStateListener(this, listener));
  }

  @Override public void setLooping(boolean looping) {
    exoPlayer.setRepeatMode(looping ? Player.REPEAT_MODE_ALL : Player.REPEAT_MODE_OFF);
  }

  @Override public void setSurface(Surface surface) {
    // A surface passed in is not owned by the player, so release() never releases it.
    exoPlayer.setVideoSurface(surface);
  }

  @Override public void setVideoScalingMode(boolean cropToFit /*true=CROP, otherwise=FIT*/) {
    // The player sends the mode to every current video renderer.
    int videoScalingMode = cropToFit ? C.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING :
        C.VIDEO_SCALING_MODE_SCALE_TO_FIT;
    exoPlayer.setVideoScalingMode(videoScalingMode);
  }

  @Override public void setVolume(float left, float right) {
    // SimpleExoPlayer takes one volume for all channels, so the left value is applied to both.
    exoPlayer.setVolume(left);
  }

  @Override public void start() {
    exoPlayer.setPlayWhenReady(true);
  }

  @Override public void stop() {
    // Stops, then drops the source; the next prepareAsync sets it again.
    exoPlayer.stop();
    exoPlayer.clearMediaItems();
  }

  public final Context context;
  public final SimpleExoPlayer exoPlayer;
  public MediaSource mediaSource;
  public String mDataSource;
}

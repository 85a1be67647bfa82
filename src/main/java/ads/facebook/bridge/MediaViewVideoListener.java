/*
 * Forwards Facebook media view playback events for a native ad to the GMA SDK video callback held
 * by a FacebookNativeRenderer. Only completion is forwarded; every other playback and fullscreen
 * event is received and ignored. The renderer's nativeCallback is read at event time, so a
 * listener created before that field is set still reports completion once it is set.
 */
package ads.facebook.bridge;

import com.facebook.ads.MediaView;
import com.facebook.ads.MediaViewListener;

/**
 * MediationVideoListener that bridges Facebook's playback status of a video in an ad to
 * the standard GMA SDK video lifecycle callbacks.
 */
public class MediaViewVideoListener implements MediaViewListener {

  public final FacebookNativeRenderer renderer;

  public MediaViewVideoListener(FacebookNativeRenderer renderer) {
    this.renderer = renderer;
  }

  @Override
  public void onComplete(MediaView mediaView) {
    // If the renderer has no callback yet, the completion is dropped.
    if (renderer.nativeCallback != null) {
      renderer.nativeCallback.onVideoComplete();
    }
  }

  @Override
  public void onEnterFullscreen(MediaView mediaView) {

  }

  @Override
  public void onExitFullscreen(MediaView mediaView) {

  }

  @Override
  public void onFullscreenBackground(MediaView mediaView) {

  }

  @Override
  public void onFullscreenForeground(MediaView mediaView) {

  }

  @Override
  public void onPause(MediaView mediaView) {

  }

  @Override
  public void onPlay(MediaView mediaView) {

  }

  @Override
  public void onVolumeChange(MediaView mediaView, float v) {

  }
}

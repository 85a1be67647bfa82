/*
 * Receives player info events for one video view. Each event is first forwarded unchanged to the
 * view's own info listener when one is set, and known event codes are then logged by name. Only a
 * rotation change alters state: the angle in arg2 is stored on the view and passed to its render
 * view. Codes not matched by the switch do nothing beyond the forwarding.
 */
package app.media.asset;

import android.util.Log;

import com.rendatia.android.livephoto.ui.widget.ijk.IjkVideoView;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class VideoInfoListener implements IMediaPlayer.OnInfoListener {
    public final IjkVideoView videoView;

    public VideoInfoListener(final IjkVideoView videoView) {
        super();
        this.videoView = videoView;
    }

    @Override
    public boolean onInfo(IMediaPlayer mp, int arg1, int arg2) {
        // The view's listener sees every event, unknown codes included, and its return value is
        // ignored.
        if (IjkVideoView.getOnInfoListener(videoView) != null) {
            IjkVideoView.getOnInfoListener(videoView).onInfo(mp, arg1, arg2);
        }
        // arg1 holds the event code, while arg2 is an extra value that only the bandwidth and
        // rotation cases read.
        switch (arg1) {
            case IMediaPlayer.MEDIA_INFO_VIDEO_TRACK_LAGGING: {
                Log.d(IjkVideoView.getTag(videoView), "MEDIA_INFO_VIDEO_TRACK_LAGGING:");
                break;
            }
            case IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START: {
                Log.d(IjkVideoView.getTag(videoView), "MEDIA_INFO_VIDEO_RENDERING_START:");
                break;
            }
            case IMediaPlayer.MEDIA_INFO_BUFFERING_START: {
                Log.d(IjkVideoView.getTag(videoView), "MEDIA_INFO_BUFFERING_START:");
                break;
            }
            case IMediaPlayer.MEDIA_INFO_BUFFERING_END: {
                Log.d(IjkVideoView.getTag(videoView), "MEDIA_INFO_BUFFERING_END:");
                break;
            }
            case IMediaPlayer.MEDIA_INFO_NETWORK_BANDWIDTH: {
                // For bandwidth, arg2 is appended to the log line unchanged.
                Log.d(IjkVideoView.getTag(videoView), "MEDIA_INFO_NETWORK_BANDWIDTH: " + arg2);
                break;
            }
            case IMediaPlayer.MEDIA_INFO_BAD_INTERLEAVING: {
                Log.d(IjkVideoView.getTag(videoView), "MEDIA_INFO_BAD_INTERLEAVING:");
                break;
            }
            case IMediaPlayer.MEDIA_INFO_NOT_SEEKABLE: {
                Log.d(IjkVideoView.getTag(videoView), "MEDIA_INFO_NOT_SEEKABLE:");
                break;
            }
            case IMediaPlayer.MEDIA_INFO_METADATA_UPDATE: {
                Log.d(IjkVideoView.getTag(videoView), "MEDIA_INFO_METADATA_UPDATE:");
                break;
            }
            case IMediaPlayer.MEDIA_INFO_UNSUPPORTED_SUBTITLE: {
                Log.d(IjkVideoView.getTag(videoView), "MEDIA_INFO_UNSUPPORTED_SUBTITLE:");
                break;
            }
            case IMediaPlayer.MEDIA_INFO_SUBTITLE_TIMED_OUT: {
                Log.d(IjkVideoView.getTag(videoView), "MEDIA_INFO_SUBTITLE_TIMED_OUT:");
                break;
            }
            case IMediaPlayer.MEDIA_INFO_VIDEO_ROTATION_CHANGED: {
                // The angle is stored on the view before the render view check, so it is kept even
                // when no render view exists yet.
                IjkVideoView.setVideoRotation(videoView, arg2);
                Log.d(IjkVideoView.getTag(videoView), "MEDIA_INFO_VIDEO_ROTATION_CHANGED: " + arg2);
                if (IjkVideoView.getRenderView(videoView) != null) {
                    IjkVideoView.getRenderView(videoView).setVideoRotation(arg2);
                }
                break;
            }
            case IMediaPlayer.MEDIA_INFO_AUDIO_RENDERING_START: {
                Log.d(IjkVideoView.getTag(videoView), "MEDIA_INFO_AUDIO_RENDERING_START:");
                break;
            }
        }
        // Returns true whatever the code and whatever the view's listener returned.
        return true;
    }
}

/*
 * Relays MediaPlayer seek completion to the VPlayer's onLSOPlayerSeekCompleteListener when one is
 * set. That listener receives null, not the MediaPlayer.
 */
package app.video.listeners;

import android.media.MediaPlayer;

import com.lansosdk.videoplayer.VPlayer;

public class PlayerSeekCompleteRelay implements MediaPlayer.OnSeekCompleteListener {
    public final VPlayer player;

    public PlayerSeekCompleteRelay(VPlayer player) {
        this.player = player;
    }

    @Override
    public void onSeekComplete(MediaPlayer mediaPlayer) {
        if (this.player.onLSOPlayerSeekCompleteListener != null) {
            this.player.onLSOPlayerSeekCompleteListener.onSeekComplete(null);
        }
    }
}

/*
 * Relays MediaPlayer's prepared event to the VPlayer's onLSOPlayerPreparedListener, if one is set,
 * passing null instead of a player object.
 */
package app.video.listeners;

import android.media.MediaPlayer;

import com.lansosdk.videoplayer.VPlayer;

public class PlayerPreparedRelay implements MediaPlayer.OnPreparedListener {
    public final VPlayer player;

    public PlayerPreparedRelay(VPlayer player) {
        this.player = player;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        if (player.onLSOPlayerPreparedListener != null) {
            player.onLSOPlayerPreparedListener.onPrepared(null);
        }
    }
}

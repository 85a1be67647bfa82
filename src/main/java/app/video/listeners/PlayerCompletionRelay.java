/*
 * Bridges Android MediaPlayer completion to the VPlayer's onLSOPlayerCompletionListener. It passes
 * null as the player, so that listener must not use its argument.
 */
package app.video.listeners;

import android.media.MediaPlayer;

import com.lansosdk.videoplayer.VPlayer;

public class PlayerCompletionRelay implements MediaPlayer.OnCompletionListener {
    public final VPlayer player;

    public PlayerCompletionRelay(VPlayer player) {
        this.player = player;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        if (this.player.onLSOPlayerCompletionListener != null) {
            this.player.onLSOPlayerCompletionListener.onCompletion(null);
        }
    }
}

package app.video.listeners;

import android.media.MediaPlayer;

import com.lansosdk.videoplayer.VPlayer;

public class PlayerErrorRelay implements MediaPlayer.OnErrorListener {
    public final VPlayer player;

    public PlayerErrorRelay(VPlayer player) {
        this.player = player;
    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int i, int i2) {
        if (this.player.onLSOPlayerErrorListener != null) {
            this.player.onLSOPlayerErrorListener.onError(null, i, i2);
            // Returning true marks the error handled, so the platform player does not go on to
            // call its completion listener.
            return true;
        }
        return false;
    }
}

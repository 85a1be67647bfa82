/*
 * Forwards MediaPlayer errors, keeping what and extra, to the VPlayer's onLSOPlayerErrorListener
 * with null in place of a player.
 */
package app.video.listeners;

import android.media.MediaPlayer;

import com.lansosdk.videoplayer.VPlayer;

public class PlayerErrorRelay implements MediaPlayer.OnErrorListener {
    public final VPlayer player;

    public PlayerErrorRelay(VPlayer player) {
        this.player = player;
    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        if (this.player.onLSOPlayerErrorListener != null) {
            this.player.onLSOPlayerErrorListener.onError(null, what, extra);
            // True tells MediaPlayer the error was handled. Returning false makes Android's
            // MediaPlayer go on to call its OnCompletionListener.
            return true;
        }
        return false;
    }
}

/*
 * Takes an album activity but keeps nothing and does nothing when run.
 */
package app.photo.edit.listeners;

import com.rendatia.android.livephoto.ui.photo.SelectAlbumActivity;

public class AlbumPlaceholderTask implements Runnable {
    public AlbumPlaceholderTask(SelectAlbumActivity activity) {

    }

    @Override
    public void run() {

    }
}

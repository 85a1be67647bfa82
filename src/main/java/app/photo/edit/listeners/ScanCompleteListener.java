/*
 * Runs when the media scanner finishes with the saved edit. It hides the waiting dialog, then
 * returns RESULT_OK with the scanned file path under edit_tmp_file_ and the source image path
 * under edit_org_file_. Finally it finishes the editor activity.
 */
package app.photo.edit.listeners;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;

import com.rendatia.android.livephoto.ui.photo.PhotoEditActivity;

public class ScanCompleteListener implements MediaScannerConnection.OnScanCompletedListener {
    public final SaveBitmapTask owner;

    public ScanCompleteListener(SaveBitmapTask owner) {
        this.owner = owner;
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        owner.activity.showWaitDlgDefault(false);
        Intent intent = new Intent();
        intent.putExtra("edit_tmp_file_", path);
        intent.putExtra("edit_org_file_", PhotoEditActivity.getOriginalFilePath(owner.activity));

        owner.activity.setResult(Activity.RESULT_OK, intent);
        owner.activity.finish();
    }
}

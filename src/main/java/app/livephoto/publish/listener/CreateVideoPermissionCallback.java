/*
 * Continues the export by starting the memory-checked export once every requested permission is
 * granted. A denied permission triggers nothing here.
 */
package app.livephoto.publish.listener;

import com.rendatia.android.livephoto.ui.publish.CreateVideoActivity;

import app.permission.PermissionCallback;

public class CreateVideoPermissionCallback extends PermissionCallback {
    final CreateVideoActivity activity;

    public CreateVideoPermissionCallback(CreateVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAllGranted() {
        CreateVideoActivity.startMemoryCheckedExport(activity);
    }

    @Override
    public void onPermissionDenied(String permission) {

    }
}

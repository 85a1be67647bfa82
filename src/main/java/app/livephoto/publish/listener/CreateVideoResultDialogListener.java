/*
 * Closes the create-video result dialog and finishes the screen. For one video type it first hands
 * the produced video path back to the caller.
 */
package app.livephoto.publish.listener;

import android.content.DialogInterface;
import android.content.Intent;

import com.rendatia.android.livephoto.ui.publish.CreateVideoActivity;

public class CreateVideoResultDialogListener implements DialogInterface.OnClickListener {
    private final CreateVideoActivity activity;

    public CreateVideoResultDialogListener(CreateVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // Only video type 1 returns the path under edit_video_path. Other types finish with no
        // result set.
        if (CreateVideoActivity.getVideoType(activity) == 1) {
            Intent intent = new Intent();
            intent.putExtra("edit_video_path", CreateVideoActivity.getVideoPath(activity));
            // -1 is Activity.RESULT_OK.
            activity.setResult(-1, intent);
        }
        activity.finish();
    }
}

/*
 * Each click asks the draw board to undo its last step.
 */
package app.photo.edit.listeners;

import android.view.View;

import com.rendatia.android.livephoto.ui.photo.PhotoEditActivity;

public class ToolClickListener implements View.OnClickListener {

    private final PhotoEditActivity activity;

    public ToolClickListener(PhotoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        PhotoEditActivity.getDrawBoard(activity).undo();
    }
}

/*
 * Used by GifConvertTask for its empty-result dialog: when the user confirms, it waits 300 ms on
 * the fragment's handler and then moves the video pager back to the fragment's recorded current
 * page.
 */
package app.livephoto.publish.listener;

import com.rendatia.android.livephoto.ui.home.DialogConfirmDialog;
import com.rendatia.android.livephoto.ui.publish.SelectLocalVideoFragment;

public class ConfirmDialogOkListener implements DialogConfirmDialog.IDialogListener {

    public final GifConvertTask task;

    public ConfirmDialogOkListener(GifConvertTask task) {
        this.task = task;
    }

    @Override
    public void onOkClick() {
        SelectLocalVideoFragment.getHandler(task.fragment).postDelayed(() -> {
            SelectLocalVideoFragment.getVideoPager(task.fragment).setCurrentItem(SelectLocalVideoFragment.getCurrentPage(task.fragment));
        }, 300);

    }
}

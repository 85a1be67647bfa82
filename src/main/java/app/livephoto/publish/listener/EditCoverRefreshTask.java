/*
 * Runnable that calls the activity's refreshCover when run, so the refresh can be posted and
 * executed later.
 */
package app.livephoto.publish.listener;

import com.rendatia.android.livephoto.ui.publish.EditCoverActivity;

public class EditCoverRefreshTask implements Runnable {

    private final EditCoverActivity activity;

    public EditCoverRefreshTask(EditCoverActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        EditCoverActivity.refreshCover(activity);
    }

}

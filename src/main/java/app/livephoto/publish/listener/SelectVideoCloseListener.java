/*
 * Closes the select-video screen by finishing its activity on click. The clicked view is not read.
 */
package app.livephoto.publish.listener;

import android.view.View;

import com.rendatia.android.livephoto.ui.publish.SelectVideoActivity;

public class SelectVideoCloseListener implements View.OnClickListener {
    private final SelectVideoActivity activity;

    public SelectVideoCloseListener(SelectVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}

/*
 * Closes the video search screen: any click on the view this listener is attached to finishes
 * SearchVideoActivity.
 */
package app.search.ui;

import android.view.View;

import com.rendatia.android.livephoto.ui.search.SearchVideoActivity;

public class SearchVideoCloseListener implements View.OnClickListener {
    private final SearchVideoActivity activity;

    public SearchVideoCloseListener(SearchVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}

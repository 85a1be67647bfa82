/*
 * Closes the tag search screen when tapped, by finishing the activity passed to the constructor.
 */
package app.search.ui;

import android.view.View;

import com.rendatia.android.livephoto.ui.search.SearchTagActivity;

public class SearchTagCloseListener implements View.OnClickListener {
    private final SearchTagActivity activity;

    public SearchTagCloseListener(SearchTagActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}

/*
 * Closes the tag paper screen when tapped, by finishing the activity passed to the constructor.
 */
package app.search.ui;

import android.view.View;

import com.rendatia.android.livephoto.ui.search.SearchTagPaperActivity;

public class SearchTagPaperCloseListener implements View.OnClickListener {
    private final SearchTagPaperActivity activity;

    public SearchTagPaperCloseListener(SearchTagPaperActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}

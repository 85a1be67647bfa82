/*
 * Closes the user search screen: any click on the view this listener is attached to finishes
 * SearchUserActivity.
 */
package app.search.ui;

import android.view.View;

import com.rendatia.android.livephoto.ui.search.SearchUserActivity;

public class SearchUserCloseListener implements View.OnClickListener {
    private final SearchUserActivity activity;

    public SearchUserCloseListener(SearchUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}

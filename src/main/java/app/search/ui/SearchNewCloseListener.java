/*
 * Closes the search screen when its close view is tapped, by finishing the activity it was built
 * with.
 */
package app.search.ui;

import android.view.View;

import com.rendatia.android.livephoto.ui.search.SearchNewActivity;

/**
 * 搜索页关闭回调
 */
public class SearchNewCloseListener implements View.OnClickListener {
    private final SearchNewActivity activity;

    public SearchNewCloseListener(SearchNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}

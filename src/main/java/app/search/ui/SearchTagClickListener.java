/*
 * Click listener that holds one SearchTagInfo and hands it to SearchActivity.openTagOf on click.
 * Unlike the keyword listeners, it does no network check before acting.
 */
package app.search.ui;

import android.view.View;

import com.rendatia.android.livephoto.ui.search.SearchActivity;
import com.syvitia.im.core.module.model.SearchTagInfo;

public class SearchTagClickListener implements View.OnClickListener {
    private final SearchActivity activity;
    private final SearchTagInfo tagInfo;

    public SearchTagClickListener(SearchActivity activity, SearchTagInfo tagInfo) {
        this.activity = activity;
        this.tagInfo = tagInfo;
    }

    @Override
    public void onClick(View v) {
        SearchActivity.openTagOf(this.activity, this.tagInfo);
    }
}

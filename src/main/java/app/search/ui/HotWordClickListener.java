/*
 * Handles a tap on a popular search word. It records a tracking event with a fixed code, then has
 * the search fragment add that word to its search history.
 */
package app.search.ui;

import android.view.View;

import com.rendatia.android.livephoto.ui.search.SearchFragment;
import com.syvitia.im.core.module.model.HotWordInfo;

/**
 * 热门搜索词点击回调
 */
public class HotWordClickListener implements View.OnClickListener {
    private final SearchFragment fragment;
    private final HotWordInfo hotWord;

    public HotWordClickListener(SearchFragment fragment, HotWordInfo hotWord) {
        this.fragment = fragment;
        this.hotWord = hotWord;
    }

    @Override
    public void onClick(View v) {
        SearchFragment.trackEvent("03000002");
        SearchFragment.addHotWordToHistory(fragment, hotWord);
    }
}

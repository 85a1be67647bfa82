/*
 * Keeps the search screen's current page in step with the pager and refreshes the page that
 * becomes selected. Page 0 is cast to the popular fragment and gets refreshData. Every other page
 * is cast to a class fragment and gets autoRefresh.
 */
package app.search.ui;

import androidx.viewpager.widget.ViewPager;

import com.rendatia.android.livephoto.ui.search.SearchClassFragment;
import com.rendatia.android.livephoto.ui.search.SearchNewActivity;
import com.rendatia.android.livephoto.ui.search.SearchPopularFragment;

import app.search.tabs.SearchNewTabsAdapter;

/**
 * 搜索页切换回调
 */
public class SearchNewPageChangeListener implements ViewPager.OnPageChangeListener {
    private final SearchNewActivity activity;

    public SearchNewPageChangeListener(SearchNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {
        // The page is stored first, so it is recorded even when no fragment is found for it.
        SearchNewActivity.setCurrentPage(activity, i);
        SearchNewTabsAdapter adapter = SearchNewActivity.getAdapter(activity);
        if (i == 0) {
            SearchPopularFragment fragment = (SearchPopularFragment) adapter.fragments.get(i);
            // A null entry in the adapter's fragment list is skipped, and that page is not
            // refreshed.
            if (fragment != null) {
                fragment.refreshData();
            }
        } else {
            SearchClassFragment fragment = (SearchClassFragment) adapter.fragments.get(i);
            if (fragment != null) {
                fragment.autoRefresh();
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }
}

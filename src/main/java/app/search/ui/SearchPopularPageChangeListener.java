/*
 * Inside the popular tab, records the selected sub-page on the fragment and auto-refreshes that
 * sub-page. Every sub-page is cast to a class fragment.
 */
package app.search.ui;

import androidx.viewpager.widget.ViewPager;

import com.rendatia.android.livephoto.ui.search.SearchClassFragment;
import com.rendatia.android.livephoto.ui.search.SearchPopularFragment;

public class SearchPopularPageChangeListener implements ViewPager.OnPageChangeListener {
    private final SearchPopularFragment fragment;

    public SearchPopularPageChangeListener(SearchPopularFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {
    }

    @Override
    public void onPageSelected(int i) {
        SearchPopularFragment.setCurrentPage(fragment, i);
        SearchClassFragment classFragment =
                (SearchClassFragment) SearchPopularFragment.getAdapter(fragment).fragments.get(i);
        // A null entry in the adapter's fragment list is skipped, and no refresh happens for it.
        if (classFragment != null) {
            classFragment.autoRefresh();
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }
}

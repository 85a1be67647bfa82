package com.rendatia.android.livephoto.ui.search;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.rendatia.android.livephoto.R;
import com.syvitia.app.framework.wl.ui.widget.PagerSlidingTabStrip;

import app.search.ui.SearchPopularPageChangeListener;
import app.search.tabs.SearchHotTabsAdapter;
import app.fragment.BasePresenterFragment;
import app.log.DisplayUtils;

/**
 * Shows a second row of hot-search tabs for one category and time interval, both passed as
 * fragment arguments by newInstance. onViewCreated reads the arguments, builds a
 * SearchHotTabsAdapter and attaches it to the ViewPager and a styled tab strip. A page change
 * listener receives this fragment. refreshData asks the page at currentPage to refresh itself.
 */
public class SearchPopularFragment extends BasePresenterFragment {
    private final String TAG = SearchPopularFragment.class.getSimpleName();
    public int currentPage = 0;
    public SearchHotTabsAdapter adapter;
    public long categoryId;
    public int timeInterval;

    public ViewPager viewPager;

    public SearchPopularFragment() {
    }

    /**
     * The arguments written here are read in onViewCreated. Creating the fragment without them
     * would leave getArguments null there.
     */
    public static SearchPopularFragment newInstance(long categoryId, int timeInterval) {
        Bundle args = new Bundle();
        args.putLong("extra_search_class_categoryid", categoryId);
        args.putInt("extra_search_class_timeinterval", timeInterval);
        SearchPopularFragment fragment = new SearchPopularFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_search_hot, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        categoryId = getArguments().getLong("extra_search_class_categoryid");
        timeInterval = getArguments().getInt("extra_search_class_timeinterval");

        adapter = new SearchHotTabsAdapter(getHostActivity(), getChildFragmentManager(), categoryId, timeInterval);
        viewPager = (ViewPager) view.findViewById(R.id.pager_search_result);
        // The limit equals the tab count, so every tab's page stays alive and refreshData can
        // reach it.
        viewPager.setOffscreenPageLimit(adapter.titles.size());
        viewPager.setAdapter(adapter);

        PagerSlidingTabStrip tabStrip = (PagerSlidingTabStrip) view.findViewById(R.id.tab_search_result);
        tabStrip.setShouldExpand(false);
        tabStrip.setAllCaps(false);
        tabStrip.setIndicatorHeight(DisplayUtils.dp2px(3F));
        tabStrip.setIndicatorColor(getResources().getColor(R.color.common_bg));
        tabStrip.setIndicatorWidth(DisplayUtils.dp2px(15F));
        tabStrip.setTextColorResource(R.drawable.pager_tab_strip_selector);
        // The 14sp size is converted to pixels here, because the strip takes its text size in
        // pixels.
        tabStrip.setTextSize(DisplayUtils.sp2px(getResources(), 14F));
        tabStrip.setNeedDrawDivider(false);
        tabStrip.setIndicatorSticky(true);
        tabStrip.setViewPager(viewPager);
        viewPager.addOnPageChangeListener(new SearchPopularPageChangeListener(this));

        // After 300 ms the pager shows currentPage, which starts at 0.
        viewPager.postDelayed(() -> viewPager.setCurrentItem(currentPage), 300);
    }

    /**
     * Does nothing until onViewCreated has built the adapter. currentPage must be a valid index
     * into the adapter's fragments, and that fragment must be a SearchClassFragment for the cast
     * to succeed.
     */
    public void refreshData() {
        if(adapter != null){
            SearchClassFragment fragment = (SearchClassFragment) adapter.fragments.get(currentPage);
            if(fragment != null){
                fragment.autoRefresh();
            }
        }
    }

    public static SearchHotTabsAdapter getAdapter(SearchPopularFragment owner) {
        return owner.adapter;
    }

    public static void setCurrentPage(SearchPopularFragment owner, int value) {
        owner.currentPage = value;
    }
}

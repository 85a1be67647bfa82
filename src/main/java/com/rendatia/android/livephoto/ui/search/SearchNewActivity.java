/*
 * Shows category search tabs for one category id, which arrives as an intent extra set by start.
 * onCreate reads the id, builds a SearchNewTabsAdapter for it and attaches the adapter to the
 * ViewPager and a styled tab strip. A page change listener and a back-button listener receive this
 * activity. The static getAdapter and setCurrentPage methods give outside code access to the
 * adapter and the page index.
 */
package com.rendatia.android.livephoto.ui.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.rendatia.android.livephoto.R;
import com.syvitia.app.framework.wl.ui.BaseActivity;
import com.syvitia.app.framework.wl.ui.widget.PagerSlidingTabStrip;

import app.search.ui.SearchNewCloseListener;
import app.search.ui.SearchNewPageChangeListener;
import app.search.tabs.SearchNewTabsAdapter;
import app.log.DisplayUtils;

public class SearchNewActivity extends BaseActivity {
    private static final String TAG = SearchNewActivity.class.getSimpleName();

    public long categoryId;
    public SearchNewTabsAdapter adapter;

    public ViewPager viewPager;

    public int currentPage = 0;

    /**
     * The only shown way to pass the category id; a missing extra makes onCreate fall back to 0.
     */
    public static void start(@NonNull Context context, long categoryId) {
        Intent intent = new Intent(context, SearchNewActivity.class);
        intent.putExtra("extra_search_class_categoryid", categoryId);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // A value in the saved state wins; otherwise the intent extra is used. Both are read
        // before super.onCreate, so categoryId is ready before the adapter needs it.
        if (savedInstanceState != null) {
            categoryId = savedInstanceState.getLong("extra_search_class_categoryid", getIntent().getLongExtra("extra_search_class_categoryid", 0));
        } else {
            Intent intent = getIntent();
            categoryId = intent.getLongExtra("extra_search_class_categoryid", 0);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_search_class);

        adapter = new SearchNewTabsAdapter(this, getSupportFragmentManager(), categoryId);
        viewPager = (ViewPager) findViewById(R.id.view_pager_search_class);
        // The limit equals the tab count, so every tab's page stays alive.
        viewPager.setOffscreenPageLimit(adapter.titles.size());
        viewPager.setAdapter(adapter);

        PagerSlidingTabStrip tabStrip = (PagerSlidingTabStrip) findViewById(R.id.tab_search_class);
        tabStrip.setShouldExpand(false);
        tabStrip.setAllCaps(false);
        tabStrip.setIndicatorHeight(DisplayUtils.dp2px(3F));
        tabStrip.setIndicatorColor(getResources().getColor(R.color.common_bg));
        tabStrip.setIndicatorWidth(DisplayUtils.dp2px(15F));
        tabStrip.setTextColorResource(R.drawable.pager_tab_strip_selector);
        tabStrip.setTextSize(getResources().getDimensionPixelOffset(R.dimen.large_text_size));
        tabStrip.setNeedDrawDivider(false);
        tabStrip.setIndicatorSticky(true);
        tabStrip.setViewPager(viewPager);
        viewPager.addOnPageChangeListener(new SearchNewPageChangeListener(this));

        // After 300 ms the pager jumps to currentPage, which is 0 unless setCurrentPage changed it
        // in the meantime.
        viewPager.postDelayed(() -> viewPager.setCurrentItem(currentPage), 300);
        findViewById(R.id.img_search_class_back).setOnClickListener(new SearchNewCloseListener(this));
        BaseActivity.trackEvent("03010001");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public static SearchNewTabsAdapter getAdapter(SearchNewActivity owner) {
        return owner.adapter;
    }

    public static void setCurrentPage(SearchNewActivity owner, int value) {
        owner.currentPage = value;
    }
}

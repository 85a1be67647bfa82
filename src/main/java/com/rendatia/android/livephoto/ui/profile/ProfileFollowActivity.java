/*
 * Hosts a tabbed pager of follow lists. start() launches it for a result with a follow type, and
 * onCreate uses that type as the index of the first page shown. onCreate builds a
 * FollowPagerAdapter, binds a PagerSlidingTabStrip to the ViewPager, and attaches page-change and
 * close listeners that each receive this activity. The static helpers let those outside classes
 * read the adapter and write followType, so followType is state shared with them.
 */
package com.rendatia.android.livephoto.ui.profile;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import com.rendatia.android.livephoto.R;
import com.syvitia.app.framework.wl.ui.BaseActivity;
import com.syvitia.app.framework.wl.ui.widget.PagerSlidingTabStrip;

import app.log.DisplayUtils;
import app.profile.listeners.FollowCloseClickListener;
import app.profile.listeners.FollowPageChangeListener;
import app.profile.listeners.pager.FollowPagerAdapter;

public class ProfileFollowActivity extends BaseActivity {
    private static final String TAG = ProfileFollowActivity.class.getSimpleName();

    public int followType;

    public FollowPagerAdapter pagerAdapter;

    public ViewPager  viewPager;

    /**
     * Gives classes that only hold the activity access to its adapter.
     */
    public static FollowPagerAdapter getPagerAdapter(ProfileFollowActivity activity) {
        return activity.pagerAdapter;
    }

    /**
     * Stores the type on the activity and returns it unchanged, so a caller can assign it and use
     * it in one expression.
     */
    public static int resolveType(ProfileFollowActivity activity, int followType) {
        activity.followType = followType;
        return followType;
    }

    public static void start(Activity activity, int followType, int requestCode){
        Intent intent = new Intent(activity, ProfileFollowActivity.class);
        intent.putExtra("extra_follow_type", followType);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // The type doubles as a page index. If it is missing from both saved state and the
            // intent, it is 0, the first tab. It is read before super.onCreate.
            followType = savedInstanceState.getInt("extra_follow_type", getIntent().getIntExtra("extra_follow_type", 0));
        } else {
            followType = getIntent().getIntExtra("extra_follow_type", 0);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_follow);

        pagerAdapter = new FollowPagerAdapter(this, getSupportFragmentManager());
        viewPager = (ViewPager) findViewById(R.id.pager_profile_follow);
        // A limit equal to the title count keeps every page alive. For example, with 2 titles both
        // fragments stay in memory while the user swipes.
        viewPager.setOffscreenPageLimit(pagerAdapter.titles.size());
        viewPager.setAdapter(pagerAdapter);
        final PagerSlidingTabStrip tabs = (PagerSlidingTabStrip) findViewById(R.id.tab_profile_follow);
        tabs.setShouldExpand(false);
        tabs.setAllCaps(false);
        tabs.setIndicatorHeight(DisplayUtils.dp2px(2f));
        tabs.setIndicatorColor(getResources().getColor(R.color.common_bg));
        tabs.setIndicatorWidth(DisplayUtils.dp2px(15f));
        tabs.setTextColorResource(R.drawable.pager_tab_strip_selector);
        tabs.setTextSize(DisplayUtils.sp2px(getResources(), 16f));
        tabs.setNeedDrawDivider(false);
        tabs.setIndicatorSticky(true);
        tabs.setViewPager(viewPager);
        // The listener is added before setCurrentItem. As a result, a non-zero followType also
        // reaches it as a page selection.
        viewPager.addOnPageChangeListener(new FollowPageChangeListener(this));
        // The tab strip and the pager are both moved to followType, which must be a valid page
        // index for the adapter.
        tabs.selectTab(followType);
        viewPager.setCurrentItem(followType);
        findViewById(R.id.img_back_profile_follow).setOnClickListener(new FollowCloseClickListener(this));
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}

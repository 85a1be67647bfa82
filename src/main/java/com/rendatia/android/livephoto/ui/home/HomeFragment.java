/*
 * Hosts three tab pages (recommended, followed and new) in a ViewPager with a styled tab strip,
 * and keeps a count of new wallpapers shown as a badge on the third tab. initPages builds the
 * parallel fragment and title lists, attaches the adapter, binds the strip and asks the presenter
 * for the count. The answer comes back through onNewPaperCount, which updates the badge and stores
 * the count in prefs for the next start. The badge view exists only after the adapter inflates tab
 * 2, so both paths call updateBadge. resetNewCount acts only while pendingRefresh has been set
 * from outside.
 */
package com.rendatia.android.livephoto.ui.home;

import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import androidx.fragment.app.FragmentPagerAdapter;

import com.rendatia.android.livephoto.R;
import com.rendatia.android.livephoto.ui.home.presenter.IHomePresenter;
import com.syvitia.app.framework.wl.ui.widget.PagerSlidingTabStrip;
import com.syvitia.im.core.eventbus.model.SettingEvent;

import app.paper.detail.HomePageChangeListener;
import app.home.paper.presenter.HomePresenter;
import app.billing.AppPrefs;
import app.ui.tracker.ToastUtil;
import app.log.UiLog;
import app.log.DisplayUtils;
import app.fragment.BasePresenterFragment;
import app.common.CommonUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

public class HomeFragment extends BasePresenterFragment<HomePresenter> implements IHomePresenter.View {
    public static final String TAG = "HomeFragment";
    public ViewPager mViewPager;
    public PagerSlidingTabStrip mTabStrip;

    /**
     * mTitles and mFragments are kept in the same order; getCount uses the titles, and getItem
     * uses the fragments.
     */
    public List<String> mTitles = new ArrayList<>();
    public List<Fragment> mFragments = new ArrayList<>();
    public TabPagerAdapter pagerAdapter;

    public TextView mNewCountText;
    public int mNewPaperCount = 0;
    public boolean pendingRefresh = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_home, container, false);
        mViewPager = rootView.findViewById(R.id.view_pager_home);
        mTabStrip = rootView.findViewById(R.id.tab_home_strip);
        mTabStrip.setTypeface(null, Typeface.BOLD);
        mTabStrip.setSelectedBold(true);
        mTabStrip.setShouldExpand(false);
        mTabStrip.setAllCaps(false);
        mTabStrip.setTextSize(getResources().getDimensionPixelOffset(R.dimen.large_text_size));
        mTabStrip.setIndicatorHeight(DisplayUtils.dp2px(3.0F));
        mTabStrip.setIndicatorColor(getResources().getColor(R.color.challenge_tag_color));
        mTabStrip.setTextColorResource(R.drawable.title_tab_selector);
        mTabStrip.setNeedDrawDivider(false);
        mTabStrip.setTabPaddingLeftRight(DisplayUtils.dp2px(9.0F));

        mTabStrip.setIndicatorWidth(DisplayUtils.dp2px(12.0F));
        mTabStrip.setIndicatorSticky(true);
        initPages();
        return rootView;
    }


    public void initPages() {
        // Starts from the count cached by the last successful reply, or 0, so the badge has a
        // value before the network answers.
        mNewPaperCount = AppPrefs.getInt2(getHostActivity(), "key_home_paper_new_count", 0);

        mFragments.clear();
        mTitles.clear();
        mFragments.add(HomeRecommendFragment.newInstance());
        mFragments.add(HomeFollowedFragment.newInstance());
        mFragments.add(HomeNewFragment.newInstance());

        mTitles.add(getHostActivity().getResources().getString(R.string.lp_recommend));
        mTitles.add(getHostActivity().getResources().getString(R.string.lp_like));
        mTitles.add(getHostActivity().getResources().getString(R.string.lp_wallpaper_txt_new));

        // With the limit equal to the page count (3), every page stays alive while the user
        // switches tabs.
        mViewPager.setOffscreenPageLimit(mTitles.size());
        pagerAdapter = new TabPagerAdapter(getChildFragmentManager());

        mViewPager.setAdapter(pagerAdapter);
        pagerAdapter.notifyDataSetChanged();
        bindTabStrip();

        mViewPager.addOnPageChangeListener(new HomePageChangeListener(this));
        requestNewCount();
    }

    public void bindTabStrip() {
        if (mTabStrip == null || mViewPager == null) {
            return;
        }
        mTabStrip.setViewPager(mViewPager);
        mTabStrip.setCurrentPosition(mViewPager.getCurrentItem());
    }

    public final void requestNewCount() {
        // Does nothing when detached or offline; there is no retry.
        if (getHostActivity() == null)
            return;

        if (CommonUtil.isNetworkAvailable(getHostActivity())) {
            getPresenter().requestNewPaperCount(0);
        }
    }

    @Override
    public void onNewPaperCount(int code, String errMsg, int count) {
        if (code == 0) {
            // A negative count is ignored and the previous value kept.
            if (count >= 0) {
                mNewPaperCount = count;
                UiLog.debug(TAG, "NewPaper Count: " + count);
                updateBadge();
                AppPrefs.putPocketLiveValue(getHostActivity(), "key_home_paper_new_count", Integer.valueOf(mNewPaperCount));
            }
        } else {
            ToastUtil.showMessage(errMsg);
        }
    }

    /**
     * A count of 0 or less hides the badge, 1 to 99 shows the number, and for example 150 shows
     * "99+". Nothing happens until getTabView has assigned mNewCountText.
     */
    public final void updateBadge() {
        if (mNewCountText != null) {
            if (mNewPaperCount > 0) {
                if (mNewPaperCount > 99) {
                    mNewCountText.setText("99+");
                } else {
                    mNewCountText.setText(String.valueOf(mNewPaperCount));
                }
                mNewCountText.setVisibility(View.VISIBLE);
            } else {
                mNewCountText.setVisibility(View.GONE);
            }
        }
    }

    public void selectTab(int pos) {
        if (mTabStrip != null) {
            mTabStrip.selectTab(pos);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SettingEvent event) {
        if (event.action == SettingEvent.ACTION_HOME) {
            System.currentTimeMillis();
            AppPrefs.getTabUpdateTime(getHostActivity(), 0);
        }
    }

    @Override
    public HomePresenter createPresenter() {
        return new HomePresenter(this, getHostActivity());
    }

    public class TabPagerAdapter extends FragmentPagerAdapter implements PagerSlidingTabStrip.ViewTabProvider {

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mTitles.size();
        }


        @Override
        public Fragment getItem(int position) {
            // An out-of-range position yields null.
            if (position >= 0 && mFragments != null && position < mFragments.size()) {
                return mFragments.get(position);
            }
            return null;
        }

        // -2 makes the pager recreate its pages whenever the data changes
        @Override
        public int getItemPosition(Object object) {
            return -2;
        }

        @Override
        public View getTabView(int position) {
            // With no host activity there is nothing to inflate from, so no tab view is returned.
            FragmentActivity activity = getHostActivity();
            if (activity == null) {
                return null;
            }
            View view = LayoutInflater.from(activity).inflate(R.layout.layout_pagersliding_item, null);
            TextView tvTitle = view.findViewById(R.id.tv_title);
            if (mTitles != null && position < mTitles.size()) {
                tvTitle.setText(mTitles.get(position));
            }
            // The custom tab copies the strip's pixel text size and color, so it matches the
            // styling set in onCreateView.
            tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTabStrip.getTextSize());
            tvTitle.setTextColor(mTabStrip.getTextColor());
            // Only the third tab, the new-wallpaper page, carries the badge, so its view is
            // captured and filled right away.
            if (position == 2) {
                mNewCountText = view.findViewById(R.id.txt_red_num);
                updateBadge();
            }

            return view;
        }
    }

    /**
     * Clears pendingRefresh after one request, so repeated calls do nothing until it is set again;
     * the badge changes only when onNewPaperCount answers.
     */
    public void resetNewCount() {
        if (pendingRefresh) {
            mNewPaperCount = 0;
            requestNewCount();
            pendingRefresh = false;
        }
    }

    public static List<Fragment> getFragments(HomeFragment owner) {
        return owner.mFragments;
    }

    public static int getNewPaperCount(HomeFragment owner) {
        return owner.mNewPaperCount;
    }

    public static boolean isPendingRefresh(HomeFragment owner) {
        return owner.pendingRefresh;
    }

    public static void setPendingRefresh(HomeFragment owner, boolean value) {
        owner.pendingRefresh = value;
    }

    public static void resetNewCount(HomeFragment owner) {
        owner.resetNewCount();
    }

    /**
     * Both report methods pass eventId unchanged to trackEvent.
     */
    public static void reportFirstPageEvent(String eventId) {
        trackEvent(eventId);
    }

    public static void reportSecondPageEvent(String eventId) {
        trackEvent(eventId);
    }
}

/*
 * Builds the search home screen: a search bar that opens the search activity, a hot-word tag cloud
 * capped at two lines that can be expanded, and a tab pager with one recommendation page.
 * onViewCreated binds the views, restores saved history words from preferences and calls
 * refreshData. When offline with no recommendations, refreshData shows the error layout; otherwise
 * it asks the presenter for hot words and tells the recommend page to load. The presenter answers
 * through onHotWord, which rebuilds the tags. addHotWordToHistory records a tapped word and opens
 * a search for it, and a search SettingEvent reruns refreshData at most once per two seconds.
 */
package com.rendatia.android.livephoto.ui.search;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import androidx.fragment.app.FragmentPagerAdapter;

import com.android.igg.widget.FlowLayout;
import com.rendatia.android.livephoto.R;
import com.rendatia.android.livephoto.ui.search.presenter.ISearchPresenter;
import com.google.android.material.appbar.AppBarLayout;
import com.syvitia.app.framework.wl.ui.widget.PagerSlidingTabStrip;
import com.syvitia.im.core.eventbus.model.NotificationEvent;
import com.syvitia.im.core.eventbus.model.SettingEvent;
import com.syvitia.im.core.module.model.HotWordInfo;
import com.syvitia.im.core.module.reponse.RecommendPaperListRep;
import com.syvitia.im.core.module.system.ConfigMng;
import com.syvitia.im.core.utils.GsonUtil;

import app.billing.AppPrefs;
import app.search.ui.HotWordClickListener;
import app.search.ui.SearchWordsTypeToken;
import app.search.presenter.SearchPresenterImpl;
import app.common.CommonUtil;
import app.fragment.BasePresenterFragment;
import app.ui.tracker.ToastUtil;
import app.log.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

public class SearchFragment extends BasePresenterFragment<SearchPresenterImpl> implements ISearchPresenter.View, View.OnClickListener {

    private static final String TAG = SearchFragment.class.getSimpleName();

    public LinearLayout topLayout;
    public FlowLayout tagsLayout;
    public ImageView moreIcon;
    public PagerSlidingTabStrip tabStrip;
    public ViewPager viewPager;
    public CoordinatorLayout coordinatorLayout;
    public RelativeLayout errorLayout;
    /**
     * Layout params shared by every hot-word tag. They are built once in onViewCreated with 5dp
     * margins on all sides and a fixed 22dp height, so onHotWord relies on them being set.
     */
    public ViewGroup.MarginLayoutParams params;

    /**
     * titles and fragments are parallel lists: titles[i] names the tab for fragments[i]. The
     * adapter takes its page count from titles.
     */
    public List<String> titles = new ArrayList<String>();
    public List<Fragment> fragments = new ArrayList<Fragment>();
    /**
     * Search words in order of first use. They are restored from preferences as JSON, and
     * addHotWordToHistory lets the list grow to at most six entries.
     */
    public List<String> historyWords = new ArrayList<String>();
    public TabPagerAdapter tabAdapter;
    /**
     * Held on the fragment instance rather than the view, so a recreated view does not add a
     * second recommend tab.
     */
    public SearchRecommendFragment recommendFragment;

    @Override
    public SearchPresenterImpl createPresenter() {
        // The presenter gets this fragment as its view callback, plus the host activity.
        return new SearchPresenterImpl(this, getHostActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search, container, false);

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        topLayout = (LinearLayout) view.findViewById(R.id.lay_search_home_top);
        AppBarLayout appBarLayout = (AppBarLayout) view.findViewById(R.id.app_bar_search_home);
        tagsLayout = (FlowLayout) view.findViewById(R.id.fl_search_home_tags);
        moreIcon = (ImageView) view.findViewById(R.id.txt_search_home_more);
        tabStrip = (PagerSlidingTabStrip) view.findViewById(R.id.tab_search_home);
        viewPager = (ViewPager) view.findViewById(R.id.view_pager_search_home);
        coordinatorLayout = (CoordinatorLayout) view.findViewById(R.id.layout_search_home);
        errorLayout = (RelativeLayout) view.findViewById(R.id.lay_search_home_error);
        tabStrip = (PagerSlidingTabStrip) view.findViewById(R.id.tab_search_home);
        tabStrip.setTypeface(null, Typeface.BOLD);
        tabStrip.setSelectedBold(true);
        tabStrip.setShouldExpand(false);
        tabStrip.setAllCaps(false);
        tabStrip.setTextSize(getResources().getDimensionPixelOffset(R.dimen.large_text_size));
        // With a 0dp indicator height, the selected tab is marked only by the bold text and the
        // selector colours set below.
        tabStrip.setIndicatorHeight(DisplayUtils.dp2px(0F));
        tabStrip.setIndicatorColor(getResources().getColor(R.color.challenge_tag_color));
        tabStrip.setTextColorResource(R.drawable.title_tab_selector);
        tabStrip.setNeedDrawDivider(false);
        tabStrip.setTabPaddingLeftRight(DisplayUtils.dp2px(9F));
        tabStrip.setIndicatorWidth(DisplayUtils.dp2px(12F));
        tabStrip.setIndicatorSticky(true);

        // Both listeners go to onClick, which tells the two views apart by id.
        topLayout.setOnClickListener(this);
        moreIcon.setOnClickListener(this);

        params = new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.WRAP_CONTENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT);
        params.setMargins(DisplayUtils.dp2px(5F), DisplayUtils.dp2px(5F), DisplayUtils.dp2px(5F), DisplayUtils.dp2px(5F));
        params.height = DisplayUtils.dp2px(22F);

        // Tags start collapsed at two lines, which matches moreIcon starting unselected in
        // onClick.
        tagsLayout.setMaxLine(2);

        // The null check keeps titles and fragments from gaining a duplicate entry when
        // onViewCreated runs again on the same fragment.
        if (recommendFragment == null) {
            recommendFragment = new SearchRecommendFragment();
            fragments.add(recommendFragment);
            titles.add(getHostActivity().getResources().getString(R.string.lp_wallpaper_txt_recommend));
        }

        // The limit equals the tab count, so every page stays alive while switching tabs.
        viewPager.setOffscreenPageLimit(titles.size());
        tabAdapter = new TabPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(tabAdapter);
        tabAdapter.notifyDataSetChanged();
        // Called after the adapter is set, so the tab strip reads the final tab count.
        bindTabs();

        try {
            // Any parse failure is swallowed, leaving historyWords as the empty list it started
            // as.
            String searchLocal = AppPrefs.getSearchLocal(getHostActivity());
            if (!TextUtils.isEmpty(searchLocal)) {
                historyWords = GsonUtil.gson.fromJson(searchLocal, new SearchWordsTypeToken(this).getType());
            }
        } catch (Exception e) {
        }

        refreshData();
        // The check stops a second registration when the view is recreated while the fragment
        // still lives.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters only when the fragment itself is destroyed, which matches the guarded
        // registration in onViewCreated.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final SettingEvent event) {
        // Throttles refreshes with a stored time in slot 1. For example, stored 10000 ms and now
        // 11500 ms gives 1500, which is ignored; now 12500 ms gives 2500, which refreshes and
        // stores 12500.
        if (event.action == SettingEvent.ACTION_SEARCH) {
            long currentTimeMillis = System.currentTimeMillis();
            long updateTime = AppPrefs.getTabUpdateTime(getHostActivity(), 1);
            if (currentTimeMillis - updateTime > 2000) {
                refreshData();
                AppPrefs.setTabUpdateTime(getHostActivity(), 1, currentTimeMillis);
            }
            return;
        }
    }

    public void refreshData() {
        // Defaults to 0 when no user id is stored. Zero is handled below as having no user yet.
        long userId = ConfigMng.getInstance().loadLongKey("account_user_id", 0);
        // When offline, the error layout shows only if nothing is recommended yet, so existing
        // recommendations stay on screen.
        if(!CommonUtil.isNetworkConnected(getHostActivity())) {
            // 未连接网络
            if(recommendFragment == null || recommendFragment.getRecommendCount() <= 0) {
                // 推荐数据为空
                errorLayout.setVisibility(View.VISIBLE);
                coordinatorLayout.setVisibility(View.VISIBLE);
                tabStrip.setVisibility(View.GONE);
            }
        } else {
            tabStrip.setVisibility(View.GONE);
            errorLayout.setVisibility(View.GONE);
            coordinatorLayout.setVisibility(View.VISIBLE);
            // A positive id loads both hot words and recommendations. A zero id instead posts a
            // user request event, and a negative id does nothing.
            if (userId > 0) {
                getPresenter().getHotWord();
                if(recommendFragment != null){
                    recommendFragment.loadData();
                }
            } else if(userId == 0) {
                // 0 获取user_id
                NotificationEvent event = new NotificationEvent();
                event.action = NotificationEvent.EVENT_REQUEST_USER;
                event.activityType = 1;
                EventBus.getDefault().post(event);
            }
        }
    }

    /**
     * Records the tapped hot word in the fragment's history and opens a search for it. When
     * offline, it only shows a toast. A null wordInfo does nothing.
     */
    public static void addHotWordToHistory(SearchFragment searchFragment, HotWordInfo wordInfo) {
        if (!CommonUtil.isNetworkConnected(searchFragment.getHostActivity())) {
            ToastUtil.showTip(R.string.lp_txt_video_tips_network1);
            return;
        }
        if (wordInfo != null) {
            if (!TextUtils.isEmpty(wordInfo.getDisplayContent())) {
                // New words are added only while fewer than six are stored. At six, nothing is
                // added or saved, but the search below still opens.
                if (searchFragment.historyWords != null && searchFragment.historyWords.size() < 6) {
                    if (searchFragment.historyWords.size() > 0) {
                        boolean add = false;
                        // The flag becomes true when the word is already present, so a duplicate
                        // is not appended. With ["a","b"], tapping "b" leaves the list unchanged,
                        // and tapping "c" gives ["a","b","c"].
                        for (String word : searchFragment.historyWords) {
                            if (word.equals(wordInfo.getDisplayContent())) {
                                add = true;
                            }
                        }
                        if (!add) {
                            searchFragment.historyWords.add(wordInfo.getDisplayContent());
                        }
                    } else {
                        searchFragment.historyWords.add(wordInfo.getDisplayContent());
                    }
                    try {
                        // The whole list is saved as JSON after every accepted tap, even when no
                        // new word was appended.
                        AppPrefs.putPocketLiveValue(searchFragment.getHostActivity(), "key_search_local", GsonUtil.gson.toJson(searchFragment.historyWords));
                    } catch (Exception e) {
                    }
                }
            }
            // The search opens whether or not the word was recorded, including when its display
            // content is empty.
            SearchActivity.start(searchFragment.getHostActivity(), wordInfo.getDisplayContent(), 0, 103);
        }
    }

    /**
     * Guarded because the views exist only after onViewCreated. Selecting the current item keeps
     * the strip's highlight in line with the pager.
     */
    public void bindTabs() {
        if (tabStrip != null && viewPager != null) {
            tabStrip.setViewPager(viewPager);
            tabStrip.selectTab(viewPager.getCurrentItem());
        }
    }

    /**
     * Reads the outer titles and fragments lists live, so changes to them take effect after
     * notifyDataSetChanged.
     */
    public class TabPagerAdapter extends FragmentPagerAdapter implements PagerSlidingTabStrip.ViewTabProvider {

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the ViewPager treat every page as changed on
            // notifyDataSetChanged and rebuild it, instead of keeping its old position.
            return POSITION_NONE;
        }

        @Override
        public int getCount() {
            return titles.size();
        }

        @Override
        public Fragment getItem(int position) {
            // Returns null for an index outside fragments, for example when titles is longer than
            // fragments.
            return (position >= 0 && (fragments != null && position < fragments.size()) ? fragments.get(position) : null);
        }

        @Override
        public View getTabView(int position) {
            View indicate = LayoutInflater.from(getHostActivity()).inflate(R.layout.layout_pagersliding_item, null);
            TextView desc = (TextView) indicate.findViewById(R.id.tv_title);
            ImageView redImage = (ImageView) indicate.findViewById(R.id.iv_red);
            if (titles != null && position < titles.size()) {
                desc.setText(titles.get(position));
            }
            // The strip's text size is already in pixels, so it is applied with COMPLEX_UNIT_PX to
            // avoid scaling it again.
            desc.setTextSize(TypedValue.COMPLEX_UNIT_PX, tabStrip.getTextSize());
            desc.setTextColor(tabStrip.getTextColor());
            return indicate;
        }

    }

    @Override
    public void onClick(View view) {
        int ownId = view.getId();
        // Views without an id report -1, so they are ignored before the switch.
        if (ownId <= 0) {
            return;
        }

        switch (ownId) {
            case R.id.lay_search_home_top:// 点击搜索框
                BasePresenterFragment.trackEvent("03020000");
                SearchActivity.start(getHostActivity(),
                        "", 0, 103);

                break;
            case R.id.txt_search_home_more:// more
                // Each tap flips the selected state, and that state records which max-line setting
                // (0 or 2) is in force. requestLayout makes the FlowLayout measure again with the
                // new limit.
                if (!moreIcon.isSelected()) {// 全部
                    moreIcon.setSelected(true);
                    tagsLayout.setMaxLine(0);
                    tagsLayout.requestLayout();
                    moreIcon.setImageResource(R.drawable.icon_arrow1);
                } else {// 收起
                    moreIcon.setSelected(false);
                    tagsLayout.setMaxLine(2);
                    tagsLayout.requestLayout();
                    moreIcon.setImageResource(R.drawable.icon_arrow);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onHotWord(int status, List<HotWordInfo> result) {
        // A null or empty result leaves the tags as they are. Otherwise the new tags replace any
        // earlier ones.
        if (result != null && result.size() > 0) {
            // A detached fragment has no activity, so the tags are not rebuilt after it leaves the
            // screen.
            FragmentActivity activity = getHostActivity();
            if (activity == null) {
                return;
            }
            tagsLayout.removeAllViews();
            for (HotWordInfo item : result) {
                String hotWord = item.getDisplayContent();
                TextView tag = new TextView(activity);
                tag.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                tag.setGravity(Gravity.CENTER);
                tag.setText(hotWord);
                tag.setMaxLines(1);
                tag.setEllipsize(TextUtils.TruncateAt.END);
                tag.setPadding(DisplayUtils.dp2px(8F), 0, DisplayUtils.dp2px(8F), 0);
                // Every tag shares the same params object from onViewCreated.
                tag.setLayoutParams(params);
                tag.setTextColor(getHostActivity().getResources().getColor(R.color.text_color_t2));
                tag.setBackgroundResource(R.drawable.bg_tag_btn);
                tag.setOnClickListener(new HotWordClickListener(this, item));
                tagsLayout.addView(tag);
                tagsLayout.postInvalidate();
            }
        }
    }

    @Override
    public void onRecommendList(int status, RecommendPaperListRep data) {

    }

    @Override
    public void onLocalHistoryWord(String local) {

    }
}

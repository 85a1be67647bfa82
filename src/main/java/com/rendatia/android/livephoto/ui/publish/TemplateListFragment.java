/*
 * Fragment form of the template category pager, with a login check, a network error layout and a
 * tutorial video dialog. onViewCreated finds its views and calls refreshState. refreshState asks
 * the TemplateListPresenter for categories, or posts a NotificationEvent requesting a user when no
 * user id is stored, or shows the error layout when offline. updateView rebuilds mList with a
 * recommended entry first. It creates the pager adapter and tab strip on the first call and only
 * refreshes the current page after that. A publish SettingEvent runs refreshState again and stores
 * a timestamp for tab index 2.
 */
package com.rendatia.android.livephoto.ui.publish;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.rendatia.android.livephoto.R;
import com.rendatia.android.livephoto.ui.publish.presenter.ITemplateListPresenter;
import com.rendatia.android.livephoto.ui.widget.ijk.IjkVideoView;
import com.syvitia.app.framework.wl.ui.widget.PagerSlidingTabStrip;
import com.syvitia.im.core.eventbus.model.NotificationEvent;
import com.syvitia.im.core.eventbus.model.SettingEvent;
import com.syvitia.im.core.module.model.TemplateCategoryInfo;
import com.syvitia.im.core.module.model.TemplateTutorialInfo;
import com.syvitia.im.core.module.system.ConfigMng;
import com.syvitia.im.core.utils.GsonUtil;

import app.paper.detail.VideoStopClick;
import app.paper.detail.VideoDialogHolder;
import app.publish.pager.TemplatePagerAdapter;
import app.publish.template.TemplateListPresenter;
import app.livephoto.publish.listener.TemplateListFragmentPageListener;
import app.billing.AppPrefs;
import app.stats.Agent;
import app.common.CommonUtil;
import app.log.DisplayUtils;
import app.fragment.BasePresenterFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TemplateListFragment extends BasePresenterFragment<ITemplateListPresenter> implements ITemplateListPresenter.View {

    public ViewPager viewPager;
    public TemplatePagerAdapter pagerAdapter;
    public int currentPage = 0;
    public List<TemplateCategoryInfo> mList = new ArrayList<>();
    public RelativeLayout errorLayout;
    public LinearLayout contentLayout;
    /**
     * Root view kept from onCreateView so that updateView can find the tab strip later.
     */
    public View mView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_create_template, container, false);

        return mView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SettingEvent event) {
        // Only the publish action refreshes; all other SettingEvent actions are ignored.
        if (event.action == SettingEvent.ACTION_PUBLISH) {
            //当前时间戳
            long newTimeStamp = System.currentTimeMillis();
            AppPrefs.getTabUpdateTime(getHostActivity(), 2);
            // The time is read before refreshState runs and saved after it, under index 2.
            refreshState();
            AppPrefs.setTabUpdateTime(getHostActivity(), 2, newTimeStamp);
        }
    }

    public void onSystemError() {
        showWaitDlgDefault(false);
    }

    public final void refreshState() {
        // A missing id reads as 0, which counts as no signed-in user.
        long userId = ConfigMng.getInstance().loadLongKey("account_user_id", 0);
        Activity activity = getHostActivity();
        // Returns before touching any view when the fragment has no host activity.
        if (activity == null) return;
        boolean isNetworkConnected = CommonUtil.isNetworkConnected(activity);
        if (isNetworkConnected) {
            // With a user, categories are requested. Without one, a user-request event with
            // activity type 2 is posted instead. The content is made visible in both cases.
            if (userId > 0){
                getPresenter().setData();
            }else {
                NotificationEvent eventBus = new NotificationEvent();
                eventBus.action = NotificationEvent.EVENT_REQUEST_USER;
                eventBus.activityType = 2;
                EventBus.getDefault().post(eventBus);
            }

            errorLayout.setVisibility(View.GONE);
            contentLayout.setVisibility(View.VISIBLE);
            viewPager.setVisibility(View.VISIBLE);
        }else {
            errorLayout.setVisibility(View.VISIBLE);
            contentLayout.setVisibility(View.GONE);
            viewPager.setVisibility(View.GONE);
        }

        //显示用户引导
        boolean isPaperTipShow = AppPrefs.isPaperUserTipShown(getHostActivity(),2);
        // The tutorial runs only when the stored tip flag for index 2 is true and the network is
        // available, whichever branch ran above.
        if (getHostActivity()!= null && isPaperTipShow && CommonUtil.isNetworkAvailable(getHostActivity())){
            VideoDialogHolder videoDialogHolder = new VideoDialogHolder(getHostActivity());
            Activity ownerActivity = getActivity();
            // The dialog is built only when the holder has none; its view, video and click
            // handlers are set up here before the dialog is created.
            if (videoDialogHolder.dialog == null) {
                Context mContext = videoDialogHolder.mContext;
                View view = View.inflate(mContext, R.layout.dialog_template_class_tip, null);
                videoDialogHolder.videoView = (IjkVideoView) view.findViewById(R.id.play_video_tip);
                videoDialogHolder.videoView.setRenderMode(0);
                // An empty stored JSON skips the video, and the tip is shown without playback.
                String tutorialJson = AppPrefs.getString2(videoDialogHolder.mContext, "key_template_tourial", "");
                if (!TextUtils.isEmpty(tutorialJson)) {
                    try {
                        // Any exception while parsing or starting playback falls into the empty
                        // catch, so the dialog still shows, without video.
                        TemplateTutorialInfo info = GsonUtil.gson.fromJson(tutorialJson, TemplateTutorialInfo.class);
                        videoDialogHolder.videoView.setVideoPath(info.getUrl());
                        videoDialogHolder.videoView.setLooping(true);
                        videoDialogHolder.videoView.start();
                    } catch (Exception e) {
                        // malformed tutorial data: show the tip without video
                    }
                }
                // The close and agree buttons share one VideoStopClick bound to the holder.
                VideoStopClick stopClick = new VideoStopClick(videoDialogHolder);
                view.findViewById(R.id.img_close_tip).setOnClickListener(stopClick);
                view.findViewById(R.id.txt_class_tip_agree).setOnClickListener(stopClick);
                videoDialogHolder.dialog = CommonUtil.createDialog(mContext, view, true);
                Dialog dialog = videoDialogHolder.dialog;
                // ownerActivity is captured from getActivity before the lambda, and the holder
                // handles the dismiss with it.
                dialog.setOnDismissListener(dialogInterface -> videoDialogHolder.onDialogDismiss(ownerActivity, dialogInterface));
            }
            // Made non-cancelable after creation, so the back key does not cancel it; the two
            // buttons wired above close it.
            videoDialogHolder.dialog.setCancelable(false);
            Agent.instance.onEvent("07000002");
            videoDialogHolder.dialog.show();
            trackEvent("07000001");
            // Stores false for index 2 after the dialog is shown, so a later refreshState skips
            // this block while the flag reads false.
            AppPrefs.setPaperUserTip(getHostActivity(),2,false);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        viewPager = (ViewPager) view.findViewById(R.id.view_pager_template);
        errorLayout = view.findViewById(R.id.lay_search_home_error);
        contentLayout = view.findViewById(R.id.lay_template_home);

        // refreshState runs before the EventBus registration below, so a SettingEvent posted in
        // between is not received.
        refreshState();

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void updateView(int from, List<TemplateCategoryInfo> categoryInfos) {
        // A response that arrives after the fragment has no host activity is dropped.
        FragmentActivity activity = getHostActivity();
        if (activity == null) return;
        TemplateCategoryInfo info = new TemplateCategoryInfo();
        info.setDisplayContent(getString(R.string.lp_recommend));
        // mList is cleared and refilled in place, the same list object given to the adapter when
        // it was created. For example, 4 categories give 5 entries, with the recommended one at
        // index 0.
        if (mList != null) {
            mList.clear();
            mList.add(0, info);
            mList.addAll(categoryInfos);
        }
        // The first response builds the pager. Later responses keep the adapter and tab strip and
        // only post refreshPage for the current index.
        if (pagerAdapter == null) {
            // getChildFragmentManager is used because the pages are fragments nested inside this
            // fragment.
            pagerAdapter = new TemplatePagerAdapter(activity, getChildFragmentManager(), mList);
            viewPager.setOffscreenPageLimit(pagerAdapter.titles.size());
            viewPager.setAdapter(pagerAdapter);

            //viewpager和tablayout绑定
            PagerSlidingTabStrip pagerSlidingTabStrip = (PagerSlidingTabStrip) mView.findViewById(R.id.tab_strip_template);
            pagerSlidingTabStrip.setTypeface(null, Typeface.BOLD);
            pagerSlidingTabStrip.setSelectedBold(true);
            pagerSlidingTabStrip.setShouldExpand(false);
            pagerSlidingTabStrip.setAllCaps(false);//英文不全是大写
            pagerSlidingTabStrip.setTextSize(getResources().getDimensionPixelOffset(R.dimen.large_text_size));
            pagerSlidingTabStrip.setIndicatorHeight(DisplayUtils.dp2px(3.0F));//线的整体高度
            pagerSlidingTabStrip.setIndicatorColor(getResources().getColor(R.color.challenge_tag_color));//线的颜色
            pagerSlidingTabStrip.setTextColorResource(R.drawable.title_tab_selector);
            pagerSlidingTabStrip.setNeedDrawDivider(false);
            pagerSlidingTabStrip.setTabPaddingLeftRight(DisplayUtils.dp2px(9.0F));
            pagerSlidingTabStrip.setIndicatorWidth(DisplayUtils.dp2px(12.0F));
            pagerSlidingTabStrip.setIndicatorSticky(true);
            pagerSlidingTabStrip.setViewPager(viewPager);

            viewPager.addOnPageChangeListener(new TemplateListFragmentPageListener(TemplateListFragment.this));
            // The first selection waits 300 ms and reads currentPage when it runs, so a value set
            // through setCurrentPage before then is the one used.
            viewPager.postDelayed(()-> viewPager.setCurrentItem(currentPage),300);
        } else {
            // Later responses refresh the current page after the same delay instead of rebuilding
            // the tab strip.
            viewPager.postDelayed(()-> pagerAdapter.refreshPage(currentPage),300);
        }
    }

    @Override
    public ITemplateListPresenter createPresenter() {
        return new TemplateListPresenter(this,getHostActivity());
    }

    public static TemplatePagerAdapter getPagerAdapter(TemplateListFragment owner) {
        return owner.pagerAdapter;
    }

    /**
     * Only stores the index that the delayed select or refresh calls in updateView read.
     */
    public static void setCurrentPage(TemplateListFragment owner, int value) {
        owner.currentPage = value;
    }
}

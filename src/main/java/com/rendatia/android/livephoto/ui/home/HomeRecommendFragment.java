/*
 * Shows the home recommend wallpaper grid backed by HomeRecommendPresenter. loadContent requests
 * data only when the device is online and the stored account id is positive; otherwise it posts a
 * request-user notification. The presenter answers through updateView. When hasFooterView is true,
 * updateView replaces the list. Otherwise it appends filtered items, and then it saves the list as
 * JSON under key_wallpaper_home_recommend. Main-thread EventBus handlers patch, remove or open
 * list items and refresh the list state on settings changes. A sticky ad event, together with the
 * first item shown on a first load, opens a detail screen. initView runs inside onCreateView, so
 * the views exist before any other method uses them.
 */
package com.rendatia.android.livephoto.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import support.helper.HomeTemplateHelper;

import com.rendatia.android.livephoto.R;
import com.rendatia.android.livephoto.ui.home.adapter.HomePaperAdapter;
import com.rendatia.android.livephoto.ui.home.presenter.IHomeRecommendPresenter;
import com.rendatia.android.livephoto.ui.widget.WebpGridLayoutManager;
import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;
import com.syvitia.im.core.agent.TagContentEnterEvent;
import com.syvitia.im.core.agent.TagNewUserEvent;
import com.syvitia.im.core.eventbus.model.MainAdEvent;
import com.syvitia.im.core.eventbus.model.NotificationEvent;
import com.syvitia.im.core.eventbus.model.SettingEvent;
import com.syvitia.im.core.eventbus.model.WallPaperEvent;
import com.syvitia.im.core.module.model.ContentListInfo;
import com.syvitia.im.core.module.model.UserInfo;
import com.syvitia.im.core.module.model.WallpaperEntry;
import com.syvitia.im.core.module.system.ConfigMng;
import com.syvitia.im.core.utils.GsonUtil;

import app.paper.detail.RecommendHolderClassProvider;
import app.paper.detail.HomeRefreshHandler;
import app.home.paper.presenter.HomeRecommendPresenter;
import app.paper.detail.LabelUtils;
import app.billing.AppPrefs;
import app.ui.tracker.ToastUtil;
import app.log.UiLog;
import app.stats.Agent;
import app.common.CommonUtil;
import app.fragment.BasePresenterFragment;
import app.image2.ConfigStore;
import app.ui.widget.bridge.loadmore.PtrLoadMoreHelper;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

public class HomeRecommendFragment extends BasePresenterFragment<HomeRecommendPresenter> implements IHomeRecommendPresenter.View {

    public static final String TAG = "HomeRecommendFragment";

    public RecyclerView mRecyclerView;

    public RelativeLayout errorLayout;
    public TextView noDataText;
    public TextView noNetText;

    public PtrLoadMoreHelper loadMoreHelper;

    public HomePaperAdapter paperAdapter;

    public PtrClassicFrameLayout ptrFrameLayout;

    /**
     * Static, so every instance shares it and it survives fragment recreation; it is set when the
     * sticky MainAdEvent arrives and is never reset here.
     */
    public static boolean hasShownAd = false;
    /**
     * Set in updateView once the first item of a first load has been reported; together with
     * hasShownAd it gates openAdDetailIfReady.
     */
    public boolean hasFirstItemShown;

    /**
     * Set by initView and by SettingEvent ACTION_HOME_FIRST, and cleared at the end of updateView,
     * so only the next response counts as a first load; the click listener also passes it to
     * openDetail.
     */
    public boolean isFirstLoad = false;

    public static HomeRecommendFragment newInstance() {
        Bundle args = new Bundle();
        HomeRecommendFragment fragment = new HomeRecommendFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Binds the views, builds the two-column grid around a header/footer wrapper, and wires the
     * item click and the pull and load-more handlers. It then marks the next load as a first load.
     */
    public void initView(View view) {
        ptrFrameLayout = view.findViewById(R.id.ptr_frame_home_recommend);
        mRecyclerView = view.findViewById(R.id.recycler_home_recommend);

        errorLayout = view.findViewById(R.id.lay_search_user_error);
        noDataText = view.findViewById(R.id.txt_search_user_no_data);
        noNetText = view.findViewById(R.id.txt_search_user_no_net);

        FragmentActivity activity = getHostActivity();
        paperAdapter = new HomePaperAdapter(activity);
        paperAdapter.showFollow = true;
        WebpGridLayoutManager gridLayoutManager = new WebpGridLayoutManager(activity, 2, mRecyclerView, new RecommendHolderClassProvider(this));
        mRecyclerView.setLayoutManager(gridLayoutManager);

        RecyclerAdapterWithHF recyclerAdapterWithHF = new RecyclerAdapterWithHF(paperAdapter);
        mRecyclerView.setAdapter(recyclerAdapterWithHF);
        paperAdapter.listener = position -> {
            // Taps are dropped when the network check fails or the fragment is detached.
            if (!checkNetworkAvailable(true))
                return;
            FragmentActivity activity1 = getHostActivity();
            if (activity1 == null)
                return;
            trackEvent("02010100");
            try {
                ContentListInfo info = paperAdapter.items.get(position);
                if (info.getContent() != null) {
                    // The current list is saved under the same key as every other write right
                    // before the detail screen opens; an exception from the lookup or the save is
                    // printed and the tap is dropped.
                    AppPrefs.putPocketLiveValue(activity1, "key_wallpaper_home_recommend", GsonUtil.gson.toJson(paperAdapter.items));
                    HomeTemplateHelper.openDetail(activity1,
                            position,
                            getPresenter().pageIndex,
                            100,
                            1,
                            0L,
                            isFirstLoad
                    );
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        };

        loadMoreHelper = new PtrLoadMoreHelper(ptrFrameLayout);
        // Pull-to-refresh goes to HomeRefreshHandler, while load-more calls loadContent(false).
        loadMoreHelper.setup(new HomeRefreshHandler(HomeRecommendFragment.this),
                container -> HomeRecommendFragment.this.loadContent(false), paperAdapter);
        loadMoreHelper.getLoadMoreContainer().setPreloading(true);

        // Keeps horizontal drags from being taken as pull-to-refresh gestures.
        ptrFrameLayout.disableWhenHorizontalMove(true);
        UiLog.debug(TAG, "--initView");

        isFirstLoad = true;

    }

    /**
     * Returns early when detached. Online, it hides the error panel and calls stopRefresh;
     * offline, it hides the list and shows the no-network text. Exceptions are printed, not
     * rethrown.
     */
    public final void updateListState() {

        if (getHostActivity() == null) return;
        try {
            if (checkNetworkAvailable(false)) {
                errorLayout.setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.VISIBLE);
                if (loadMoreHelper != null)  loadMoreHelper.stopRefresh();
            } else {
                errorLayout.setVisibility(View.VISIBLE);
                noNetText.setVisibility(View.VISIBLE);
                noDataText.setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.GONE);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 清空本地的用户信息并发送请求用户数据的通知
     */
    public final void clearAccountAndRequestUser() {
        // Zeroing account_user_id makes the next loadContent post a request-user event instead of
        // loading; the write is committed asynchronously, and the event is posted right after.
        ConfigStore config = ConfigMng.getInstance();
        config.saveLongKey("account_user_id", 0L);
        config.saveStringKey("account_session_id", "");
        config.commitAsync();
        NotificationEvent event = new NotificationEvent();
        event.action = NotificationEvent.EVENT_REQUEST_USER;
        EventBus.getDefault().post(event);
    }

    /**
     * Opens the detail at index 0 only when isExecuted is true and both flags are set. Either
     * caller may come first. If the ad event arrives before the first list, hasFirstItemShown is
     * still false and nothing opens. When updateView later sets that flag and calls again, the
     * detail opens.
     */
    public final void openAdDetailIfReady(boolean isExecuted, boolean isFirstLaunchApp) {
        if (!isExecuted)
            return;
        if (hasShownAd && hasFirstItemShown) {
            HomeTemplateHelper.openDetail(getActivity(), 0, getPresenter().pageIndex,
                    100, 1,
                    0L, isFirstLaunchApp);
        }
    }

    public final void loadContent(final boolean isRefresh) {
        FragmentActivity activity = getHostActivity();
        if (activity == null)  return;
        // A missing account reads as 0, which leads to the request-user notification below instead
        // of a data request.
        long accountUid = ConfigMng.getInstance().loadLongKey("account_user_id", 0L);
        trackEvent("02000001");
        if (CommonUtil.isNetworkConnected(activity)) {
            mRecyclerView.setVisibility(View.VISIBLE);
            noNetText.setVisibility(View.GONE);
            errorLayout.setVisibility(View.GONE);
            if (accountUid > 0) {
                UiLog.debug(TAG, "load data");
                getPresenter().getData(isRefresh);
            } else {
                NotificationEvent evt = new NotificationEvent();
                evt.action = NotificationEvent.EVENT_REQUEST_USER;
                EventBus.getDefault().post(evt);
            }

        } else {
            // Offline with items already shown, the list stays, the refresh spinner is stopped and
            // a tip appears. Example: 12 items give the tip plus refreshComplete, while 0 items
            // swap the list for the no-network panel.
            int paperAdapterSize = paperAdapter.items != null ? paperAdapter.items.size() : 0;
            if (paperAdapterSize > 0) {
                ToastUtil.showTip(R.string.lp_txt_video_tips_network1);
                if (ptrFrameLayout != null) {
                    ptrFrameLayout.refreshComplete();
                }
            } else {
                mRecyclerView.setVisibility(View.GONE);
                noNetText.setVisibility(View.VISIBLE);
                noDataText.setVisibility(View.GONE);
                errorLayout.setVisibility(View.VISIBLE);
                ToastUtil.showTip(R.string.lp_txt_video_tips_network1);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initView runs here rather than in onViewCreated, so the views exist before
        // updateListState below.
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_home_recommend, container, false);

        initView(view);

        // Only a visible tab updates its state at creation; hidden tabs wait for
        // setUserVisibleHint.
        if (getUserVisibleHint()) {
            updateListState();
        }
        // Registering also delivers the latest MainAdEvent posted earlier, because onMainAdEvent
        // is a sticky subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(WallPaperEvent event) {
        int action = event.action;
        if (action == WallPaperEvent.ACTION_COMMENT) {
            // 列表Item数据刷新
            int position = event.position;
            // Drops events for a missing adapter or a position past the end of the list.
            if (paperAdapter == null || paperAdapter.items == null || position >= paperAdapter.items.size())
                return;
            ContentListInfo info = paperAdapter.items.get(position);
            WallpaperEntry contentEntry = info.getContent();
            // Each field update needs a matching actionType and matching ids, so an event meant
            // for another paper at this position changes nothing.
            if (event.commentCount >= 0 && event.actionType == WallPaperEvent.TYPE_COMMENT) {
                if (contentEntry.getId() == event.paperId) {
                    contentEntry.setCommentCount(event.commentCount);
                }
            }
            if (event.userId > 0 && event.actionType == WallPaperEvent.TYPE_USERLIKE) {
                UserInfo entry = contentEntry.getAuthor();
                if (entry != null && contentEntry.getUserId() == event.userId) {
                    entry.setIsFollowed(event.followType);
                }
            }
            if (event.paperId > 0 && event.actionType == WallPaperEvent.TYPE_PAPER_LIKE) {
                if (contentEntry.getId() == event.paperId) {
                    contentEntry.setLikeCount(event.likeCount);
                    contentEntry.setIsLiked(event.likeType);
                }
            }
            int purchaseStatus = event.purchaseStatus;
            // Only status 1 is copied; other values leave the item's status as it was.
            if (purchaseStatus == 1) {
                contentEntry.setPurchaseStatus(purchaseStatus);
            }
            // The row is redrawn, the object is stored back, and the list is saved; a save failure
            // is ignored.
            paperAdapter.updateItem(position, info);
            paperAdapter.items.set(position, info);

            try {
                AppPrefs.putPocketLiveValue(getHostActivity(), "key_wallpaper_home_recommend", GsonUtil.gson.toJson(paperAdapter.items));
            } catch (Exception e) {

            }
        } else if (108 == action) {
            // 删除列表Item
            int position = event.position;
            if (paperAdapter == null || paperAdapter.items == null || position >= paperAdapter.items.size())
                return;
            // Removes the row and saves the shortened list.
            paperAdapter.removeItem(position);

            try {
                AppPrefs.putPocketLiveValue(getHostActivity(), "key_wallpaper_home_recommend", GsonUtil.gson.toJson(paperAdapter.items));
            } catch (Exception e) {

            }

        } else if (action == 112) {
            // Opens the detail for the first item whose content type is 1 and then stops. i counts
            // every item, including those with null content, so it remains the list index.
            // Example: items [type 2, null content, type 1] open index 2. Nothing opens when no
            // item matches.
            if (paperAdapter != null && paperAdapter.items != null) {
                int i = 0;
                int pageIndex = getPresenter().pageIndex;
                for (ContentListInfo info : paperAdapter.items) {
                    if (info.getContent() != null && info.getContent().getContentType() == 1L) {
                        HomeTemplateHelper.openDetail(getHostActivity(), i,
                                pageIndex,
                                100,
                                1,
                                0L,
                                false
                        );
                        return;
                    }
                    i++;
                }

            }

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SettingEvent event) {
        int action = event.action;
        if (action == SettingEvent.ACTION_HOME) {
            // ACTION_HOME refreshes the list state, then stores the current time as tab 0's update
            // time.
            long currentTime = System.currentTimeMillis();
            AppPrefs.getTabUpdateTime(getHostActivity(), 0);
            updateListState();
            AppPrefs.setTabUpdateTime(getHostActivity(), 0, currentTime);

        } else if (action == SettingEvent.ACTION_HOME_FIRST) {
            // ACTION_HOME_FIRST marks the next response as a first load before updating, so the
            // first-item analytics and the ad check can run again.
            isFirstLoad = true;
            updateListState();
        }

    }


    /**
     * Because it is sticky, this also fires for an ad event posted before registration; jumpDetail
     * decides whether the detail may open.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMainAdEvent(MainAdEvent mainAdEvent) {
        hasShownAd = true;
        openAdDetailIfReady(mainAdEvent.jumpDetail, true);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Records an event on every resume.
        trackEvent("02000000");
    }


    @Override
    public void onSystemError(int errorCode) {
        // Error 509 clears the stored account, so the next loadContent asks for a user; the
        // refresh animation ends on any error.
        if (errorCode == 509) {
            clearAccountAndRequestUser();
        }
        if (ptrFrameLayout != null) {
            ptrFrameLayout.refreshComplete();
        }


    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isAdded() && getView() != null) {
            updateListState();
        }
    }

    @Override
    public void updateView(int type, String errorMsg, boolean pageEnd, int pageIndex, List<ContentListInfo> items, boolean hasFooterView) {
        // Type 0 means success; when the fragment is detached it returns right after tracking, and
        // isFirstLoad then stays set.
        if (type == 0) {
            trackEvent("02000002");
            FragmentActivity activity = getHostActivity();
            if (activity == null) return;
            // 请求成功.
            // 刷新请求首屏替换原有数据
            if (hasFooterView) {
                // With hasFooterView true, the response replaces the list: the grid scrolls to the
                // top, and the items are filtered against no existing list before replacing the
                // contents.
                if (type == 0 && items != null && items.size() > 0) {
                    mRecyclerView.setVisibility(View.VISIBLE);
                    errorLayout.setVisibility(View.GONE);
                    mRecyclerView.scrollToPosition(0);

                    List<ContentListInfo> templateInfos = LabelUtils.excludeListed(null, items);
                    paperAdapter.replaceItems(templateInfos);
                    boolean isFirstLaunchApp = AppPrefs.getBoolean2(activity, "key_first_home_guide", true);
                    boolean isNewVersion = AppPrefs.getBoolean2(activity, "key_version_new", false);
                    // Analytics and the ad check run only on a first load, when both
                    // key_first_home_guide and key_version_new read false, the device is online
                    // and the first item has content. Example: a first launch, where
                    // key_first_home_guide is true, skips all of it.
                    if (isFirstLoad) {
                        if (!isFirstLaunchApp && !isNewVersion) {
                            if (CommonUtil.isNetworkConnected(activity)) {
                                if (paperAdapter.items.size() > 0) {
                                    ContentListInfo info = paperAdapter.items.get(0);
                                    if (info.getContent() != null) {
                                        TagContentEnterEvent tagContentEnterEvent = new TagContentEnterEvent(info.getContent().getId(),
                                                "wallpaper", "recommend",
                                                "contentList");
                                        Agent.instance.onEvent(tagContentEnterEvent);
                                        int userPoint = AppPrefs.getInt2(activity, "key_user_point", 0);
                                        boolean newUser = AppPrefs.getBoolean2(activity, "key_new_user_behavior", true);
                                        // The new-user event is sent only while
                                        // key_new_user_behavior reads true, and it carries the
                                        // stored user points and the item's integral value.
                                        if (newUser) {
                                            TagNewUserEvent tagNewUserEvent = new TagNewUserEvent(
                                                    "wallpaperEnter", info.getContent().getId(), userPoint,
                                                    info.getContent().getIntegral());
                                            Agent.instance.onEvent(tagNewUserEvent);
                                        }
                                        // isFirstLoad is true at this point, so if the ad event
                                        // has already arrived, the detail opens with
                                        // isFirstLaunchApp set.
                                        hasFirstItemShown = true;
                                        openAdDetailIfReady(true, isFirstLoad);
                                    }
                                }
                            }
                        }
                    }
                } else {
                    // An empty or null replacement page hides the grid and shows the no-data text.
                    mRecyclerView.setVisibility(View.GONE);
                    errorLayout.setVisibility(View.VISIBLE);
                    noDataText.setVisibility(View.VISIBLE);
                    noNetText.setVisibility(View.GONE);
                }

            } else {
                if (type == 0 && items != null && items.size() > 0) {
                    // Later pages are filtered against the items already listed and then appended
                    // to the adapter's own list in place.
                    List<ContentListInfo> templateInfos = LabelUtils.excludeListed(paperAdapter.items, items);

                    paperAdapter.items.addAll(templateInfos);
                    paperAdapter.notifyDataSetChanged();
                    paperAdapter.notifyDataSetChanged();
                }
            }

            // hasMore is the inverse of pageEnd and tells the helper whether load-more may
            // continue.
            boolean hasMore = !pageEnd;

            if (loadMoreHelper != null) {
                loadMoreHelper.onRefreshFinished(hasMore);
            }

            // Only a non-empty list is saved, so an empty result keeps the last saved JSON.
            if (paperAdapter.items.size() > 0) {
                try {
                    AppPrefs.putPocketLiveValue(activity, "key_wallpaper_home_recommend", GsonUtil.gson.toJson(paperAdapter.items));
                } catch (Exception e) {

                }
            }
        } else {
            // 请求失败.
            if (type == 509) {
                // Error 509 clears the account as in onSystemError; the failure is then tracked
                // and the refresh is ended through the helper's layout.
                clearAccountAndRequestUser();
            }

            trackEvent("02000003");
            if (loadMoreHelper != null && loadMoreHelper.ptrLayout != null) {
                loadMoreHelper.ptrLayout.refreshComplete();
            }

        }
        // Reached after a success with an activity and after any failure, so the flag covers a
        // single response.
        isFirstLoad = false;
    }

    @Override
    public HomeRecommendPresenter createPresenter() {
        return new HomeRecommendPresenter(this);
    }

    /**
     * Static entry point that starts loadContent on the given instance.
     */
    public static void loadData(HomeRecommendFragment fragment, boolean isRefresh) {
        fragment.loadContent(isRefresh);
    }
}

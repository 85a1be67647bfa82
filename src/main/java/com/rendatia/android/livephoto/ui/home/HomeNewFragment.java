/*
 * Shows the home "new" wallpaper grid: the presenter fetches pages and calls back updateView,
 * which fills a two-column HomePaperAdapter and switches between the pull-to-refresh list and an
 * error panel with no-network or no-data text. Pull and load-more gestures go through
 * PtrLoadMoreHelper and the handlers built in onViewCreated, which are given this fragment.
 * WallPaperEvent posts are handled on the main thread and patch or remove single list items. Each
 * patch or removal is written back as JSON to preferences under key_wallpaper_home_new. The views
 * and the helper are only assigned in onViewCreated, so methods that touch them need that step to
 * have run.
 */
package com.rendatia.android.livephoto.ui.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import support.helper.HomeTemplateHelper;

import com.rendatia.android.livephoto.R;
import com.rendatia.android.livephoto.ui.home.adapter.HomePaperAdapter;
import com.rendatia.android.livephoto.ui.home.presenter.IHomeNewPresenter;
import com.rendatia.android.livephoto.ui.widget.WebpGridLayoutManager;
import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;
import com.syvitia.im.core.eventbus.model.WallPaperEvent;
import com.syvitia.im.core.module.model.ContentListInfo;
import com.syvitia.im.core.module.model.UserInfo;
import com.syvitia.im.core.module.model.WallpaperEntry;
import com.syvitia.im.core.utils.GsonUtil;

import app.paper.detail.NewHolderClassProvider;
import app.paper.detail.NewRefreshHandler;
import app.paper.detail.NewLoadMoreHandler;
import app.home.paper.presenter.HomeLatestPresenter;
import app.ui.tracker.ToastUtil;
import app.log.UiLog;
import app.common.CommonUtil;
import app.fragment.BasePresenterFragment;
import app.ui.widget.bridge.loadmore.PtrLoadMoreHelper;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;
import app.billing.AppPrefs;

public class HomeNewFragment extends BasePresenterFragment<IHomeNewPresenter> implements IHomeNewPresenter.View {

    public static final String TAG = "HomeNewFragment";

    public RecyclerView mRecyclerView;

    public RelativeLayout errorLayout;
    public TextView noDataText;

    public TextView noNetText;

    public PtrLoadMoreHelper loadMoreHelper;

    public HomePaperAdapter paperAdapter;

    public PtrClassicFrameLayout ptrFrameLayout;

    /**
     * Starts true and is cleared by the first successful updateView; loadData passes this value to
     * getData as the refresh flag.
     */
    public boolean needRefresh = true;


    /**
     * Creates the fragment with an empty argument bundle, which nothing here reads.
     */
    public static HomeNewFragment newInstance() {
        Bundle args = new Bundle();
        HomeNewFragment fragment = new HomeNewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Only tells the helper to stop refreshing; the null check covers calls made before
     * onViewCreated has created the helper.
     */
    public void autoRefresh() {
        if (loadMoreHelper != null) {
            loadMoreHelper.stopRefresh();
        }
    }

    /**
     * Asks the presenter for a page with a second argument fixed at 0; results come back through
     * updateView or onSystemError.
     */
    public void getData(final boolean isRefresh) {
        getPresenter().getData(isRefresh, 0L);
    }

    /**
     * Checks connectivity before requesting: online, the list frame is shown and data is
     * requested; offline, the frame is hidden and the error panel shows only the no-network text,
     * and no request is made.
     */
    public final void loadData(final boolean isRefresh) {
        UiLog.debug(TAG, "--loadData isRefresh: " + isRefresh);
        if (CommonUtil.isNetworkConnected(getHostActivity())) {
            errorLayout.setVisibility(View.GONE);
            ptrFrameLayout.setVisibility(View.VISIBLE);
            getData(needRefresh);
        } else {
            ptrFrameLayout.setVisibility(View.GONE);
            errorLayout.setVisibility(View.VISIBLE);
            noNetText.setVisibility(View.VISIBLE);
            noDataText.setVisibility(View.GONE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_template_hot, container, false);
        // The isRegistered check avoids registering the same instance twice when its view is
        // recreated; unregistering waits until onDestroy, so events can arrive while no view
        // exists.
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
            // Drops the event when the adapter was never set up or the position no longer exists,
            // for example position 5 in a list of 5 items.
            if (paperAdapter == null || paperAdapter.items == null || position >= paperAdapter.items.size())
                return;
            ContentListInfo info = paperAdapter.items.get(position);
            WallpaperEntry contentEntry = info.getContent();
            // Each field update needs both a matching actionType and matching ids, so an event
            // aimed at a different paper that now sits at this position leaves the item unchanged.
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
            // Purchase status is copied only when it equals 1, so this handler never moves an item
            // to any other status.
            int purchaseStatus = event.purchaseStatus;
            if (purchaseStatus == 1) {
                contentEntry.setPurchaseStatus(purchaseStatus);
            }
            // The adapter redraws the row first, then the same object is stored back at its
            // position before the whole list is saved.
            paperAdapter.updateItem(position, info);
            paperAdapter.items.set(position, info);

            // The saved JSON mirrors the adapter list; a serialization or storage failure is
            // ignored and the in-memory change stays.
            try {
                AppPrefs.putPocketLiveValue(getHostActivity(), "key_wallpaper_home_new", GsonUtil.gson.toJson(paperAdapter.items));
            } catch (Exception e) {

            }
        } else if (108 == action) {
            // 删除列表Item
            int position = event.position;
            // Same bounds check as above, then the item is removed and the shortened list is
            // saved.
            if (paperAdapter == null || paperAdapter.items == null || position >= paperAdapter.items.size())
                return;
            paperAdapter.removeItem(position);
            try {
                AppPrefs.putPocketLiveValue(getHostActivity(), "key_wallpaper_home_new", GsonUtil.gson.toJson(paperAdapter.items));
            } catch (Exception e) {

            }
        }
    }

    /**
     * Shows the presenter's message and puts the load-more footer into its error state when the
     * helper exists.
     */
    @Override
    public void onSystemError(String errMsg) {
        ToastUtil.showMessage(errMsg);
        if (loadMoreHelper != null) {
            loadMoreHelper.onLoadMoreError();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        mRecyclerView = view.findViewById(R.id.recycler_template_hot);
        ptrFrameLayout = view.findViewById(R.id.ptr_frame_template_hot);
        errorLayout = view.findViewById(R.id.lay_template_hot_error);
        noDataText = view.findViewById(R.id.txt_template_hot_no_data);
        noNetText = view.findViewById(R.id.txt_template_hot_no_net);
        // Two columns per row; the holder class provider receives this fragment.
        WebpGridLayoutManager layoutManager = new WebpGridLayoutManager(getHostActivity(), 2, mRecyclerView, new NewHolderClassProvider(this));
        mRecyclerView.setLayoutManager(layoutManager);
        paperAdapter = new HomePaperAdapter(getHostActivity());
        paperAdapter.setShowFollow(true);
        paperAdapter.showCounts = false;

        // The adapter is wrapped so header and footer rows can surround the items; the
        // RecyclerView holds the wrapper, not paperAdapter.
        RecyclerAdapterWithHF recyclerAdapterWithHF = new RecyclerAdapterWithHF(paperAdapter);
        mRecyclerView.setAdapter(recyclerAdapterWithHF);
        // On tap while online, records an event and opens the detail screen for that position with
        // the presenter's current page index and fixed values 119, 2, 0 and false; offline it only
        // shows a network tip.
        paperAdapter.listener = position -> {
            if (CommonUtil.isNetworkConnected(getHostActivity())) {
                trackEvent("02010100");
                ContentListInfo info = paperAdapter.items.get(position);
                // Items without content are not opened.
                if (info.getContent() != null) {
                    HomeTemplateHelper.openDetail(getHostActivity(), position, getPresenter().getPageIndex(),
                            119, 2, 0L, false);
                }
            } else {
                ToastUtil.showTip(R.string.lp_txt_video_tips_network1);
            }
        };

        loadMoreHelper = new PtrLoadMoreHelper(ptrFrameLayout);
        // The refresh and load-more handlers both receive this fragment, and paperAdapter is
        // handed to the helper as well.
        loadMoreHelper.setup(new NewRefreshHandler(this), new NewLoadMoreHandler(this), paperAdapter);
        loadMoreHelper.getLoadMoreContainer().setPreloading(true);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The framework can call this before the view exists or while detached, so refresh work
        // runs only when the fragment is added and has a view.
        if (isVisibleToUser && isAdded() && getView() != null) {
            autoRefresh();
        }
    }

    @Override
    public void updateView(int type, boolean pageEnd, List<ContentListInfo> items, boolean hasFooterView) {
        // Type 0 means success: a non-empty list replaces the adapter contents, while a null or
        // empty list hides the grid and shows the no-data text. hasMore is the inverse of pageEnd,
        // so pageEnd false lets load-more continue. needRefresh is cleared afterwards.
        if (type == 0) {
            if (items != null && items.size() > 0) {
                paperAdapter.replaceItems(items);
                mRecyclerView.setVisibility(View.VISIBLE);
                errorLayout.setVisibility(View.GONE);
            } else {
                mRecyclerView.setVisibility(View.GONE);
                errorLayout.setVisibility(View.VISIBLE);
                noDataText.setVisibility(View.VISIBLE);
                noNetText.setVisibility(View.GONE);
            }
            // 请求成功.

            boolean hasMore = !pageEnd;

            if (loadMoreHelper != null) {
                loadMoreHelper.onRefreshFinished(hasMore);
            }

            needRefresh = false;

        } else {
            // 请求失败.
            if (loadMoreHelper != null) {
                // On failure the refresh is ended with no more pages, and the footer is put into
                // its error state.
                loadMoreHelper.onRefreshFinished(false);
            }
            if (loadMoreHelper != null) {
                loadMoreHelper.onLoadMoreError();
            }
        }
    }

    @Override
    public IHomeNewPresenter createPresenter() {
        return new HomeLatestPresenter(this);
    }

    /**
     * Static entry points that set needRefresh on, or start loadData for, the given instance.
     */
    public static void setNeedRefresh(HomeNewFragment owner, boolean value) {
        owner.needRefresh = value;
    }

    public static void loadDataFor(HomeNewFragment owner, boolean isRefresh) {
        owner.loadData(isRefresh);
    }
}

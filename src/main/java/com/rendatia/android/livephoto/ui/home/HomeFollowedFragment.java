/*
 * Shows two pull-to-refresh lists that take turns on screen: a two-column grid of wallpaper
 * content from followed authors, and a vertical list of recommended users that appears when the
 * server reports the no-followers error. Every request starts in loadData, which checks
 * connectivity and then asks the presenter; the presenter answers through onGetData,
 * onUpdateRecUserList and onFollowUser, which fill the adapters and switch visibility. The flags
 * isFirstLoad and isUserRefresh remember whether the pending request was a refresh, so each
 * callback knows whether to replace items or append them. An EventBus subscription patches single
 * grid items and caches the whole list in prefs.
 */
package com.rendatia.android.livephoto.ui.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.billing.AppPrefs;

import com.rendatia.android.livephoto.R;
import com.rendatia.android.livephoto.ui.home.adapter.HomePaperFollowAdapter;
import com.rendatia.android.livephoto.ui.home.presenter.IHomeFollowedPresenter;
import com.rendatia.android.livephoto.ui.search.adapter.SearchUserAdapter;
import com.rendatia.android.livephoto.ui.widget.WebpGridLayoutManager;
import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;
import com.syvitia.im.core.constant.ErrCode;
import com.syvitia.im.core.eventbus.model.WallPaperEvent;
import com.syvitia.im.core.module.model.ContentListInfo;
import com.syvitia.im.core.module.model.SearchUserInfo;
import com.syvitia.im.core.module.model.UserInfo;
import com.syvitia.im.core.module.model.WallpaperEntry;
import com.syvitia.im.core.utils.GsonUtil;

import app.paper.detail.FollowedHolderClassProvider;
import app.paper.detail.FollowedItemClickListener;
import app.paper.detail.SearchUserListener;
import app.paper.detail.FollowedRefreshNoCheckHandler;
import app.paper.detail.FollowedLoadMoreHandler;
import app.paper.detail.FollowedRefreshHandler;
import app.paper.detail.FollowedLoadMoreNoop;
import app.home.paper.presenter.HomeFollowedPresenter;
import app.ui.tracker.ToastUtil;
import app.ui.widget.bridge.loadmore.PtrLoadMoreHelper;
import app.fragment.BasePresenterFragment;
import app.common.CommonUtil;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

public class HomeFollowedFragment extends BasePresenterFragment<HomeFollowedPresenter> implements IHomeFollowedPresenter.View {

    public PtrClassicFrameLayout paperRefreshLayout;
    public RecyclerView mRecyclerView;

    public HomePaperFollowAdapter paperAdapter;
    public RecyclerAdapterWithHF paperHeaderAdapter;
    public PtrLoadMoreHelper paperloadHelper;

    public RelativeLayout errorLayout;
    public TextView userEmptyText;
    public TextView noNetText;
    public LinearLayout emptyLayout;

    public PtrClassicFrameLayout userRefreshLayout;
    public RecyclerView userRecyclerView;
    public SearchUserAdapter userAdapter;
    public RecyclerAdapterWithHF userHeaderAdapter;
    public PtrLoadMoreHelper userloadHelper;

    /**
     * True while the pending paper request is a refresh, so onGetData replaces the grid and
     * scrolls to the top; false makes it append a page. It is written by loadData and by
     * setFirstLoad.
     */
    public boolean isFirstLoad = true;
    /**
     * Plays the same replace-or-append role for the recommended-user list, but only loadData with
     * a non-zero index writes it.
     */
    public boolean isUserRefresh = true;

    public HomeFollowedFragment() {
    }

    /**
     * Always attaches an empty Bundle; the fragment reads no arguments.
     */
    public static HomeFollowedFragment newInstance() {
        Bundle args = new Bundle();
        HomeFollowedFragment fragment = new HomeFollowedFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View rootView = inflater.inflate(R.layout.fragment_home_followed, container, false);
        initViews(rootView);

        // onCreateView can run again on the same instance when the view is recreated, and EventBus
        // throws if a subscriber registers twice; registration is undone only in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Loads at once only if the page is already visible; otherwise setUserVisibleHint starts
        // the load when the tab is shown.
        if (getUserVisibleHint()) {
            refreshData();
        }
        return rootView;
    }

    public void initViews(View rootView) {
        paperRefreshLayout = rootView.findViewById(R.id.ptr_frame_home_followed);
        mRecyclerView = rootView.findViewById(R.id.recycler_home_followed);

        paperAdapter = new HomePaperFollowAdapter(getHostActivity());
        // The grid has two columns, and the holder-class provider is handed this fragment.
        WebpGridLayoutManager layoutManager = new WebpGridLayoutManager(getHostActivity(), 2, mRecyclerView, new FollowedHolderClassProvider(this));
        mRecyclerView.setLayoutManager(layoutManager);

        paperHeaderAdapter = new RecyclerAdapterWithHF(paperAdapter);
        mRecyclerView.setAdapter(paperHeaderAdapter);

        paperAdapter.listener = new FollowedItemClickListener(this);

        errorLayout = rootView.findViewById(R.id.lay_search_user_error);
        userEmptyText = rootView.findViewById(R.id.txt_search_user_no_data);
        noNetText = rootView.findViewById(R.id.txt_search_user_no_net);
        emptyLayout = rootView.findViewById(R.id.lay_home_followed_empty);
        userRefreshLayout = rootView.findViewById(R.id.ptr_frame_home_user_followed);
        userRecyclerView = rootView.findViewById(R.id.recycler_home_user_followed);

        userAdapter = new SearchUserAdapter(getHostActivity(), "");
        userHeaderAdapter = new RecyclerAdapterWithHF(userAdapter);

        LinearLayoutManager userLayoutMgr = new LinearLayoutManager(getHostActivity());
        userLayoutMgr.setOrientation(LinearLayoutManager.VERTICAL);
        userRecyclerView.setLayoutManager(userLayoutMgr);
        userRecyclerView.setAdapter(userHeaderAdapter);

        userAdapter.itemListener = new SearchUserListener(this);


        // The paper list gets a refresh handler and a load-more handler, while the user list gets
        // FollowedLoadMoreNoop for load-more; both helpers have preloading turned on.
        paperloadHelper = new PtrLoadMoreHelper(paperRefreshLayout);
        paperloadHelper.setup(new FollowedRefreshNoCheckHandler(this), new FollowedLoadMoreHandler(this), paperAdapter);
        paperloadHelper.getLoadMoreContainer().setPreloading(true);
        paperRefreshLayout.disableWhenHorizontalMove(true);
        userloadHelper = new PtrLoadMoreHelper(userRefreshLayout);
        userloadHelper.setup(new FollowedRefreshHandler(this), new FollowedLoadMoreNoop(this), userAdapter);
        userloadHelper.getLoadMoreContainer().setPreloading(true);
        userRefreshLayout.disableWhenHorizontalMove(true);

        // Starting state: the grid is shown and both the empty layout and the user list are
        // hidden.
        paperRefreshLayout.setVisibility(View.VISIBLE);
        emptyLayout.setVisibility(View.GONE);
        userRefreshLayout.setVisibility(View.GONE);

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint can arrive before the view exists; the isAdded and getView checks keep it from
        // touching views that are not inflated yet, and onCreateView handles that earlier case.
        if (isVisibleToUser && isAdded() && getView() != null) {
            refreshData();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * A refresh is loadData(true, 0); any exception is printed and swallowed, so neither a
     * visibility change nor view creation fails because of a load.
     */
    public void refreshData() {
        try {
            loadData(true, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(WallPaperEvent event) {
        // Only ACTION_COMMENT events are handled; event.position must index paperAdapter.items.
        if (event.action == WallPaperEvent.ACTION_COMMENT) {
            int position = event.position;
            if (paperAdapter == null || paperAdapter.items == null || position >= paperAdapter.items.size()) {
                return;
            }
            ContentListInfo info = paperAdapter.items.get(position);
            WallpaperEntry entry = info.getContent();
            // Each field changes only when actionType matches; comment and like counts also need
            // the entry id to equal event.paperId, and the follow state needs the author's userId
            // to match.
            if (event.commentCount >= 0 && event.actionType == WallPaperEvent.TYPE_COMMENT && entry.getId() == event.paperId) {
                entry.setCommentCount(event.commentCount);
            }
            if (event.userId > 0 && event.actionType == WallPaperEvent.TYPE_USERLIKE) {
                UserInfo userInfo = entry.getAuthor();
                if (userInfo != null && entry.getUserId() == event.userId) {
                    userInfo.setIsFollowed(event.followType);
                }
            }
            if (event.paperId > 0 && event.actionType == WallPaperEvent.TYPE_PAPER_LIKE && entry.getId() == event.paperId) {
                entry.setLikeCount(event.likeCount);
                entry.setIsLiked(event.likeType);
            }
            if (event.purchaseStatus == 1 && event.actionType == 4) {
                entry.setPurchaseStatus(event.purchaseStatus);
            }
            // After patching the row, the whole list is serialized to JSON and stored under
            // key_detail_paper_list.
            paperAdapter.updateItem(position, info);
            List<ContentListInfo> infos = paperAdapter.items;
            infos.set(position, info);
            try {
                String data = GsonUtil.gson.toJson(infos);
                AppPrefs.putPocketLiveValue(getHostActivity(), "key_detail_paper_list", data);
            } catch (Exception e) {
                // caching the list is best effort
            }
        }
    }

    @Override
    public void onGetData(int code, String errMsg, boolean isRefresh, int requestCount, List<ContentListInfo> infos) {
        if (code == 0) {
            // A load-more reply passes true to onRefreshFinished and a refresh reply passes false;
            // either way the paper helper's spinner ends.
            if (!isRefresh) {
                setRefreshComplete(true, 0);
            } else {
                setRefreshComplete(false, 0);
            }
            emptyLayout.setVisibility(View.GONE);
            // When isFirstLoad is set, the grid is replaced, or errorLayout with the no-data text
            // is shown if the list is empty. Otherwise a non-empty page is appended and the grid
            // is redrawn whole.
            if (isFirstLoad) {
                paperRefreshLayout.setVisibility(View.VISIBLE);
                userRefreshLayout.setVisibility(View.GONE);
                if (infos != null && infos.size() > 0) {
                    mRecyclerView.scrollToPosition(0);
                    paperAdapter.replaceItems(infos);
                    errorLayout.setVisibility(View.GONE);
                    userEmptyText.setVisibility(View.GONE);
                    mRecyclerView.setVisibility(View.VISIBLE);
                } else {
                    errorLayout.setVisibility(View.VISIBLE);
                    noNetText.setVisibility(View.GONE);
                    userEmptyText.setVisibility(View.VISIBLE);
                    mRecyclerView.setVisibility(View.GONE);
                }
            } else {
                if (code == 0 && infos != null && infos.size() > 0) {
                    paperAdapter.items.addAll(infos);
                    paperAdapter.notifyDataSetChanged();
                }
            }
        } else {
            // Every error except the no-followers code is toasted.
            if (code != ErrCode.MM_ERR_PAPER_NO_FOLLOWERS) {
                ToastUtil.showMessage(errMsg);
            }
            setRefreshComplete(false, 0);
            // 301: show the empty state together with recommended users
            if (code == ErrCode.MM_ERR_PAPER_NO_FOLLOWERS) {
                setRefreshComplete(false, 0);
                paperRefreshLayout.setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.VISIBLE);
                userRefreshLayout.setVisibility(View.VISIBLE);
                // The user list is requested as a refresh here without going through loadData, so
                // isUserRefresh keeps its earlier value; it starts as true, so the first reply
                // replaces items.
                getPresenter().getRecUserList(true);
            } else {
                userRefreshLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onUpdateRecUserList(int code, boolean hasMore, int requestCount, List<SearchUserInfo> infos) {
        // On success the user helper is finished through setRefreshComplete(false, 1), and
        // isUserRefresh picks replace or append. On failure the ptr layout is only told the
        // refresh is complete.
        if (code == 0) {
            setRefreshComplete(false, 1);
            if (isUserRefresh) {
                if (code == 0 && infos != null && infos.size() > 0) {
                    userAdapter.replaceItems(infos);
                }
            } else {
                if (code == 0 && infos != null && infos.size() > 0) {
                    userAdapter.items.addAll(infos);
                    userAdapter.notifyDataSetChanged();
                }
            }
        } else {
            if (userloadHelper != null && userloadHelper.ptrLayout != null) {
                userloadHelper.ptrLayout.refreshComplete();
            }
        }
    }

    @Override
    public void onFollowUser(int code, boolean isFollow, int index, SearchUserInfo info) {
        // isFollowed becomes 1 or 0 to match the result, and the follow count is written back
        // unchanged. index must be a valid position in userAdapter.items, or set throws
        // IndexOutOfBoundsException.
        if (code == 0) {
            int followerCount = info.getFollowCount();
            if (isFollow) {
                info.setIsFollowed(1);
                info.setFollowCount(followerCount);
            } else {
                info.setIsFollowed(0);
                info.setFollowCount(followerCount);
            }
            userAdapter.items.set(index, info);
            // notifies the change of the single item at index
            userAdapter.notifyItemRangeChanged(index, 1);
        }
    }

    @Override
    public HomeFollowedPresenter createPresenter() {
        return new HomeFollowedPresenter(this, getHostActivity());
    }

    /**
     * An index of 0 selects the paper helper and any other value selects the user helper; a helper
     * still null before initViews is skipped.
     */
    public final void setRefreshComplete(boolean flag, int index) {
        if (index == 0) {
            if (paperloadHelper != null) paperloadHelper.onRefreshFinished(flag);
        } else {
            if (userloadHelper != null) userloadHelper.onRefreshFinished(flag);
        }
    }

    /**
     * flag means refresh and index picks the list: 0 for papers, anything else for recommended
     * users. For example, loadData(false, 0) clears isFirstLoad, so the next onGetData appends.
     * When offline, nothing is requested and the paper grid is swapped for the no-network error,
     * whatever the index.
     */
    public final void loadData(boolean flag, int index) {
        if (CommonUtil.isNetworkConnected(getHostActivity())) {
            errorLayout.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
            if (index == 0 ) {
                isFirstLoad = flag;
                getPresenter().getData(flag, getHostActivity());
            }else {
                isUserRefresh = flag;
                // A user refresh empties the adapter before the request, so stale rows don't
                // linger while the request runs.
                if (flag) {
                    if (userAdapter != null) {
                        userAdapter.clear();
                    }
                }
                getPresenter().getRecUserList(flag);
            }
        } else {
            mRecyclerView.setVisibility(View.GONE);
            errorLayout.setVisibility(View.VISIBLE);
            noNetText.setVisibility(View.VISIBLE);
            userEmptyText.setVisibility(View.GONE);
            ToastUtil.showTip(R.string.lp_txt_video_tips_network1);
        }
    }

    /**
     * These static helpers let code outside the instance read the adapter and presenter, set
     * isFirstLoad and start loadData.
     */
    public static HomePaperFollowAdapter getPaperAdapter(HomeFollowedFragment owner) {
        return owner.paperAdapter;
    }

    public static void setFirstLoad(HomeFollowedFragment owner, boolean value) {
        owner.isFirstLoad = value;
    }

    public static HomeFollowedPresenter getPresenter(HomeFollowedFragment owner) {
        return owner.getPresenter();
    }

    public static void loadDataFor(HomeFollowedFragment owner, boolean flag, int index) {
        owner.loadData(flag, index);
    }

    /**
     * Returns value unchanged; owner is not used.
     */
    public static int echoInt(HomeFollowedFragment owner, int value) {
        return value;
    }
}

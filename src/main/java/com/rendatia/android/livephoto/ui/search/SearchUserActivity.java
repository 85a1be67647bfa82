/*
 * Shows a paged, pull-to-refresh list of users matching a search keyword, which comes from the
 * saved-state bundle or the launching intent. onCreate reads the keyword, builds the list inside a
 * header/footer wrapper, and connects refresh and load-more handlers through a PtrLoadMoreHelper.
 * loadData resets state on refresh, then either asks the presenter for a page or shows the offline
 * view. The presenter answers through updateView, onFollowUser and onSystemError, and the
 * refreshing flag set by loadData decides whether updateView replaces or appends. EventBus events
 * patch single rows after the activity registers in onCreate.
 */
package com.rendatia.android.livephoto.ui.search;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rendatia.android.livephoto.R;
import com.rendatia.android.livephoto.ui.search.adapter.SearchUserAdapter;
import com.rendatia.android.livephoto.ui.search.presenter.ISearchUserPresenter;
import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;
import com.syvitia.app.framework.wl.ui.BaseActivity;
import com.syvitia.im.core.eventbus.model.WallPaperEvent;
import com.syvitia.im.core.module.model.SearchUserInfo;

import app.search.ui.SearchUserCloseListener;
import app.search.ui.SearchUserItemListener;
import app.search.ui.SearchUserLoadMoreHandler;
import app.search.ui.SearchUserRefreshHandler;
import app.search.presenter.SearchUserPresenter;
import app.common.CommonUtil;
import app.ui.tracker.ToastUtil;
import app.ui.widget.bridge.loadmore.PtrLoadMoreHelper;
import app.utils.LogUtil;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchUserActivity extends BaseActivity<ISearchUserPresenter> implements ISearchUserPresenter.View {
    public static final String TAG = SearchTagFragment.class.getSimpleName();
    public RecyclerView mRecyclerView;
    public PtrClassicFrameLayout refreshLayout;
    public TextView noNetText;
    public RelativeLayout backTitleLayout, errorLayout;
    public RecyclerAdapterWithHF headerFooterAdapter;
    public SearchUserAdapter userAdapter;
    public String keyword;
    public boolean refreshing = true;
    public PtrLoadMoreHelper loadMoreHandler;
    public int page = 1;

    /**
     * Stores the flag on the given activity and returns the same value, so the assignment can be
     * used inside an expression.
     */
    public static boolean setRefreshing(SearchUserActivity activity, boolean refreshing) {
        activity.refreshing = refreshing;
        return refreshing;
    }

    /**
     * Stores the page on the given activity and returns it; loadData never advances page itself,
     * so a load-more request asks for whatever page holds at that moment.
     */
    public static int setPage(SearchUserActivity activity, int page) {
        activity.page = page;
        return page;
    }

    /**
     * The keyword goes under "extra_search_keyword", the same key loadKeyword reads back.
     */
    public static void start(Activity context, String keyword) {
        Intent intent = new Intent(context, SearchUserActivity.class);
        intent.putExtra("extra_search_keyword", keyword);
        context.startActivity(intent);
    }

    /**
     * Must run after loadKeyword, because the adapter is built with keyword and the auto-refresh
     * check below depends on it.
     */
    private void initView() {
        mRecyclerView = findViewById(R.id.recycler_search_user);
        refreshLayout = findViewById(R.id.ptr_search_user);
        noNetText = findViewById(R.id.txt_search_user_no_data);
        errorLayout = findViewById(R.id.lay_search_user_error);
        noNetText = findViewById(R.id.txt_search_user_no_net);

        backTitleLayout = findViewById(R.id.lay_back_title);
        backTitleLayout.setOnClickListener(new SearchUserCloseListener(this));

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        ((LinearLayoutManager) layoutManager).setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);

        userAdapter = new SearchUserAdapter(this, keyword);
        // The RecyclerView gets the wrapper so header and footer rows can be shown, while row data
        // is changed through userAdapter.
        headerFooterAdapter = new RecyclerAdapterWithHF(userAdapter);
        mRecyclerView.setAdapter(headerFooterAdapter);
        userAdapter.itemListener = new SearchUserItemListener(this);

        loadMoreHandler = new PtrLoadMoreHelper(refreshLayout);
        loadMoreHandler.setup(new SearchUserRefreshHandler(this), new SearchUserLoadMoreHandler(this), userAdapter);
        loadMoreHandler.getLoadMoreContainer().setPreloading(true);

        // A refresh starts on its own only when the keyword is non-empty and the list has no rows.
        // For example, "cat" with 0 items triggers autoRefresh, while null or "" leaves the list
        // empty and sends no request.
        if (keyword == null) {
            userAdapter.clear();
        }
        userAdapter.setKeyWord(keyword);
        if (!TextUtils.isEmpty(keyword) && userAdapter.getItemCount() == 0) {
            refreshLayout.autoRefresh();
        }

    }

    /**
     * A non-null bundle always wins over the intent. If that bundle lacks the key, keyword comes
     * from the intent.
     */
    public void loadKeyword(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            keyword = savedInstanceState.getString("extra_search_keyword", getIntent().getStringExtra("extra_search_keyword"));
        } else {
            keyword = getIntent().getStringExtra("extra_search_keyword");
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_user);
        loadKeyword(savedInstanceState);
        initView();
        // Registered after initView so that incoming events find userAdapter already built;
        // onDestroy unregisters it.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public ISearchUserPresenter createPresenter() {
        return new SearchUserPresenter(this, this);
    }

    /**
     * 加载数据
     */
    public static void loadData(SearchUserActivity activity, boolean isRefresh) {
        LogUtil.log("--loadData isRefresh: ", isRefresh, TAG);
        // Recorded here so that updateView, which runs when the presenter answers, knows whether
        // to replace the rows or append to them.
        activity.refreshing = isRefresh;
        // A refresh clears the current rows and restarts at page 1, while load-more keeps both.
        if (isRefresh) {
            if (activity.userAdapter != null) {
                activity.userAdapter.clear();
            }
            activity.page = 1;
        }
        if (CommonUtil.isNetworkConnected(activity)) {
            activity.refreshLayout.setVisibility(View.VISIBLE);
            activity.errorLayout.setVisibility(View.GONE);
            activity.getPresenter().getRecommendList(isRefresh, activity.keyword, activity.page);
        } else {
            activity.refreshLayout.setVisibility(View.GONE);
            activity.errorLayout.setVisibility(View.VISIBLE);
            activity.noNetText.setVisibility(View.VISIBLE);

        }
    }

    /**
     * Handles only ACTION_COMMENT events whose position is below the item count. The follow state
     * is copied only for TYPE_USERLIKE events with a positive userId that matches the row's id,
     * yet the row is redrawn whenever the position passes the check.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(WallPaperEvent event) {
        if (event.action == WallPaperEvent.ACTION_COMMENT) {
            int position = event.position;
            if (userAdapter != null && userAdapter.items != null && position < userAdapter.items.size()) {
                SearchUserInfo userInfo = userAdapter.items.get(position);
                if (event.userId > 0 && event.actionType == WallPaperEvent.TYPE_USERLIKE && userInfo.getId() == event.userId) {
                    //回传视频关注(喜好)
                    userInfo.setIsFollowed(event.followType);
                }
                userAdapter.updateItem(position, userInfo);
            }
        }
    }


    @Override
    public void onFollowUser(int errorCode, boolean like, int index, SearchUserInfo userInfo) {
        // On success, isFollowed becomes 1 for a follow and 0 otherwise, and the object is stored
        // back at index so that only that row is redrawn.
        if (errorCode == 0) {
            int followerCount = userInfo.getFollowCount();
            if (like) {
                userInfo.setIsFollowed(1);
                userInfo.setFollowCount(followerCount);
            } else {
                userInfo.setIsFollowed(0);
                userInfo.setFollowCount(followerCount);
            }
            userAdapter.items.set(index, userInfo);
            userAdapter.notifyItemChanged(index);
        }
    }

    @Override
    public void onSystemError(String error) {
        if (!TextUtils.isEmpty(error)) {
            ToastUtil.showMessage(error);
        }
        // Tells the helper that loading failed, whether or not a message was shown.
        if (loadMoreHandler != null) {
            loadMoreHandler.onLoadMoreError();
        }
    }

    @Override
    public void updateView(int errorCode, boolean hasNext, int totalCount, List<SearchUserInfo> users, String keyword) {
        // Results with a non-zero errorCode are ignored.
        if (errorCode == 0) {
            if (this.refreshing) {
                System.currentTimeMillis();
                // A refresh replaces the rows only when the result is non-empty. Because loadData
                // already cleared them, an empty result leaves the list empty.
                if (users != null && users.size() > 0) {
                    userAdapter.replaceItems(users);
                }
            } else if (users != null && users.size() > 0) {
                userAdapter.items.addAll(users);
                userAdapter.notifyDataSetChanged();
            }
            // The helper is told whether the list is finished; for example, hasNext false passes
            // true.
            boolean refresh = !hasNext;
            if (loadMoreHandler != null) {
                loadMoreHandler.onRefreshFinished(refresh);
            }
            // Reset so that later results append until loadData is called with isRefresh true
            // again.
            this.refreshing = false;
        }
    }
}

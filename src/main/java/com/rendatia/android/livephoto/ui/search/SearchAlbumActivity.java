/*
 * Shows album search results for one keyword in a two-column grid with pull-to-refresh and
 * load-more. The keyword comes from the launching intent, or from the saved state when one exists.
 * Loads go through the static loadData, which resets the list and page on a refresh and then asks
 * the presenter for that page. The presenter answers through updateView or onSystemError. The
 * isRefresh and page fields are shared with code that holds the activity through the static
 * setters, and isRefresh decides whether a result replaces the list or is appended to it.
 */
package com.rendatia.android.livephoto.ui.search;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rendatia.android.livephoto.R;
import com.rendatia.android.livephoto.ui.search.adapter.SearchAlbumAdapter;
import com.rendatia.android.livephoto.ui.search.presenter.ISearchAlbumPresenter;
import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;
import com.syvitia.app.framework.wl.ui.BaseActivity;
import com.syvitia.im.core.eventbus.model.AlbumEvent;
import com.syvitia.im.core.module.model.AlbumInfo;

import app.utils.LogUtil;
import app.ui.tracker.ToastUtil;
import app.ui.widget.bridge.grid.SpacingDecoration;
import app.ui.widget.bridge.loadmore.PtrLoadMoreHelper;
import app.log.DisplayUtils;
import app.common.CommonUtil;
import app.search.ui.SearchAlbumLoadMoreHandler;
import app.search.ui.SearchAlbumRefreshHandler;
import app.search.presenter.AlbumListPresenterImpl;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchAlbumActivity extends BaseActivity<AlbumListPresenterImpl> implements ISearchAlbumPresenter.View {
    public static final String TAG = "SearchAlbumActivity";

    public PtrClassicFrameLayout refreshLayout;
    public RelativeLayout errorLayout;
    public TextView noNetText;
    public RecyclerView mRecyclerView;
    public RecyclerAdapterWithHF headerAdapter;

    public String keyword;
    public boolean isRefresh = true;
    public int page = 1;

    public SearchAlbumAdapter albumAdapter;
    public PtrLoadMoreHelper loadMoreHelper;

    /**
     * Static setter so code holding the activity can mark the next result as a refresh (replace)
     * or an append; it returns the value it stored.
     */
    public static boolean setRefreshing(SearchAlbumActivity context, boolean isRefresh) {
        context.isRefresh = isRefresh;
        return isRefresh;
    }

    /**
     * The keyword travels under the same extra key that onCreate reads back.
     */
    public static void start(Activity context, String keyword) {
        Intent intent = new Intent(context, SearchAlbumActivity.class);
        intent.putExtra("extra_search_keyword", keyword);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_album);
        // When the saved bundle lacks the key, getString falls back to the intent extra, so a
        // recreated activity still gets a keyword.
        if (savedInstanceState != null) {
            keyword = savedInstanceState.getString("extra_search_keyword", getIntent().getStringExtra("extra_search_keyword"));
        } else {
            keyword = getIntent().getStringExtra("extra_search_keyword");
        }
        getTitleBarView().setTitle(R.string.lp_wallpaper_txt_album);
        refreshLayout = findViewById(R.id.ptr_search_user);
        errorLayout = findViewById(R.id.lay_search_user_error);
        TextView noDataText = findViewById(R.id.txt_search_user_no_data);
        noNetText = findViewById(R.id.txt_search_user_no_net);
        mRecyclerView = findViewById(R.id.recycler_search_user);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.addItemDecoration(new SpacingDecoration(DisplayUtils.dp2px(8f)));

        albumAdapter = new SearchAlbumAdapter(this);
        // The adapter gets the keyword and count display before any data arrives, so the first
        // rows it binds already use them.
        albumAdapter.keyword = keyword;
        albumAdapter.showCounts = true;
        headerAdapter = new RecyclerAdapterWithHF(albumAdapter);
        mRecyclerView.setAdapter(headerAdapter);
        albumAdapter.itemListener = (position, item) -> AlbumDetailsActivity.start(SearchAlbumActivity.this, item);

        // The helper ties the pull-to-refresh layout, both handlers and the album adapter
        // together, and preloading lets the next page be requested before the user reaches the
        // very end.
        loadMoreHelper = new PtrLoadMoreHelper(refreshLayout);
        loadMoreHelper.setup(new SearchAlbumRefreshHandler(this), new SearchAlbumLoadMoreHandler(this), albumAdapter);
        loadMoreHelper.getLoadMoreContainer().setPreloading(true);
        // With no keyword there is nothing to search, so any rows are dropped before autoRefresh
        // starts the first pull.
        if (keyword == null) {
            albumAdapter.clear();
        }
        albumAdapter.keyword = keyword;
        refreshLayout.autoRefresh();

        // Registration is paired with unregister in onDestroy, so album events reach this activity
        // only while it exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AlbumEvent event) {
        for (AlbumInfo item : albumAdapter.items) {
            if (item.getId() == event.id) {
                item.setLikeCount(event.likeCount);
                item.setLiked(event.isLike);
                break;
            }
        }
        albumAdapter.notifyDataSetChanged();
    }

    @Override
    public AlbumListPresenterImpl createPresenter() {
        return new AlbumListPresenterImpl(this, this);
    }

    @Override
    public void onSystemError(String errMsg) {
        if (!TextUtils.isEmpty(errMsg)) {
            ToastUtil.showMessage(errMsg);
        }
        if (loadMoreHelper != null) {
            loadMoreHelper.onLoadMoreError();
        }
    }

    @Override
    public void updateView(int requestType, boolean isEndPage, int allCount, List<AlbumInfo> models, String desc) {
        // Only request type 0 is handled here, and results for any other type are ignored.
        if (requestType == 0) {
            if (isRefresh) {
                long currentTime = System.currentTimeMillis();
                // An empty refresh result leaves the adapter as it is, which is already empty
                // because loadData cleared it on refresh.
                if (models != null && models.size() > 0) albumAdapter.replaceItems(models);
            } else {
                if (models != null && models.size() > 0) {
                    albumAdapter.items.addAll(models);
                    albumAdapter.notifyDataSetChanged();
                }
            }
            // More pages remain only when this one was not the last. For example, isEndPage true
            // passes false to the helper.
            boolean loadMoreState = !isEndPage;
            if (loadMoreHelper != null) {
                loadMoreHelper.onRefreshFinished(loadMoreState);
            }
            // Once one result has arrived, later results are appended unless isRefresh is set
            // again through setRefreshing or loadData.
            isRefresh = false;
        }
    }

    /**
     * Static setter so code holding the activity can choose which page the next loadData requests.
     */
    public static int setPage(SearchAlbumActivity context, int page) {
        context.page = page;
        return page;
    }

    /**
     * Stores the mode first, so updateView later knows whether to replace or append. A refresh
     * clears the list and restarts at page 1. Otherwise the current page value is used unchanged.
     */
    public static void loadData(SearchAlbumActivity context, boolean isRefresh) {
        context.isRefresh = isRefresh;
        LogUtil.log("--loadData isRefresh: ", isRefresh, TAG);
        if (isRefresh) {
            if (context.albumAdapter != null) {
                context.albumAdapter.clear();
            }
            context.page = 1;
        }
        if (CommonUtil.isNetworkConnected(context)) {
            context.refreshLayout.setVisibility(View.VISIBLE);
            context.errorLayout.setVisibility(View.GONE);
            context.getPresenter().getRecommendList(isRefresh, context.keyword, context.page);
        } else {
            context.refreshLayout.setVisibility(View.GONE);
            context.errorLayout.setVisibility(View.VISIBLE);
            context.noNetText.setVisibility(View.VISIBLE);
        }
    }
}

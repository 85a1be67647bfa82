/*
 * Shows a two-column paged grid of content entries matching a search keyword, taken from the
 * saved-state bundle or the launching intent. onCreate reads the keyword, builds the grid and its
 * header/footer wrapper, and connects refresh and load-more handlers through a PtrLoadMoreHelper.
 * loadData either asks the presenter for a page or shows the offline view, and updateView replaces
 * or appends rows depending on the refreshing flag. EventBus events patch the comment, follow,
 * like and purchase state of one entry, and each such event saves the whole list as JSON in
 * preferences.
 */
package com.rendatia.android.livephoto.ui.search;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rendatia.android.livephoto.R;
import com.rendatia.android.livephoto.ui.search.adapter.SearchPaperAdapter;
import com.rendatia.android.livephoto.ui.search.presenter.ISearchVideoPresenter;
import com.rendatia.android.livephoto.ui.widget.WebpGridLayoutManager;
import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;
import com.syvitia.app.framework.wl.ui.BaseActivity;
import com.syvitia.im.core.eventbus.model.WallPaperEvent;
import com.syvitia.im.core.module.model.ContentListInfo;
import com.syvitia.im.core.module.model.UserInfo;
import com.syvitia.im.core.module.model.WallpaperEntry;
import com.syvitia.im.core.utils.GsonUtil;

import app.search.presenter.SearchVideoPresenterImpl;
import app.search.ui.SearchVideoCloseListener;
import app.search.ui.SearchVideoHolderFactory;
import app.search.ui.SearchVideoItemListener;
import app.search.ui.SearchVideoRefreshHandler;
import app.search.ui.SearchVideoLoadMoreHandler;
import app.billing.AppPrefs;
import app.ui.widget.bridge.loadmore.PtrLoadMoreHelper;
import app.ui.widget.bridge.grid.SpacingDecoration;
import app.log.DisplayUtils;
import app.common.CommonUtil;
import app.utils.LogUtil;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 搜索大家制作的视频
 */
public class SearchVideoActivity extends BaseActivity<ISearchVideoPresenter> implements ISearchVideoPresenter.View {

    public static final String TAG = SearchTagFragment.class.getSimpleName();

    public RecyclerView mRecyclerView;
    public PtrClassicFrameLayout refreshLayout;
    public RelativeLayout backTitleLayout, errorLayout;
    public TextView noNetText;
    public RecyclerAdapterWithHF headerFooterAdapter;
    public SearchPaperAdapter paperAdapter;
    public String keyword;
    public boolean refreshing = true;
    public PtrLoadMoreHelper loadMoreHandler;
    public int page = 1;

    /**
     * Static accessor that gives outside handler classes access to the adapter.
     */
    public static SearchPaperAdapter getAdapter(SearchVideoActivity activity) {
        return activity.paperAdapter;
    }

    /**
     * Static entry point that forwards to loadData.
     */
    public static void reload(SearchVideoActivity activity, boolean isRefresh) {
        activity.loadData(isRefresh);
    }

    /**
     * Stores the flag on the given activity and returns it, so the assignment can be used inside
     * an expression.
     */
    public static boolean setRefreshing(SearchVideoActivity activity, boolean refreshing) {
        activity.refreshing = refreshing;
        return refreshing;
    }

    /**
     * Stores the page on the given activity and returns it; loadData never advances page itself.
     */
    public static int setPage(SearchVideoActivity activity, int page) {
        activity.page = page;
        return page;
    }

    /**
     * Must run after loadKeyword, because the adapter and the auto-refresh check both use keyword.
     */
    private void initView() {
        mRecyclerView = findViewById(R.id.recycler_search_video);
        refreshLayout = findViewById(R.id.ptr_search_video);
        noNetText = findViewById(R.id.txt_search_video_no_data);
        errorLayout = findViewById(R.id.lay_search_video_error);
        noNetText = findViewById(R.id.txt_search_video_no_net);

        backTitleLayout = findViewById(R.id.lay_back_title);
        backTitleLayout.setOnClickListener(new SearchVideoCloseListener(this));
        // Two-column grid; the manager receives the RecyclerView and a holder factory bound to
        // this activity.
        WebpGridLayoutManager grid = new WebpGridLayoutManager(this, 2,mRecyclerView, new SearchVideoHolderFactory(this));
        mRecyclerView.setLayoutManager(grid);
        // Gap between cells is 6 dp, converted to pixels by DisplayUtils.dp2px.
        int dp5 = DisplayUtils.dp2px(6.0F);
        SpacingDecoration spac = new SpacingDecoration(dp5);
        mRecyclerView.addItemDecoration(spac);

        paperAdapter = new SearchPaperAdapter(this, keyword);
        headerFooterAdapter = new RecyclerAdapterWithHF(paperAdapter);
        paperAdapter.itemListener = new SearchVideoItemListener(this);
        mRecyclerView.setAdapter(headerFooterAdapter);

        loadMoreHandler = new PtrLoadMoreHelper(refreshLayout);
        loadMoreHandler.setup(new SearchVideoRefreshHandler(this), new SearchVideoLoadMoreHandler(this), paperAdapter);
        loadMoreHandler.getLoadMoreContainer().setPreloading(true);
        // Auto-refresh fires only for a non-empty keyword with no rows loaded; a null keyword also
        // clears the adapter.
        if (keyword == null) {
            paperAdapter.clear();
        }
        paperAdapter.keyword = keyword;
        if (!TextUtils.isEmpty(keyword) && paperAdapter.getItemCount() == 0) {
            refreshLayout.autoRefresh();
        }

    }

    /**
     * A non-null bundle supplies the keyword, and the intent extra is used only when that bundle
     * lacks the key.
     */
    public void loadKeyword(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            keyword = savedInstanceState.getString("extra_search_keyword", getIntent().getStringExtra("extra_search_keyword"));
        } else {
            keyword = getIntent().getStringExtra("extra_search_keyword");
        }
    }

    public static void start(Activity context, String keyword) {
        Intent intent = new Intent(context, SearchVideoActivity.class);
        intent.putExtra("extra_search_keyword", keyword);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_video);
        loadKeyword(savedInstanceState);
        initView();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public ISearchVideoPresenter createPresenter() {
        return new SearchVideoPresenterImpl(this, this);
    }

    /**
     * 加载数据
     */
    public final void loadData(boolean isRefresh) {
        LogUtil.log("--loadData isRefresh: ", isRefresh, TAG);
        // Unlike a refresh in the user search, the old rows are not cleared here. They stay until
        // updateView replaces them, and only if the new result is non-empty.
        this.refreshing = isRefresh;
        if (isRefresh) {
            page = 1;
        }
        if (CommonUtil.isNetworkConnected(this)) {
            errorLayout.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.VISIBLE);
            getPresenter().getRecommendList(isRefresh, keyword, page);
        } else {
            refreshLayout.setVisibility(View.GONE);
            errorLayout.setVisibility(View.VISIBLE);
            noNetText.setVisibility(View.VISIBLE);

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(WallPaperEvent event) {
        // Handles only ACTION_COMMENT events whose position is below the item count. Each check
        // below is independent, so one event may apply several changes to the same entry.
        if (event.action == WallPaperEvent.ACTION_COMMENT) {
            int position = event.position;
            if (paperAdapter != null && paperAdapter.items != null && position < paperAdapter.items.size()) {
                ContentListInfo contentInfo = paperAdapter.items.get(position);
                WallpaperEntry paperInfo = contentInfo.getContent();

                // Applies only a comment count of 0 or more, and only for TYPE_COMMENT events
                // whose paperId matches this entry.
                if (event.commentCount >= 0 && event.actionType == WallPaperEvent.TYPE_COMMENT && paperInfo.getId() == event.paperId) {
                    //回传视频评论
                    paperInfo.setCommentCount(event.commentCount);
                }
                // The author's follow state changes only when an author exists and its id matches
                // the event's userId.
                if (event.userId > 0 && event.actionType == WallPaperEvent.TYPE_USERLIKE) {
                    //回传视频关注(喜好)
                    UserInfo userInfo = paperInfo.getAuthor();
                    if (userInfo != null && userInfo.getId() == event.userId) {
                        userInfo.setIsFollowed(event.followType);
                    }
                }
                // A like event with a positive paperId sets both the count and the liked state,
                // but only on the matching entry.
                if (event.paperId > 0 && event.actionType == WallPaperEvent.TYPE_PAPER_LIKE) {
                    //点赞
                    if (paperInfo.getId() == event.paperId) {
                        paperInfo.setLikeCount(event.likeCount);
                        paperInfo.setIsLiked(event.likeType);
                    }
                }
                // A purchaseStatus of 1 is applied without checking actionType or paperId.
                if (event.purchaseStatus == 1) {
                    paperInfo.setPurchaseStatus(event.purchaseStatus);
                }
                //更新
                paperAdapter.updateItem(position, contentInfo);
                //保存搜索记录
                paperAdapter.items.set(position, contentInfo);
                // The whole list is saved under "key_wallpaper_search" after every handled event.
                // Any exception from serialising or saving is caught and ignored, so the in-memory
                // change remains.
                try {
                    AppPrefs.putPocketLiveValue(this, "key_wallpaper_search", GsonUtil.gson.toJson(paperAdapter.items));
                } catch (Exception e) {
                }
            }
        }
    }

    @Override
    public void updateView(int errorCode, boolean hasNext, int totalCount, List<ContentListInfo> images, String keyword) {
        if (errorCode == 0) {
            // A refresh replaces the rows only when the result is non-empty, and otherwise the
            // previous rows stay.
            if (this.refreshing) {
                System.currentTimeMillis();
                if (images != null && images.size() > 0) {
                    paperAdapter.replaceItems(images);
                }

            } else if (images != null && images.size() > 0) {
                paperAdapter.items.addAll(images);
                paperAdapter.notifyDataSetChanged();
            }
            // The helper is told whether the list is finished; for example, hasNext false passes
            // true.
            boolean refresh = !hasNext;
            if (loadMoreHandler != null) {
                loadMoreHandler.onRefreshFinished(refresh);
            }
            this.refreshing = false;
        } else {
            // On a non-zero errorCode only the pull-to-refresh indicator is stopped, leaving the
            // rows and the refreshing flag unchanged.
            if (loadMoreHandler != null && loadMoreHandler.ptrLayout != null) {
                //返回错误时结束刷新
                loadMoreHandler.ptrLayout.refreshComplete();
            }
        }
    }

}

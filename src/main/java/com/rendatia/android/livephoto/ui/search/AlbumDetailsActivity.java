/*
 * Shows one album: a header with cover, title, like count and a collapsible description, above a
 * two-column grid of its wallpapers that loads page by page. loadData asks AlbumPaperPresenterImpl
 * for a page, and the presenter answers through updateView, updateLikeView or onSystemError;
 * isRefresh tells updateView whether to replace or append. Like taps also go through the
 * presenter, and the result is posted as an AlbumEvent on EventBus; WallPaperEvent comment actions
 * from elsewhere update one grid item. The album comes as a Serializable extra from start() and is
 * saved across recreation, and without it the activity finishes.
 */
package com.rendatia.android.livephoto.ui.search;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;


import com.rendatia.android.livephoto.R;
import com.rendatia.android.livephoto.ui.home.PaperDetailActivity;
import com.rendatia.android.livephoto.ui.home.adapter.HomePaperAdapter;
import com.rendatia.android.livephoto.ui.search.presenter.ISearchAlbumPaperPresenter;
import com.rendatia.android.livephoto.ui.widget.WebpGridLayoutManager;
import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;
import com.syvitia.app.framework.wl.ui.BaseActivity;
import com.syvitia.im.core.eventbus.model.AlbumEvent;
import com.syvitia.im.core.eventbus.model.WallPaperEvent;
import com.syvitia.im.core.module.model.AlbumInfo;
import com.syvitia.im.core.module.model.ContentListInfo;
import com.syvitia.im.core.module.model.WallpaperEntry;
import com.syvitia.im.core.utils.GsonUtil;
import com.syvitia.imageshow.ImageShow;

import app.common.CommonUtil;
import app.utils.LogUtil;
import app.ui.tracker.TimeFormatter;
import app.ui.tracker.ToastUtil;
import app.ui.widget.bridge.grid.SpacingDecoration;
import app.ui.widget.bridge.loadmore.PtrLoadMoreHelper;
import app.log.DisplayUtils;
import app.search.ui.AlbumDetailsHolderFactory;
import app.search.ui.AlbumDetailsRefreshHandler;
import app.search.presenter.AlbumPaperPresenterImpl;
import app.billing.AppPrefs;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

public class AlbumDetailsActivity extends BaseActivity<AlbumPaperPresenterImpl> implements ISearchAlbumPaperPresenter.View {
    public static final String TAG = "AlbumDetailsActivity";
    public AlbumInfo albumInfo;
    public RecyclerAdapterWithHF headerAdapter;
    public HomePaperAdapter paperAdapter;
    public PtrLoadMoreHelper loadMoreHelper;
    /**
     * Starts true so the first response replaces items; loadData sets it per request and a
     * successful updateView clears it.
     */
    public boolean isRefresh = true;
    public View headerView;
    public PtrClassicFrameLayout refreshLayout;
    public RecyclerView mRecyclerView;
    public RelativeLayout errorLayout;
    public TextView noNetText;
    public ImageView ivImg;
    public TextView tvLikeCount;
    public View layLikeCount;
    public TextView tvTitle;
    public TextView tvDesc;
    public ImageView ivDescBtn;

    /**
     * These static helpers let outside classes set the refresh flag and trigger a load.
     */
    public static boolean setRefresh(AlbumDetailsActivity albumDetailsActivity, boolean refresh) {
        albumDetailsActivity.isRefresh = refresh;
        return refresh;
    }

    public static void reloadData(AlbumDetailsActivity albumDetailsActivity, boolean refresh) {
        albumDetailsActivity.loadData(refresh);
    }

    /**
     * The extra key matches the one onCreate and onSaveInstanceState use.
     */
    public static void start(Activity activity, AlbumInfo albumInfo) {
        Intent intent = new Intent(activity, AlbumDetailsActivity.class);
        intent.putExtra("extra_album_info", albumInfo);
        activity.startActivity(intent);
    }

    /** Shows the expand/collapse button only while the description is cut off. */
    public final void updateDescButton() {
        // The description is collapsed at maxLines 3 and expanded at 10. While collapsed, the button
        // stays GONE until a layout exists and the last line is actually ellipsized.
        if (this.tvDesc.getMaxLines() <= 3 && (this.tvDesc.getLineCount() <= 0 || this.tvDesc.getLayout() == null || this.tvDesc.getLayout().getEllipsisCount(this.tvDesc.getLineCount() - 1) <= 0)) {
            this.ivDescBtn.setVisibility(View.GONE);
            return;
        }
        this.ivDescBtn.setVisibility(View.VISIBLE);
        // More than 3 lines means expanded, so the button offers shrink; otherwise it offers
        // unfold.
        if (this.tvDesc.getMaxLines() > 3) {
            this.ivDescBtn.setImageResource(R.drawable.btn_txt_shrink);
        } else {
            this.ivDescBtn.setImageResource(R.drawable.btn_txt_unfold);
        }
    }

    public final void updateLikeCount() {
        // isLiked() equal to 1 picks the filled icon.
        Drawable drawable = getResources().getDrawable(this.albumInfo.isLiked() == 1 ? R.drawable.ic_card_icon_like_1 : R.drawable.ic_card_icon_like);
        // setCompoundDrawables draws nothing without bounds, so the drawable's minimum size is
        // used.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        this.tvLikeCount.setCompoundDrawables(drawable, null, null, null);
        this.tvLikeCount.setText(TimeFormatter.formatCount(this.albumInfo.getLikeCount()));
    }

    public final void loadData(boolean refresh) {
        this.isRefresh = refresh;
        LogUtil.log("--loadData isRefresh: ", refresh, TAG);
        // A refresh clears the grid first, so a refresh while offline leaves an empty grid behind
        // the error view.
        if (refresh) {
            HomePaperAdapter homePaperAdapter = this.paperAdapter;
            if (homePaperAdapter != null) {
                homePaperAdapter.clear();
            }
        }
        // While offline no request is made and only the error view with its no-network text is
        // shown.
        if (!CommonUtil.isNetworkConnected(this)) {
            this.refreshLayout.setVisibility(View.GONE);
            this.errorLayout.setVisibility(View.VISIBLE);
            this.noNetText.setVisibility(View.VISIBLE);
            return;
        }
        this.refreshLayout.setVisibility(View.VISIBLE);
        this.errorLayout.setVisibility(View.GONE);
        ((AlbumPaperPresenterImpl) getPresenter()).getList(refresh, this.albumInfo.getId());
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_album_details);
        // A saved state takes precedence over the launching intent.
        if (bundle != null) {
            this.albumInfo = (AlbumInfo) bundle.getSerializable("extra_album_info");
        } else {
            this.albumInfo = (AlbumInfo) getIntent().getSerializableExtra("extra_album_info");
        }
        getTitleBarView().setTitle(R.string.lp_wallpaper_txt_album);
        getTitleBarView().showBack();
        this.refreshLayout = (PtrClassicFrameLayout) findViewById(R.id.ptr_search_user);
        this.errorLayout = (RelativeLayout) findViewById(R.id.lay_search_user_error);
        TextView textView = (TextView) findViewById(R.id.txt_search_user_no_data);
        this.noNetText = (TextView) findViewById(R.id.txt_search_user_no_net);
        this.mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        // Two columns, with 8 dp spacing between cells added by SpacingDecoration.
        WebpGridLayoutManager webpGridLayoutManager = new WebpGridLayoutManager(this, 2, this.mRecyclerView, new AlbumDetailsHolderFactory(this));
        this.mRecyclerView.setLayoutManager(webpGridLayoutManager);
        this.mRecyclerView.addItemDecoration(new SpacingDecoration(DisplayUtils.dp2px(8.0f)));
        this.paperAdapter = new HomePaperAdapter(this);
        this.headerAdapter = new RecyclerAdapterWithHF(this.paperAdapter);
        this.mRecyclerView.setAdapter(this.headerAdapter);
        // On tap the whole current list is saved as JSON, then PaperDetailActivity opens at that
        // position with the presenter's current page index; any exception is swallowed, so the
        // user stays here.
        this.paperAdapter.listener = position -> {
            if (CommonUtil.isNetworkConnected(this)) {
                try {
                    AppPrefs.putPocketLiveValue(this, "key_detail_paper_list", GsonUtil.gson.toJson(this.paperAdapter.items));
                    PaperDetailActivity.start(this, position, ((AlbumPaperPresenterImpl) getPresenter()).pageIndex, 119, 5, 0L, true);
                } catch (Exception ignored) {
                }
            } else {
                ToastUtil.showTip(R.string.lp_txt_video_tips_network1);
            }
        };
        // The header goes into the wrapping adapter, so it scrolls as the first row; its views are
        // found inside headerView, not the activity layout.
        this.headerView = getLayoutInflater().inflate(R.layout.layout_album_details_head, null);
        this.headerAdapter.addHeader(this.headerView);
        this.ivImg = (ImageView) this.headerView.findViewById(R.id.ivImg);
        this.tvLikeCount = (TextView) this.headerView.findViewById(R.id.tvLikeCount);
        this.layLikeCount = this.headerView.findViewById(R.id.layLikeCount);
        this.tvTitle = (TextView) this.headerView.findViewById(R.id.tvTitle);
        this.tvDesc = (TextView) this.headerView.findViewById(R.id.tvDesc);
        this.ivDescBtn = (ImageView) this.headerView.findViewById(R.id.ivDescBtn);
        // Asks for the opposite of the current like state and shows a wait dialog that
        // updateLikeView hides.
        this.layLikeCount.setOnClickListener(view -> {
            showWaitDlgDefault(true);
            ((AlbumPaperPresenterImpl) getPresenter()).albumLike(this.albumInfo.getId(), this.albumInfo.isLiked() == 1 ? 0 : 1);
        });
        // The ellipsis is only known after layout, so the button is re-evaluated on every global
        // layout of the description.
        this.tvDesc.getViewTreeObserver().addOnGlobalLayoutListener(this::updateDescButton);
        // Switches between 3 and 10 lines; any value other than 3 goes back to 3.
        this.ivDescBtn.setOnClickListener(view -> this.tvDesc.setMaxLines(this.tvDesc.getMaxLines() == 3 ? 10 : 3));
        this.loadMoreHelper = new PtrLoadMoreHelper(this.refreshLayout);
        // Load-more requests the next page without refresh, and preloading starts it before the
        // list end is reached.
        this.loadMoreHelper.setup(new AlbumDetailsRefreshHandler(this), container -> loadData(false), this.paperAdapter);
        this.loadMoreHelper.getLoadMoreContainer().setPreloading(true);
        if (this.albumInfo != null) {
            ImageShow.getInstance().displayImage(this, this.albumInfo.getBigCover().getUrl(), this.ivImg, R.drawable.bg_paper);
            updateLikeCount();
            // Runs before the text is set, when no layout exists, so the button starts hidden
            // until the layout listener sees an ellipsis.
            updateDescButton();
            this.tvTitle.setText(this.albumInfo.getTitle());
            if (TextUtils.isEmpty(this.albumInfo.getDesc())) {
                this.tvDesc.setVisibility(View.GONE);
            } else {
                this.tvDesc.setVisibility(View.VISIBLE);
                this.tvDesc.setText(this.albumInfo.getDesc());
            }
            if (this.albumInfo != null) {
                // Starting the pull-to-refresh lets the handler given at setup drive the first
                // load.
                this.refreshLayout.autoRefresh();
            }
        } else {
            // Nothing to show without an album, so the screen closes.
            finish();
        }
        // Registered even when finishing, which matches the unregister in onDestroy.
        EventBus.getDefault().register(this);
        BaseActivity.trackEvent("03040305");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("extra_album_info", this.albumInfo);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public AlbumPaperPresenterImpl createPresenter() {
        return new AlbumPaperPresenterImpl(this, this);
    }

    @Override
    public void onSystemError(String errMsg) {
        // A toast only for a non-empty message; the load-more error state then lets the user
        // retry.
        if (!TextUtils.isEmpty(errMsg)) {
            ToastUtil.showMessage(errMsg);
        }
        PtrLoadMoreHelper ptrLoadMoreHelper = this.loadMoreHelper;
        if (ptrLoadMoreHelper != null) {
            ptrLoadMoreHelper.onLoadMoreError();
        }
    }

    @Override
    public void updateView(int code, boolean isEnd, List<ContentListInfo> list) {
        // Only code 0 changes anything; on other codes the list and isRefresh stay as they are.
        if (code == 0) {
            if (this.isRefresh) {
                System.currentTimeMillis();
                // A null or empty page changes no items; otherwise a refresh replaces the list and
                // a later page is appended and fully rebound.
                if (list != null && list.size() > 0) {
                    this.paperAdapter.replaceItems(list);
                }
            } else if (list != null && list.size() > 0) {
                HomePaperAdapter homePaperAdapter = this.paperAdapter;
                homePaperAdapter.items.addAll(list);
                homePaperAdapter.notifyDataSetChanged();
            }
            if (this.loadMoreHelper != null) {
                // Passes whether more pages remain, so load-more stops once isEnd is true.
                this.loadMoreHelper.onRefreshFinished(!isEnd);
            }
            this.isRefresh = false;
        }
    }

    @Override
    public void updateLikeView(int code, int isLike) {
        // The wait dialog is hidden for every code, but state changes only on success.
        showWaitDlgDefault(false);
        if (code == 0) {
            this.albumInfo.setLiked(isLike);
            // The count is adjusted locally by one: 41 becomes 42 on like and 40 on unlike.
            this.albumInfo.setLikeCount(isLike == 1 ? this.albumInfo.getLikeCount() + 1 : this.albumInfo.getLikeCount() - 1);
            updateLikeCount();
            AlbumEvent albumEvent = new AlbumEvent();
            albumEvent.id = this.albumInfo.getId();
            albumEvent.isLike = this.albumInfo.isLiked();
            albumEvent.likeCount = this.albumInfo.getLikeCount();
            // Other screens showing this album can match it by id and take over the new state.
            EventBus.getDefault().post(albumEvent);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(WallPaperEvent wallPaperEvent) {
        // Only comment actions are handled; positions beyond the list are ignored.
        if (wallPaperEvent.action != WallPaperEvent.ACTION_COMMENT) {
            return;
        }
        int position = wallPaperEvent.position;
        HomePaperAdapter homePaperAdapter = this.paperAdapter;
        if (homePaperAdapter == null || homePaperAdapter.items == null || position >= homePaperAdapter.items.size()) {
            return;
        }
        ContentListInfo contentListInfo = this.paperAdapter.items.get(position);
        WallpaperEntry content = contentListInfo.getContent();
        // Like data is copied only for a like-type event with a positive paperId that matches this
        // item; the item is refreshed either way.
        if (wallPaperEvent.paperId > 0 && wallPaperEvent.actionType == WallPaperEvent.TYPE_PAPER_LIKE && content.getId() == wallPaperEvent.paperId) {
            content.setLikeCount(wallPaperEvent.likeCount);
            content.setIsLiked(wallPaperEvent.likeType);
        }
        this.paperAdapter.updateItem(position, contentListInfo);
        List<ContentListInfo> list = this.paperAdapter.items;
        list.set(position, contentListInfo);
        try {
            // The updated list is saved as JSON under the search key, and serialization errors are
            // ignored.
            AppPrefs.putPocketLiveValue(this, "key_wallpaper_search", GsonUtil.gson.toJson(list));
        } catch (Exception ignored) {
        }
    }
}

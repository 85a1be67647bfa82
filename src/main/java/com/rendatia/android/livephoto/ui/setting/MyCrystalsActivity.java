/*
 * Shows the user's crystal count and a paged list of integral details. onCreate builds the list
 * with a header holding the count, then starts a refresh whose handler drives the presenter. The
 * presenter reports back through onUpdateMyCrystalCount and onUpdateCrystalList, and refreshList
 * covers the no-network case. The header button and a separate bar button both open
 * TemplateHomeActivity, and a scroll listener is given both so it can act on them as the list
 * moves.
 */
package com.rendatia.android.livephoto.ui.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rendatia.android.livephoto.R;
import com.rendatia.android.livephoto.ui.setting.model.IntegralDetail;
import com.rendatia.android.livephoto.ui.setting.presenter.IMyCrystalsPresenter;
import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;
import com.syvitia.app.framework.wl.ui.BaseActivity;

import app.setting.adapter.IntegralDetailAdapter;
import app.setting.feedback.MyCrystalsPresenter;
import app.setting.listener.MyCrystalsLoadMoreHandler;
import app.setting.listener.MyCrystalsRefreshHandler;
import app.setting.listener.MyCrystalsScrollListener;
import app.ui.tracker.ToastUtil;
import app.ui.widget.bridge.loadmore.PtrLoadMoreHelper;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

public class MyCrystalsActivity extends BaseActivity<IMyCrystalsPresenter> implements View.OnClickListener, IMyCrystalsPresenter.View {
    public RecyclerView mRecyclerView;
    public PtrClassicFrameLayout ptrFrame;
    public PtrLoadMoreHelper loadMoreHelper;
    public RecyclerAdapterWithHF headerAdapter;
    public IntegralDetailAdapter adapter;
    public TextView countText;
    public TextView countBarText;
    public View noDataView;
    public View noNetView;

    @Override
    public IMyCrystalsPresenter createPresenter() {
        return new MyCrystalsPresenter(this);
    }

    /**
     * The argument is passed straight through: true tells the helper there is no more data, false
     * leaves load-more available.
     */
    public final void setLoadMoreEnabled(boolean noMoreData) {
        if (loadMoreHelper != null) {
            loadMoreHelper.onRefreshFinished(noMoreData);
        }
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, MyCrystalsActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        // Every click this activity listens for, from the header button and the bar button, opens
        // the same screen.
        TemplateHomeActivity.launch(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_crystals);
        getTitleBarView().setBackClickFinish(this);
        getTitleBarView().setTitle(R.string.lp_me_txt_crystal);

        ptrFrame = findViewById(R.id.ptr_frame_my_crystals);
        mRecyclerView = findViewById(R.id.recycler_my_crystals);
        // The layout manager has to be set before the adapter so the list can lay out.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new IntegralDetailAdapter(this);
        headerAdapter = new RecyclerAdapterWithHF(adapter);
        mRecyclerView.setAdapter(headerAdapter);

        ptrFrame.setRefreshDuration(2000L);
        loadMoreHelper = new PtrLoadMoreHelper(ptrFrame);
        // Unlike the message fragments, the helper here is given the header wrapper rather than
        // the inner adapter.
        loadMoreHelper.setup(new MyCrystalsRefreshHandler(this), new MyCrystalsLoadMoreHandler(this), headerAdapter);
        // The first load starts here, through the refresh handler, before the header below is
        // inflated.
        ptrFrame.autoRefresh(false);

        View headerView = getLayoutInflater().inflate(R.layout.layout_my_crystals_header, null);
        countText = headerView.findViewById(R.id.tv_crystals_count);
        noDataView = headerView.findViewById(R.id.tv_no_data);
        noNetView = headerView.findViewById(R.id.tv_no_net);
        View crystals_btn = headerView.findViewById(R.id.btn_crystals_goto_post);
        crystals_btn.setOnClickListener(this);
        // The header sits above the list items and holds the count, the no-data and no-network
        // views and the first button.
        headerAdapter.addHeader(headerView);

        View barView = findViewById(R.id.layout_my_crystals_bar);
        countBarText = barView.findViewById(R.id.tv_crystals_count_bar);
        barView.findViewById(R.id.btn_crystals_goto_post_bar).setOnClickListener(this);

        // The listener receives both buttons' containers.
        mRecyclerView.addOnScrollListener(new MyCrystalsScrollListener(this, crystals_btn, barView));
    }

    @Override
    public void onUpdateMyCrystalCount(int crystalsCount) {
        // Updates are skipped once the activity is finishing. Each text view is null-checked
        // before the count is written to it.
        if (!isFinished()) {
            String textCount = String.valueOf(crystalsCount);
            if (countText != null) {
                countText.setText(textCount);
            }
            if (countBarText != null) {
                countBarText.setText(textCount);
            }
        }
    }

    @Override
    public void onUpdateCrystalList(List<IntegralDetail> list, boolean hasMoreData) {
        // The list is replaced even when it is empty. A non-empty list hides the no-data view and
        // reports !hasMoreData to the helper. An empty or null list shows the no-data view and
        // completes the load; for example, an empty list with hasMoreData false calls
        // completeLoad(true, "").
        if (!isFinished()) {
            adapter.replaceItems(list);
            if (list != null && list.size() > 0) {
                noDataView.setVisibility(View.GONE);
                setLoadMoreEnabled(!hasMoreData);
            } else {
                noDataView.setVisibility(View.VISIBLE);
                completeLoad(!hasMoreData, "");
            }
        }
    }

    public static View getNoNetView(MyCrystalsActivity myCrystalsActivity) {
        return myCrystalsActivity.noNetView;
    }

    public static View getNoDataView(MyCrystalsActivity myCrystalsActivity) {
        return myCrystalsActivity.noDataView;
    }

    /**
     * Handles the no-network case. With no items in the inner adapter (the header is not counted),
     * it shows the no-network view and completes with no more data. Otherwise it keeps the items,
     * shows a network toast and marks that there is no more data.
     */
    public static void refreshList(MyCrystalsActivity myCrystalsActivity) {
        if (myCrystalsActivity.adapter.getItemCount() == 0) {
            myCrystalsActivity.noNetView.setVisibility(View.VISIBLE);
            myCrystalsActivity.completeLoad(true, "");
            return;
        }
        ToastUtil.showNetworkTip();
        myCrystalsActivity.setLoadMoreEnabled(true);
    }

    /**
     * Ends the pull-to-refresh animation first, then finishes load-more. The error text is passed
     * only when isLoadMore is false, so completeLoad(true, "") passes null.
     */
    public final void completeLoad(boolean isLoadMore, String error) {
        if (this.loadMoreHelper != null) {
            PtrFrameLayout layout = this.loadMoreHelper.ptrLayout;
            if (layout != null) {
                layout.refreshComplete();
            }
            this.loadMoreHelper.finishLoadMore(isLoadMore, isLoadMore ? null : error);
        }
    }


}

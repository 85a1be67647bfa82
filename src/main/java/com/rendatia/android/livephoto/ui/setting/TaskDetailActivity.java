/*
 * Shows a paged list of history entries with pull-to-refresh and load-more. onCreate builds the
 * list and hands refresh and load-more handlers to PtrLoadMoreHelper, but it requests nothing
 * itself. loadData checks the network and asks the presenter for a page, and the presenter answers
 * through updateDetailList. The firstPage flag decides whether a response replaces or extends the
 * list. Static helpers let other classes set that flag, set the presenter's page index and start a
 * load.
 */
package com.rendatia.android.livephoto.ui.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rendatia.android.livephoto.R;
import com.rendatia.android.livephoto.ui.setting.model.IntegralDetail;
import com.rendatia.android.livephoto.ui.setting.presenter.ITaskDetailPresenter;
import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;
import com.syvitia.app.framework.wl.ui.BaseActivity;

import app.common.CommonUtil;
import app.log.UiLog;
import app.ui.widget.bridge.loadmore.PtrLoadMoreHelper;
import app.setting.listener.TaskDetailCloseClickListener;
import app.setting.listener.TaskDetailLoadMoreHandler;
import app.setting.listener.TaskDetailRefreshHandler;
import app.setting.adapter.IntegralDetailAdapter;
import app.setting.feedback.TaskDetailPresenter;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.List;

public class TaskDetailActivity extends BaseActivity<ITaskDetailPresenter> implements ITaskDetailPresenter.View {
    public static final String TAG = TaskDetailActivity.class.getSimpleName();
    public RelativeLayout titleLayout;
    public RecyclerView mRecyclerView;
    public TextView noNetText;
    public PtrClassicFrameLayout ptrFrame;

    public RecyclerAdapterWithHF detailAdapterWithHF;
    public IntegralDetailAdapter detailAdapter;
    public RelativeLayout errorLayout;
    public TextView noDataText;
    public PtrLoadMoreHelper loadMoreHandler;

    /**
     * True means the next response replaces the list; updateDetailList clears it after each
     * success, and setFirstPage can set it back.
     */
    public boolean firstPage = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_detail);
        titleLayout = findViewById(R.id.lay_title);
        noNetText = findViewById(R.id.txt_search_home_no_net);
        mRecyclerView = findViewById(R.id.recycle_normal_task);
        ptrFrame = findViewById(R.id.ptr_frame_task_detail);
        detailAdapter = new IntegralDetailAdapter(this);
        detailAdapterWithHF = new RecyclerAdapterWithHF(detailAdapter);

        LinearLayoutManager normal = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        normal.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(normal);
        mRecyclerView.setAdapter(detailAdapterWithHF);

        titleLayout.setOnClickListener(new TaskDetailCloseClickListener(this));
        errorLayout = findViewById(R.id.lay_search_home_error);
        noDataText = findViewById(R.id.txt_search_home_no_data);

        loadMoreHandler = new PtrLoadMoreHelper(ptrFrame);
        loadMoreHandler.setup(
                new TaskDetailRefreshHandler(this),
                new TaskDetailLoadMoreHandler(this),
                detailAdapter);
        loadMoreHandler.getLoadMoreContainer().setPreloading(true);

        if (loadMoreHandler != null) {
            loadMoreHandler.stopRefresh();
        }
    }

    /**
     * isRefresh is only logged; which page is requested depends on firstPage.
     */
    public final void loadData(boolean isRefresh) {
        UiLog.debug(TAG, "--loadData isRefresh: " + isRefresh);
        if (CommonUtil.isNetworkConnected(this)) {
            ptrFrame.setVisibility(View.VISIBLE);
            errorLayout.setVisibility(View.GONE);
            this.getPresenter().getIntegralHistoryList(firstPage);
        } else {
            // Offline, the list frame is hidden and the error layout shows the no-network text
            // instead of the no-data text.
            ptrFrame.setVisibility(View.GONE);
            noNetText.setVisibility(View.VISIBLE);
            noDataText.setVisibility(View.GONE);
            errorLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void updateDetailList(int resultCode, boolean isRefresh, int page, List<IntegralDetail> itemList, boolean hasMore) {
        showWaitDlgDefault(false);
        // resultCode 0 is success. Any other code only reports a load-more error and leaves the
        // list and firstPage unchanged.
        if (resultCode == 0) {
            BaseActivity.trackEvent("07010000");
            if (firstPage) {
                // A null first page changes nothing. An empty one hides the list and shows the
                // no-data text inside the error layout.
                if (itemList != null) {
                    detailAdapter.replaceItems(itemList);
                    if (itemList.size() == 0) {
                        mRecyclerView.setVisibility(View.GONE);
                        noDataText.setVisibility(View.VISIBLE);
                        errorLayout.setVisibility(View.VISIBLE);
                    } else {
                        mRecyclerView.setVisibility(View.VISIBLE);
                        errorLayout.setVisibility(View.GONE);
                    }
                }
            } else {
                if (itemList != null && itemList.size() > 0) {
                    // Later pages are appended straight into the adapter's items and the whole
                    // list is redrawn; an empty page adds nothing.
                    detailAdapter.items.addAll(itemList);
                    detailAdapter.notifyDataSetChanged();
                }
            }
            // The helper receives the inverse of isRefresh; for example, a refresh passes false
            // and a load-more passes true.
            boolean complete = !isRefresh;
            if (loadMoreHandler != null) {
                loadMoreHandler.onRefreshFinished(complete);
            }
            // Cleared on every success, so the next load appends unless setFirstPage resets it.
            firstPage = false;
        } else {
            if (loadMoreHandler != null) {
                loadMoreHandler.onLoadMoreError();
            }
        }
    }

    public static void launch(Activity activity) {
        Intent intent = new Intent(activity, TaskDetailActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void onSystemError(int error) {
        CommonUtil.showErrorToast(error);
    }

    @Override
    public ITaskDetailPresenter createPresenter() {
        return new TaskDetailPresenter(this, this);
    }

    /**
     * Lets other classes reset paging; setting it to true makes the next successful response
     * replace the list.
     */
    public static void setFirstPage(TaskDetailActivity owner, boolean value) {
        owner.firstPage = value;
    }

    /**
     * Writes the page index straight into the presenter and returns it unchanged; the cast relies
     * on createPresenter having built a TaskDetailPresenter.
     */
    public static int returnIndex(TaskDetailActivity owner, int index) {
        ((TaskDetailPresenter) owner.getPresenter()).pageIndex = index;
        return index;
    }

    public static void loadDataWithRefresh(TaskDetailActivity owner, boolean isRefresh) {
        owner.loadData(isRefresh);
    }
}

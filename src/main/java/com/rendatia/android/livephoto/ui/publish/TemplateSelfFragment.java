/*
 * Shows a two-column grid of template items for one wallpaper id, loaded page by page through a
 * presenter with pull-to-refresh and load-more. loadData checks the network and either asks the
 * presenter for data or shows the no-network view. The presenter answers through updateView, which
 * replaces the list on the first load and appends on later loads, then clears firstLoad. Helper
 * listener and handler classes get this fragment and reach its state through the public setters
 * and getters. An EventBus subscription, registered in onCreateView and removed in onDestroy,
 * marks the selected item as purchased when a matching event arrives.
 */
package com.rendatia.android.livephoto.ui.publish;

import androidx.fragment.app.FragmentActivity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rendatia.android.livephoto.R;
import com.rendatia.android.livephoto.ui.publish.adapter.TemplatePaperAdapter;
import com.rendatia.android.livephoto.ui.publish.presenter.ITemplateSelfPresenter;
import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;
import com.syvitia.im.core.eventbus.model.TemplateEvent;
import com.syvitia.im.core.module.model.TemplateListInfo;

import app.publish.template.SelfTemplatePresenter;
import app.livephoto.publish.listener.TemplateSelfItemClickListener;
import app.livephoto.publish.listener.TemplateSelfRefreshHandler;
import app.livephoto.publish.listener.TemplateSelfLoadMoreHandler;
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

public class TemplateSelfFragment extends BasePresenterFragment<ITemplateSelfPresenter> implements ITemplateSelfPresenter.View {
    public static final String TAG = "TemplateSelfFragment";

    /**
     * Bundle key shared by the arguments written in newInstance and the saved state read in
     * onViewCreated.
     */
    private static final String EXTRA_WALL_PAPER_ID = "extra_wall_paper_id";

    public int wallPaperId;

    public RecyclerView mRecyclerView;
    public PtrClassicFrameLayout ptrFrame;
    public RelativeLayout errorLayout;
    public TextView noNetText;
    public TextView noDataText;

    public TemplatePaperAdapter templateAdapter;
    public PtrLoadMoreHelper loadMoreHelper;

    /**
     * While true, a successful updateView replaces the adapter's items; once false, results are
     * appended. It is reset from outside through setFirstLoad.
     */
    public boolean firstLoad = true;
    public RecyclerAdapterWithHF headerAdapter;
    /**
     * templateId and mPosition are set through setTemplateId and setPosition and checked in
     * onEventMainThread, which only touches the item at mPosition when the event carries this
     * templateId.
     */
    public long templateId;
    public int mPosition;

    public static TemplateSelfFragment newInstance(int wallPaperId) {
        Bundle args = new Bundle();
        args.putInt(EXTRA_WALL_PAPER_ID, wallPaperId);
        TemplateSelfFragment fragment = new TemplateSelfFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Stores the id that the next loadData passes to the presenter and stops any refresh the
     * helper has running; it starts no request itself.
     */
    public void setWallPaperIdAndReload(int wallPaperId) {
        this.wallPaperId = wallPaperId;
        if (loadMoreHelper != null) {
            loadMoreHelper.stopRefresh();
        }
    }

    /**
     * isRefresh is only logged; the presenter receives firstLoad and wallPaperId. The views used
     * here are set in onViewCreated, so this must run after it.
     */
    public final void loadData(boolean isRefresh) {
        UiLog.debug(TAG, "--loadData isRefresh: " + isRefresh);
        if (CommonUtil.isNetworkConnected(getHostActivity())) {
            errorLayout.setVisibility(View.GONE);
            ptrFrame.setVisibility(View.VISIBLE);
            getPresenter().setData(firstLoad, wallPaperId);
        } else {
            ptrFrame.setVisibility(View.GONE);
            errorLayout.setVisibility(View.VISIBLE);
            noNetText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_template_myself, container, false);
        // The isRegistered check keeps a recreated view from registering the same instance twice,
        // which EventBus refuses with an exception.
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
    public void onEventMainThread(TemplateEvent event) {
        switch (event.action) {
            // Only action 106 is handled. The guard returns early on a missing adapter or list, a
            // foreign template id or an out-of-range position; for example, mPosition 3 with 3
            // items fails 3 >= 3 and returns.
            case 106:
                // mark the matching template as purchased
                if (templateAdapter == null || templateAdapter.items == null || mPosition >= templateAdapter.items.size() || templateId != event.templateId) {
                    return;
                }
                TemplateListInfo infoUnlock = templateAdapter.items.get(mPosition);
                // Sets the purchase status to 1 on the item's content, then updateItem redraws
                // that single row.
                infoUnlock.getContent().setPurchaseStatus(1f);
                templateAdapter.updateItem(mPosition, infoUnlock);
                break;
        }
    }

    @Override
    public void onSystemError(String aMsg) {
        // Besides the toast, the helper is put into its load-more error state so the user can
        // retry.
        ToastUtil.showMessage(aMsg);
        if (loadMoreHelper != null) {
            loadMoreHelper.onLoadMoreError();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // wallPaperId is restored from saved state, or else read from the arguments. Otherwise the
        // field keeps its current value.
        if (savedInstanceState != null) {
            wallPaperId = savedInstanceState.getInt(EXTRA_WALL_PAPER_ID);
        } else if (getArguments() != null) {
            wallPaperId = getArguments().getInt(EXTRA_WALL_PAPER_ID, wallPaperId);
        }

        mRecyclerView = view.findViewById(R.id.recycler_template_myself);
        ptrFrame = view.findViewById(R.id.ptr_frame_template_myself);
        errorLayout = view.findViewById(R.id.lay_template_myself_error);
        noDataText =  view.findViewById(R.id.txt_template_myself_no_data);
        noNetText =  view.findViewById(R.id.txt_template_myself_no_net);
        // The grid uses 2 columns.
        GridLayoutManager manager = new GridLayoutManager(getHostActivity(), 2);
        mRecyclerView.setLayoutManager(manager);
        templateAdapter = new TemplatePaperAdapter(getHostActivity());
        // The recycler gets the header/footer wrapper, while item data is kept and changed in
        // templateAdapter.
        headerAdapter = new RecyclerAdapterWithHF(templateAdapter);
        mRecyclerView.setAdapter(headerAdapter);
        templateAdapter.setItemListener(new TemplateSelfItemClickListener(this));

        loadMoreHelper = new PtrLoadMoreHelper(ptrFrame);
        // The refresh and load-more handlers receive this fragment so they can call back into it
        // when the user pulls or scrolls to the end.
        loadMoreHelper.setup(new TemplateSelfRefreshHandler(this), new TemplateSelfLoadMoreHandler(this), templateAdapter);
        loadMoreHelper.getLoadMoreContainer().setPreloading(true);
    }

    @Override
    public void updateView(int aErrCode, boolean isPull2RefreshOrAutoRefresh, int type, List<TemplateListInfo> list, boolean hasMore) {
        // An error code of 0 means success. Any other code only reports a load-more error and
        // leaves firstLoad unchanged, so the next success is still treated as a first load.
        if (aErrCode == 0) {
            if (firstLoad) {
                // An empty first page shows the error layout with the no-data text instead of an
                // empty grid.
                if (list == null || list.size() <= 0) {
                    mRecyclerView.setVisibility(View.GONE);
                    noDataText.setVisibility(View.VISIBLE);
                    noNetText.setVisibility(View.GONE);
                    errorLayout.setVisibility(View.VISIBLE);
                } else {
                    if (mRecyclerView != null) {
                        mRecyclerView.scrollToPosition(0);
                    }
                    templateAdapter.replaceItems(list);
                    mRecyclerView.setVisibility(View.VISIBLE);
                }
            } else {
                if (list != null && list.size() > 0) {
                    // Later pages are appended straight into the adapter's list and the whole list
                    // is redrawn; a null or empty page changes nothing but still finishes the
                    // refresh below.
                    templateAdapter.items.addAll(list);
                    templateAdapter.notifyDataSetChanged();
                }

            }
            // The helper wants the opposite flag: a load-more page arrives with
            // isPull2RefreshOrAutoRefresh false, so onRefreshFinished gets true.
            boolean isLoadMore = !isPull2RefreshOrAutoRefresh;
            if (loadMoreHelper != null) {
                loadMoreHelper.onRefreshFinished(isLoadMore);
            }
            // Cleared after any success, even an empty first page, so the next response is
            // appended.
            firstLoad = false;
        } else {
            if (loadMoreHelper != null) {
                loadMoreHelper.onLoadMoreError();
            }
        }
    }

    @Override
    public ITemplateSelfPresenter createPresenter() {
        // The presenter is built with this fragment as its view, so its results come back through
        // updateView and onSystemError.
        return new SelfTemplatePresenter(this, getHostActivity());
    }

    public RelativeLayout getErrorLayout() {
        return errorLayout;
    }

    public TextView getNoDataText() {
        return noDataText;
    }

    public TextView getNoNetText() {
        return noNetText;
    }

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    public void setFirstLoad(boolean value) {
        this.firstLoad = value;
    }

    public void setPosition(int value) {
        this.mPosition = value;
    }

    public void setTemplateId(long value) {
        this.templateId = value;
    }

    public FragmentActivity getParentActivity() {
        return getHostActivity();
    }

    public FragmentActivity getContextActivity() {
        return getHostActivity();
    }

    public void reloadData(boolean isRefresh) {
        loadData(isRefresh);
    }

    /** Sets the page of the category list that the next request asks for. */
    public void passThrough(int page) {
        ((SelfTemplatePresenter) getPresenter()).page = page;
    }
}

/*
 * Shows hot templates in a two-column grid with pull-to-refresh and paged loading, backed by a
 * HotTemplatePresenter that reports each page back through updateView. loadData checks the
 * network, switches between the error layout and the refresh frame, and asks the presenter for
 * data with isFirstPage. updateView replaces the list for the first page and appends later pages,
 * clearing isFirstPage after each successful response. The clicked position and template id are
 * kept in fields so that a matching TemplateEvent can mark that grid item as purchased. Static
 * helpers take the fragment as an explicit owner to read or set its state and the presenter's
 * page.
 */
package com.rendatia.android.livephoto.ui.publish;

import android.content.Context;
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
import com.rendatia.android.livephoto.ui.publish.presenter.ITemplateHotPresenter;
import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;
import com.syvitia.im.core.eventbus.model.TemplateEvent;
import com.syvitia.im.core.module.model.TemplateListInfo;

import app.publish.template.HotTemplatePresenter;
import app.livephoto.publish.listener.TemplateItemClickListener;
import app.livephoto.publish.listener.TemplateHotRefreshHandler;
import app.livephoto.publish.listener.TemplateHotLoadMoreListener;
import app.ui.widget.bridge.loadmore.PtrLoadMoreHelper;
import app.fragment.BasePresenterFragment;
import app.ui.tracker.ToastUtil;
import app.log.UiLog;
import app.common.CommonUtil;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TemplateHotFragment extends BasePresenterFragment<ITemplateHotPresenter> implements ITemplateHotPresenter.View {

    public static final String TAG = TemplateHotFragment.class.getSimpleName();

    public TextView noNetText;
    public RelativeLayout errorLayout;
    public RecyclerView mRecyclerView;
    public TemplatePaperAdapter adapter;
    public RecyclerAdapterWithHF headerAdapter;
    public PtrClassicFrameLayout refreshLayout;
    public PtrLoadMoreHelper loadMoreHelper;
    /**
     * Id of the template last stored through setClickedTemplateId; a TemplateEvent must carry this
     * id before the item at mPosition is changed.
     */
    public long templateId;
    public int mPosition;
    /**
     * True until the first successful response. It decides whether updateView replaces or appends,
     * and it is passed to the presenter on each load.
     */
    public boolean isFirstPage = true;

    public static TemplateHotFragment newInstance() {
        Bundle args = new Bundle();
        TemplateHotFragment fragment = new TemplateHotFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Only asks the helper to stop its refresh state, and does nothing before onViewCreated has
     * built the helper.
     */
    public void startLoading() {
        if (loadMoreHelper != null) {
            loadMoreHelper.stopRefresh();
        }
    }

    /**
     * isRefresh is only logged; which page is requested follows isFirstPage. When offline, the
     * list is hidden, the no-network text is shown and the presenter is not called.
     */
    public final void loadData(boolean isRefresh) {
        UiLog.debug(TAG, "--loadData isRefresh: " + isRefresh);
        if (!CommonUtil.isNetworkConnected(getHostActivity())) {
            refreshLayout.setVisibility(View.GONE);
            errorLayout.setVisibility(View.VISIBLE);
            noNetText.setVisibility(View.VISIBLE);
        } else {
            errorLayout.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.VISIBLE);
            getPresenter().setData(isFirstPage);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_template_hot, container, false);
        // greenrobot EventBus throws if the same subscriber registers twice, so this check keeps a
        // recreated view from failing; unregistering happens only in onDestroy.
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
        // Ignores other actions and any position past the end of the loaded list, which keeps the
        // get below in range; for example, mPosition 5 with 5 items returns here.
        if (event.action != 106 || adapter == null || adapter.items == null || mPosition >= adapter.items.size()) return;
        // A different id means the event belongs to another template, so the stored position is
        // left alone.
        if (templateId != event.templateId) return;
        TemplateListInfo info = adapter.items.get(mPosition);
        // Sets the purchase status of the stored item to 1.0 and redraws only that row.
        info.getContent().setPurchaseStatus(1.0F);
        adapter.updateItem(mPosition, info);
    }

    @Override
    public void onSystemError(String error) {
        trackEvent("07010001");
        ToastUtil.showMessage(error);
        if (loadMoreHelper != null) {
            loadMoreHelper.onLoadMoreError();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        mRecyclerView = view.findViewById(R.id.recycler_template_hot);
        refreshLayout = view.findViewById(R.id.ptr_frame_template_hot);
        errorLayout = view.findViewById(R.id.lay_template_hot_error);
        TextView textView = view.findViewById(R.id.txt_template_hot_no_data);
        noNetText = view.findViewById(R.id.txt_template_hot_no_net);


        mRecyclerView.setLayoutManager(new GridLayoutManager(getHostActivity(), 2));
        adapter = new TemplatePaperAdapter(getHostActivity());
        // The RecyclerView gets the header/footer wrapper, while the items stay in the inner
        // adapter, which updateView and the event handler edit.
        headerAdapter = new RecyclerAdapterWithHF(adapter);
        mRecyclerView.setAdapter(headerAdapter);
        adapter.setItemListener(new TemplateItemClickListener(this));

        loadMoreHelper = new PtrLoadMoreHelper(refreshLayout);
        // Wires the refresh handler, the load-more listener and the adapter into the helper; both
        // listeners hold this fragment.
        loadMoreHelper.setup(new TemplateHotRefreshHandler(this),new TemplateHotLoadMoreListener(this),adapter);
        loadMoreHelper.getLoadMoreContainer().setPreloading(true);

        startLoading();

    }

    @Override
    public void updateView(int from, boolean isEnd, int nextItemId, List<TemplateListInfo> list, boolean b) {
        // from 0 counts as success. Any other value is reported to the helper as a load-more error
        // and leaves the items untouched.
        if (from == 0) {
            trackEvent("07010000");
            if (isFirstPage) {
                // An empty or null first page keeps the current items but still finishes the
                // refresh below.
                if (list != null && list.size() > 0) {
                    if (mRecyclerView != null){
                        mRecyclerView.scrollToPosition(0);
                    }
                    adapter.replaceItems(list);
                }
            } else {
                if (list != null && list.size() > 0) {
                    // Later pages are appended directly to the adapter's list, and then the whole
                    // data set is redrawn.
                    adapter.items.addAll(list);
                    adapter.notifyDataSetChanged();
                }
            }
            // For example, isEnd true gives onRefreshFinished(false), and isEnd false gives
            // onRefreshFinished(true).
            boolean canLoadMore = isEnd ? false : true;
            if (loadMoreHelper != null) {
                loadMoreHelper.onRefreshFinished(canLoadMore);
            }
            // Cleared even when the list was empty, so the next load appends unless setRefreshing
            // sets it back to true.
            isFirstPage = false;
        } else {
            if (loadMoreHelper != null) {
                loadMoreHelper.onLoadMoreError();
            }
        }
    }

    @Override
    public ITemplateHotPresenter createPresenter() {
        return new HotTemplatePresenter(this,getHostActivity());
    }

    public static void loadTemplates(TemplateHotFragment owner, boolean isRefresh) {
        owner.loadData(isRefresh);
    }

    public static void setRefreshing(TemplateHotFragment owner, boolean firstPage) {
        owner.isFirstPage = firstPage;
    }

    /**
     * Casts the presenter to HotTemplatePresenter, which matches createPresenter; any other
     * presenter type would throw ClassCastException.
     */
    public static void setPage(TemplateHotFragment owner, int page) {
        ((HotTemplatePresenter) owner.getPresenter()).page = page;
    }

    public static Context getHostContext(TemplateHotFragment owner) {
        return owner.getHostActivity();
    }

    public static void setClickedPosition(TemplateHotFragment owner, int position) {
        owner.mPosition = position;
    }

    public static void setClickedTemplateId(TemplateHotFragment owner, long templateId) {
        owner.templateId = templateId;
    }


}

/*
 * Shows a two-column grid of ContentListInfo items with pull-to-refresh and load-more, fed by a
 * WallpaperListPresenter. onCreateView inflates the layout and calls initView, which wraps the
 * adapter in RecyclerAdapterWithHF and hands refresh and load-more handler objects (each given
 * this fragment) to a PtrLoadMoreHelper. Requests go out through the static helpers such as
 * loadData and requestList, and results come back through updateView, where isFirstLoad chooses
 * between replacing and appending. A delete WallPaperEvent removes the item at the index held in
 * position, so setCurrentPosition must be called with the index of the item being acted on.
 */
package com.rendatia.android.livephoto.ui.setting;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rendatia.android.livephoto.R;
import com.rendatia.android.livephoto.ui.setting.adapter.ManagePublishPaperAdapter;
import com.rendatia.android.livephoto.ui.setting.presenter.IManagePublishPresenter;
import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;
import com.syvitia.im.core.eventbus.model.WallPaperEvent;
import com.syvitia.im.core.module.model.ContentListInfo;

import app.setting.listener.ManagePublishPaperItemListener;
import app.setting.listener.ManagePublishPaperRefreshHandler;
import app.setting.listener.ManagePublishPaperLoadMoreHandler;
import app.log.UiLog;
import app.ui.widget.bridge.loadmore.PtrLoadMoreHelper;
import app.fragment.BasePresenterFragment;
import app.setting.feedback.WallpaperListPresenter;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The fragment is the presenter's View, and its public fields are shared with the listener and
 * handler objects built in initView.
 */
public class ManagePublishPaperFragment extends BasePresenterFragment<WallpaperListPresenter> implements IManagePublishPresenter.View {
    public static final String TAG = ManagePublishPaperFragment.class.getSimpleName();
    public ManagePublishPaperAdapter adapter;
    public PtrLoadMoreHelper loadMoreHelper;
    public RecyclerView mRecyclerView;
    public TextView noNetText;
    public RelativeLayout errorLayout;
    public TextView noDataText;


    public RecyclerAdapterWithHF headerAdapter;
    public PtrClassicFrameLayout refreshLayout;

    /**
     * True means the next successful result replaces the grid or shows the empty state, and false
     * means it is appended; it is cleared after each requestCount 0 result.
     */
    public boolean isFirstLoad = true;
    /**
     * Index checked by delete events; it stays 0 until setCurrentPosition is called.
     */
    public int position;

    @Override
    public WallpaperListPresenter createPresenter() {
        return new WallpaperListPresenter(this);
    }

    public static ManagePublishPaperFragment newInstance() {

        Bundle args = new Bundle();

        ManagePublishPaperFragment fragment = new ManagePublishPaperFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The adapter must exist before it is wrapped in RecyclerAdapterWithHF and passed to
     * loadMoreHelper.setup, so these steps keep this order.
     */
    public void initView(View rootView) {
        //RefreshLayout
        refreshLayout = rootView.findViewById(R.id.ptr_frame_home_recommend);
        mRecyclerView = rootView.findViewById(R.id.recycler_home_recommend);
        adapter = new ManagePublishPaperAdapter(getHostActivity());
        mRecyclerView.setLayoutManager(new GridLayoutManager(getHostActivity(), 2));
        // errorLayout
        errorLayout = (RelativeLayout) rootView.findViewById(R.id.lay_error_manage_publish);
        noDataText = (TextView) rootView.findViewById(R.id.txt_no_data_manage_publish);
        noNetText = (TextView) rootView.findViewById(R.id.txt_no_net_manage_publish);
        //setup
        headerAdapter = new RecyclerAdapterWithHF(adapter);
        // The RecyclerView holds the wrapper, but items are read and changed through the inner
        // adapter field.
        mRecyclerView.setAdapter(headerAdapter);
        adapter.itemListener = new ManagePublishPaperItemListener(this);
        loadMoreHelper = new PtrLoadMoreHelper(refreshLayout);
        loadMoreHelper.setup(new ManagePublishPaperRefreshHandler(this), new ManagePublishPaperLoadMoreHandler(this), adapter);
        loadMoreHelper.getLoadMoreContainer().setPreloading(true);
        refreshLayout.disableWhenHorizontalMove(true);
        UiLog.debug(TAG, "--initView");

    }

    /**
     * This only stops a refresh in progress, and it does nothing if initView has not yet created
     * the helper.
     */
    public void restartLoadMore() {
        PtrLoadMoreHelper ptrLoadMoreHelper = this.loadMoreHelper;
        if (ptrLoadMoreHelper != null) {
            ptrLoadMoreHelper.stopRefresh();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View rootView = inflater.inflate(R.layout.fragment_manage_publish, container, false);
        initView(rootView);
        restartLoadMore();
        // EventBus throws if the same subscriber registers twice, so the check keeps a recreated
        // view from failing here.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Registration happens per view creation, but the fragment unregisters only when it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(WallPaperEvent paperEvent) {
        // The item is removed only if the entry at position has the event's paperId; for example,
        // with position 3 and paperId 42 it is removed only if items[3] has content id 42, and
        // otherwise nothing changes.
        if (paperEvent.action == WallPaperEvent.ACTION_DELETE_DETAIL && adapter != null) {
            List<ContentListInfo> list = adapter.items;
            if (list != null && position < list.size()) {
                ContentListInfo messageEntry = (ContentListInfo) adapter.items.get(position);
                if (messageEntry == null || messageEntry.getContent().getId() != paperEvent.paperId) {
                    return;
                }

                adapter.removeItem(position);
                adapter.notifyDataSetChanged();

            }
        }
    }

    @Override
    public void updateView(int requestCount, boolean hasMore, List<ContentListInfo> list) {
        // list.size() is called before any null check, so the presenter must pass a non-null list.
        UiLog.debug(TAG, "--updateUrl:  list count: " + list.size() + " isFirst: " + isFirstLoad);
        // Only requestCount 0 touches the list. Any other count just calls refreshComplete() on the
        // pull-to-refresh layout.
        if (requestCount == 0) {
            boolean noMore = !hasMore;
            if (loadMoreHelper != null) {
                loadMoreHelper.onRefreshFinished(noMore);
            }
            // On a first load an empty result hides the grid and shows the error layout with the
            // no-data text instead of the no-network text.
            if (isFirstLoad) {
                if (list.size() > 0) {
                    adapter.replaceItems(list);
                    mRecyclerView.setVisibility(View.VISIBLE);
                } else {
                    mRecyclerView.setVisibility(View.GONE);
                    errorLayout.setVisibility(View.VISIBLE);
                    noNetText.setVisibility(View.GONE);
                    noDataText.setVisibility(View.VISIBLE);
                }
            } else if (list.size() > 0) {
                adapter.items.addAll(list);
                adapter.notifyDataSetChanged();
            }
            if (loadMoreHelper != null) {
                loadMoreHelper.onRefreshFinished(noMore);
            }
            isFirstLoad = false;
            return;
        }
        // For any other requestCount, the list and isFirstLoad stay unchanged and only the
        // pull-to-refresh animation is ended.
        PtrLoadMoreHelper ptrLoadMoreHelper = this.loadMoreHelper;
        if (ptrLoadMoreHelper != null && ptrLoadMoreHelper.ptrLayout != null) {
            ptrLoadMoreHelper.ptrLayout.refreshComplete();
        }

    }

    /**
     * The value is returned as well as stored so that a caller can use the assignment as an
     * expression.
     */
    public static int setCurrentPosition(ManagePublishPaperFragment manageSearchPaperFragment, int position) {
        manageSearchPaperFragment.position = position;
        return position;
    }

    /**
     * isFirstLoad is set before the network check, so it changes even when no request is sent.
     */
    public static void loadData(ManagePublishPaperFragment fragment, boolean isRefresh) {
        fragment.isFirstLoad = isRefresh;
        if (fragment.checkNetworkAvailable(true)) {
            fragment.getPresenter().getList(isRefresh);
        }
    }

    public static boolean setFirstLoad(ManagePublishPaperFragment manageSearchPaperFragment, boolean firstLoad) {
        manageSearchPaperFragment.isFirstLoad = firstLoad;
        return firstLoad;
    }

    /**
     * The static accessors below let code that holds only a fragment reference reach its views and
     * adapter.
     */
    public static ManagePublishPaperAdapter getAdapter(ManagePublishPaperFragment owner) {
        return owner.adapter;
    }

    public static RelativeLayout getErrorLayout(ManagePublishPaperFragment owner) {
        return owner.errorLayout;
    }

    public static TextView getNoDataText(ManagePublishPaperFragment owner) {
        return owner.noDataText;
    }

    public static TextView getNoNetText(ManagePublishPaperFragment owner) {
        return owner.noNetText;
    }

    public static RecyclerView getRecyclerView(ManagePublishPaperFragment owner) {
        return owner.mRecyclerView;
    }

    public static boolean isLoadAllowed(ManagePublishPaperFragment owner, boolean tip) {
        return owner.checkNetworkAvailable(tip);
    }

    /**
     * Unlike loadData, this leaves isFirstLoad alone and skips the network check.
     */
    public static void requestList(ManagePublishPaperFragment owner, boolean isRefresh) {
        owner.getPresenter().getList(isRefresh);
    }
}

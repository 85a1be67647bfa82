/*
 * Shows the paged list of "notify" message entries with pull-to-refresh and load-more.
 * onViewCreated wires the views and handlers, and loadData is called with this fragment to record
 * the mode in isRefresh and ask the presenter for the list. onGetList then uses that flag to
 * replace or append the result. Unlike the follow and like lists, it checks connectivity through
 * CommonUtil and attaches no item listener.
 */
package com.rendatia.android.livephoto.ui.setting;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rendatia.android.livephoto.R;
import com.rendatia.android.livephoto.ui.setting.adapter.MsgNotifyAdapter;
import com.rendatia.android.livephoto.ui.setting.presenter.IMessageListPresenter;
import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;
import com.syvitia.im.core.module.model.ContentListInfo;
import com.syvitia.im.core.module.model.MessageEntry;

import app.common.CommonUtil;
import app.fragment.BasePresenterFragment;
import app.setting.feedback.MessageListPresenter;
import app.setting.listener.MsgNotifyLoadMoreHandler;
import app.setting.listener.MsgNotifyRefreshHandler;
import app.ui.widget.bridge.loadmore.PtrLoadMoreHelper;
import app.utils.LogUtil;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.List;

public class MsgNotifyFragment extends BasePresenterFragment<IMessageListPresenter> implements IMessageListPresenter.View {
    public static final String TAG = "MsgNotifyFragment";
    public RecyclerView mRecyclerView;
    public PtrClassicFrameLayout ptrFrame;
    public PtrLoadMoreHelper loadMoreHelper;
    public RecyclerAdapterWithHF headerAdapter;
    public MsgNotifyAdapter adapter;
    public RelativeLayout errorLayout;
    public TextView noDataText;
    public TextView noNetText;
    /**
     * Replace-or-append flag read by onGetList. It starts true, loadData or setRefresh sets it,
     * and a successful result clears it.
     */
    public boolean isRefresh = true;

    @Override
    public IMessageListPresenter createPresenter() {
        return new MessageListPresenter(this);
    }

    /**
     * Delegates to the helper's stopRefresh. While the helper is null before onViewCreated,
     * nothing happens.
     */
    public void autoRefresh() {
        if (loadMoreHelper != null) {
            loadMoreHelper.stopRefresh();
        }
    }

    public MsgNotifyFragment() {
    }

    public static MsgNotifyFragment newInstance() {
        Bundle args = new Bundle();
        MsgNotifyFragment fragment = new MsgNotifyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public android.view.View onCreateView(LayoutInflater inflater, ViewGroup container,
                                          Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_msg_notify, container, false);
    }

    @Override
    public void onViewCreated(android.view.View view, Bundle savedInstanceState) {
        // The five ids have to exist in fragment_msg_notify, because the fields are used later
        // without null checks.
        mRecyclerView = view.findViewById(R.id.recycler_search_user);
        ptrFrame = view.findViewById(R.id.ptr_search_user);
        errorLayout = view.findViewById(R.id.lay_search_user_error);
        noDataText = view.findViewById(R.id.txt_search_user_no_data);
        noNetText = view.findViewById(R.id.txt_search_user_no_net);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getHostActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        adapter = new MsgNotifyAdapter(getHostActivity());
        headerAdapter = new RecyclerAdapterWithHF(adapter);
        mRecyclerView.setAdapter(headerAdapter);
        loadMoreHelper = new PtrLoadMoreHelper(ptrFrame);
        // Both handlers get this fragment, and the helper gets the inner adapter rather than the
        // wrapper.
        loadMoreHelper.setup(new MsgNotifyRefreshHandler(this), new MsgNotifyLoadMoreHandler(this), adapter);
        loadMoreHelper.getLoadMoreContainer().setPreloading(true);
    }

    /**
     * Sets the mode before requesting the "notify" list so the reply lands in the right branch of
     * onGetList. The views have to be bound before this is called.
     */
    public static void loadData(MsgNotifyFragment msgNotifyFragment, boolean isRefresh) {
        msgNotifyFragment.isRefresh = isRefresh;
        LogUtil.log("--loadData isRefresh: ", isRefresh, TAG);
        // A refresh starts from an empty list; a load-more keeps the current items.
        if (isRefresh && msgNotifyFragment.adapter != null) {
            msgNotifyFragment.adapter.clear();
        }
        // Connectivity is checked through CommonUtil with the host activity, not through the
        // fragment's own check.
        if (CommonUtil.isNetworkConnected(msgNotifyFragment.getHostActivity())) {
            msgNotifyFragment.ptrFrame.setVisibility(android.view.View.VISIBLE);
            msgNotifyFragment.errorLayout.setVisibility(android.view.View.GONE);
            msgNotifyFragment.getPresenter().getList(isRefresh, "notify");
            return;
        }
        // Offline case: the list is hidden, the error layout shows only the no-network text, and
        // no request is made.
        msgNotifyFragment.ptrFrame.setVisibility(android.view.View.GONE);
        msgNotifyFragment.errorLayout.setVisibility(android.view.View.VISIBLE);
        msgNotifyFragment.noNetText.setVisibility(android.view.View.VISIBLE);
        msgNotifyFragment.noDataText.setVisibility(android.view.View.GONE);
    }

    @Override
    public void onFollowUser(int code, boolean followUser, int position, MessageEntry entry) {

    }

    @Override
    public void onGetList(int code, boolean hasMoreData, List<MessageEntry> userInfos) {
        if (code == 0) {
            // On a successful refresh, a non-empty result replaces the items, and a null or empty
            // one shows the no-data text.
            if (isRefresh) {
                if (userInfos != null && userInfos.size() > 0) {
                    adapter.replaceItems(userInfos);
                    ptrFrame.setVisibility(android.view.View.VISIBLE);
                    errorLayout.setVisibility(android.view.View.GONE);
                } else {
                    ptrFrame.setVisibility(android.view.View.GONE);
                    errorLayout.setVisibility(android.view.View.VISIBLE);
                    noDataText.setText(R.string.lp_me_txt_news_null);
                    noDataText.setVisibility(android.view.View.VISIBLE);
                    noNetText.setVisibility(android.view.View.GONE);
                }
            } else {
                // A load-more page is appended and the whole list is redrawn. An empty page
                // changes nothing.
                if (userInfos != null && userInfos.size() > 0) {
                    adapter.items.addAll(userInfos);
                    adapter.notifyDataSetChanged();
                }
            }
            // Passing !hasMoreData tells the helper no further pages exist, e.g. hasMoreData false
            // stops load-more.
            if (loadMoreHelper != null)
                loadMoreHelper.onRefreshFinished(!hasMoreData);
            isRefresh = false;
        } else {
            // On failure the helper reports a load-more error and the mode flag is kept.
            if (loadMoreHelper != null)
                loadMoreHelper.onLoadMoreError();
        }
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Visibility triggers autoRefresh, which does nothing until the helper exists.
        if (isVisibleToUser) {
            autoRefresh();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Returns value unchanged; the fragment argument is not used.
     */
    public static int passThrough(MsgNotifyFragment msgNotifyFragment, int value) {
        return value;
    }

    /**
     * Stores the mode and returns it, e.g. true in gives true out.
     */
    public static boolean setRefresh(MsgNotifyFragment msgNotifyFragment, boolean isRefresh) {
        msgNotifyFragment.isRefresh = isRefresh;
        return isRefresh;
    }

    @Override
    public void updateDetail(List<ContentListInfo> list) {

    }
}

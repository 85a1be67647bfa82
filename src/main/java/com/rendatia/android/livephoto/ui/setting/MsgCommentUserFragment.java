/*
 * Shows MessageEntry items, requested from a MessageListPresenter with the "comment" type, in a
 * vertical list with pull-to-refresh and load-more. onCreateView only inflates the layout, and
 * onViewCreated finds the views, wires the adapter, handlers and PtrLoadMoreHelper, and registers
 * for events. The static loadData helper sets isFirstLoad, clears on refresh, switches between the
 * list and the no-network view and sends the request. onGetList then replaces or appends according
 * to isFirstLoad. WallPaperEvent comment events refresh one row's follow state, and updateDetail
 * saves a content list and opens a detail screen with the stored lastId.
 */
package com.rendatia.android.livephoto.ui.setting;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;


import com.rendatia.android.livephoto.R;
import com.rendatia.android.livephoto.ui.search.SearchTagFragment;
import com.rendatia.android.livephoto.ui.setting.adapter.MsgCommentUserAdapter;
import com.rendatia.android.livephoto.ui.setting.presenter.IMessageListPresenter;
import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;
import com.syvitia.im.core.eventbus.model.WallPaperEvent;
import com.syvitia.im.core.module.model.ContentListInfo;
import com.syvitia.im.core.module.model.MessageEntry;
import com.syvitia.im.core.utils.GsonUtil;

import app.setting.feedback.MessageListPresenter;
import app.setting.listener.MsgCommentUserItemListener;
import app.setting.listener.CommentUserRefreshHandler;
import app.setting.listener.CommentUserLoadMoreHandler;
import app.fragment.BasePresenterFragment;
import app.ui.widget.bridge.loadmore.PtrLoadMoreHelper;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import app.billing.AppPrefs;

public class MsgCommentUserFragment extends BasePresenterFragment<IMessageListPresenter> implements IMessageListPresenter.View {
    public static final String TAG = SearchTagFragment.class.getSimpleName();
    public MsgCommentUserAdapter adapter;
    public PtrLoadMoreHelper loadMoreHelper;
    public RecyclerView mRecyclerView;
    public PtrClassicFrameLayout refreshLayout;
    public RelativeLayout errorLayout;
    public TextView noDataText;
    public TextView noNetText;

    /**
     * True makes the next successful result replace the list or show the empty state, and false
     * makes it append; it is cleared after each successful result.
     */
    public boolean isFirstLoad = true;

    /**
     * Stays 0 until setLastId is called, and is passed to the detail launcher in updateDetail.
     */
    public long lastId = 0;

    @Override
    public IMessageListPresenter createPresenter() {
        return new MessageListPresenter(this);
    }

    public static MsgCommentUserFragment newInstance() {
        Bundle args = new Bundle();
        MsgCommentUserFragment fragment = new MsgCommentUserFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Called when the fragment becomes visible; it only stops a refresh in progress and does
     * nothing before onViewCreated.
     */
    public void restartLoadMore() {
        PtrLoadMoreHelper ptrLoadMoreHelper = loadMoreHelper;
        if (ptrLoadMoreHelper != null) {
            ptrLoadMoreHelper.stopRefresh();
        }
    }

    /**
     * Fields such as adapter and refreshLayout stay null until onViewCreated runs.
     */
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.fragment_search_user, viewGroup, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(WallPaperEvent wallPaperEvent) {
        // The row index comes from the event itself rather than from a field of this fragment.
        if (wallPaperEvent.action == WallPaperEvent.ACTION_COMMENT) {
            int position = wallPaperEvent.position;
            if (adapter != null) {
                List<MessageEntry> list = adapter.items;
                if (list != null && position < list.size()) {
                    MessageEntry messageEntry = (MessageEntry) adapter.items.get(position);
                    // Follow state is copied only when userId is positive, the action type is
                    // TYPE_USERLIKE and the entry id equals userId, but the row is redrawn in
                    // every case where the index is in range.
                    if (wallPaperEvent.userId > 0 && wallPaperEvent.actionType == WallPaperEvent.TYPE_USERLIKE && messageEntry.getId() == wallPaperEvent.userId) {
                        messageEntry.getUser().setIsFollowed(wallPaperEvent.followType);
                    }
                    adapter.updateItem(position, messageEntry);
                }
            }
        }
    }

    @Override
    public void onGetList(int code, boolean isEnd, List<MessageEntry> list) {
        // Code 0 marks success; any other code leaves the list and isFirstLoad unchanged and
        // reports a load-more error.
        if (code == 0) {
            if (isFirstLoad) {
                long currentTimeMillis = System.currentTimeMillis();
                // The empty state hides the whole refresh container, not just the RecyclerView,
                // and sets the no-data text before showing it.
                if (list == null || list.size() <= 0) {
                    refreshLayout.setVisibility(View.GONE);
                    errorLayout.setVisibility(View.VISIBLE);
                    noDataText.setText(R.string.lp_me_txt_news_null);
                    noDataText.setVisibility(View.VISIBLE);
                    noNetText.setVisibility(View.GONE);
                } else {
                    adapter.replaceItems(list);
                    refreshLayout.setVisibility(View.VISIBLE);
                    errorLayout.setVisibility(View.GONE);
                }
            } else if (list != null && list.size() > 0) {
                adapter.items.addAll(list);
                adapter.notifyDataSetChanged();
            }
            // onRefreshFinished is passed the inverse of isEnd.
            if (loadMoreHelper != null) {
                loadMoreHelper.onRefreshFinished(!isEnd);
            }
            isFirstLoad = false;
            return;
        }
        PtrLoadMoreHelper ptrLoadMoreHelper = loadMoreHelper;
        if (ptrLoadMoreHelper != null) {
            ptrLoadMoreHelper.onLoadMoreError();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        mRecyclerView = view.findViewById(R.id.recycler_search_user);
        refreshLayout = view.findViewById(R.id.ptr_search_user);
        errorLayout = view.findViewById(R.id.lay_search_user_error);
        noDataText = (TextView) view.findViewById(R.id.txt_search_user_no_data);
        noNetText = (TextView) view.findViewById(R.id.txt_search_user_no_net);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getHostActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        adapter = new MsgCommentUserAdapter(getHostActivity());
        // The RecyclerAdapterWithHF wrapper is not kept, so items are changed through the inner
        // adapter.
        mRecyclerView.setAdapter(new RecyclerAdapterWithHF(adapter));
        adapter.itemListener = new MsgCommentUserItemListener(this);
        loadMoreHelper = new PtrLoadMoreHelper(refreshLayout);
        loadMoreHelper.setup(new CommentUserRefreshHandler(this), new CommentUserLoadMoreHandler(this), adapter);
        loadMoreHelper.getLoadMoreContainer().setPreloading(true);
        // The check stops a second registration when the view is recreated, since EventBus throws
        // on a duplicate register.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

    }

    /**
     * Follow results from the presenter are ignored here.
     */
    @Override
    public void onFollowUser(int type, boolean isFollow, int value, MessageEntry msgEntity) {
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            restartLoadMore();
        }
    }

    /**
     * Any exception from saving the list as JSON or from opening the detail screen is caught and
     * printed, so the user stays on this screen.
     */
    @Override
    public void updateDetail(List<ContentListInfo> list) {
        try {
            AppPrefs.putPocketLiveValue(getHostActivity(), "key_detail_paper_list", GsonUtil.gson.toJson(list));
            app.detail.PaperListDetailLauncher.openDetail(getHostActivity(), 0, 1, 104, 3, lastId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean setFirstLoad(MsgCommentUserFragment messageCommentUserFragment, boolean firstLoad) {
        messageCommentUserFragment.isFirstLoad = firstLoad;
        return firstLoad;
    }

    /**
     * The value is returned as well as stored so that a caller can use the assignment as an
     * expression.
     */
    public static long setLastId(MsgCommentUserFragment messageCommentUserFragment, long lastId) {
        messageCommentUserFragment.lastId = lastId;
        return lastId;
    }

    /**
     * isFirstLoad is set, and on refresh the adapter is cleared, before the network check, so with
     * no network a refresh still empties the list and then shows the no-network text; without
     * network no request is sent.
     */
    public static void loadData(MsgCommentUserFragment fragment, boolean refresh) {
        fragment.isFirstLoad = refresh;
        Log.i(TAG, "--loadData isRefresh: " + refresh);
        if (refresh) {
            MsgCommentUserAdapter messageCommentUserAdapter = fragment.adapter;
            if (messageCommentUserAdapter != null) {
                messageCommentUserAdapter.clear();
            }
        }
        if (fragment.checkNetworkAvailable(false)) {
            fragment.refreshLayout.setVisibility(View.VISIBLE);
            fragment.errorLayout.setVisibility(View.GONE);
            fragment.getPresenter().getList(refresh, "comment");
            return;
        }
        fragment.refreshLayout.setVisibility(View.GONE);
        fragment.errorLayout.setVisibility(View.VISIBLE);
        fragment.noNetText.setVisibility(View.VISIBLE);
        fragment.noDataText.setVisibility(View.GONE);
    }
}

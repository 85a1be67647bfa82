/*
 * Shows the paged list of "follow" message entries, with pull-to-refresh and load-more driven by a
 * PtrLoadMoreHelper. onViewCreated wires the views and gives the refresh and load-more handlers
 * this fragment, and loadData is called with that fragment to record the mode in isRefresh and ask
 * the presenter for a page. The presenter answers through onGetList, which reads isRefresh to
 * replace or append, and through onFollowUser after a follow change. onViewCreated has to run
 * before loadData, because loadData uses the view fields without null checks.
 */
package com.rendatia.android.livephoto.ui.setting;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rendatia.android.livephoto.R;
import com.rendatia.android.livephoto.ui.search.SearchTagFragment;
import com.rendatia.android.livephoto.ui.setting.adapter.MsgFollowUserAdapter;
import com.rendatia.android.livephoto.ui.setting.presenter.IMessageListPresenter;
import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;
import com.syvitia.app.framework.wl.presenter.ILifePresenter;
import com.syvitia.im.core.module.model.ContentListInfo;
import com.syvitia.im.core.module.model.MessageEntry;
import com.syvitia.im.core.module.model.UserInfo;

import app.fragment.BasePresenterFragment;
import app.setting.feedback.MessageListPresenter;
import app.setting.listener.FollowUserItemListener;
import app.setting.listener.FollowUserLoadMoreHandler;
import app.setting.listener.FollowUserRefreshHandler;
import app.ui.widget.bridge.loadmore.PtrLoadMoreHelper;
import app.utils.LogUtil;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.List;

public class MsgFollowUserFragment extends BasePresenterFragment<IMessageListPresenter> implements IMessageListPresenter.View {
    public static final String TAG = SearchTagFragment.class.getSimpleName();
    public RecyclerView mRecyclerView;
    public PtrClassicFrameLayout ptrFrame;
    public PtrLoadMoreHelper loadMoreHelper;
    public RecyclerAdapterWithHF headerAdapter;
    public MsgFollowUserAdapter adapter;
    public RelativeLayout errorLayout;
    public TextView noDataText;
    public TextView noNetText;
    /**
     * Tells onGetList whether the next successful result replaces the list or is appended. It
     * starts true so the first result fills the list, is set by loadData or setRefresh, and is
     * cleared after each successful result.
     */
    public boolean isRefresh = true;

    @Override
    public IMessageListPresenter createPresenter() {
        return new MessageListPresenter(this);
    }

    /**
     * Forwards to the helper's stopRefresh. Before onViewCreated the helper is null, so the call
     * does nothing.
     */
    public void autoRefresh() {
        if (loadMoreHelper != null) {
            loadMoreHelper.stopRefresh();
        }
    }

    public MsgFollowUserFragment() {
    }

    public static MsgFollowUserFragment newInstance() {
        Bundle args = new Bundle();
        MsgFollowUserFragment fragment = new MsgFollowUserFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public android.view.View onCreateView(LayoutInflater inflater, ViewGroup container,
                                          Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_msg_follow, container, false);
    }

    @Override
    public void onViewCreated(android.view.View view, Bundle savedInstanceState) {
        // All five ids have to exist in fragment_msg_follow, since these fields are used later
        // without null checks.
        mRecyclerView = view.findViewById(R.id.recycler_search_user);
        ptrFrame = view.findViewById(R.id.ptr_search_user);
        errorLayout = view.findViewById(R.id.lay_search_user_error);
        noDataText = view.findViewById(R.id.txt_search_user_no_data);
        noNetText = view.findViewById(R.id.txt_search_user_no_net);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getHostActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        adapter = new MsgFollowUserAdapter(getHostActivity());
        // The typed adapter holds the items and the wrapper is what the RecyclerView shows.
        // onFollowUser and onGetList notify the inner adapter directly.
        headerAdapter = new RecyclerAdapterWithHF(adapter);
        mRecyclerView.setAdapter(headerAdapter);
        adapter.itemListener = new FollowUserItemListener(this);
        loadMoreHelper = new PtrLoadMoreHelper(ptrFrame);
        // Both handlers receive this fragment, and the helper also gets the inner adapter.
        loadMoreHelper.setup(new FollowUserRefreshHandler(this), new FollowUserLoadMoreHandler(this), adapter);
        loadMoreHelper.getLoadMoreContainer().setPreloading(true);
    }

    /**
     * Shared by refresh and load-more. It stores the mode first so that onGetList can read it when
     * the presenter answers, then either requests the "follow" list or shows the offline state.
     */
    public static void loadData(MsgFollowUserFragment msgFollowUserFragment, boolean isRefresh) {
        msgFollowUserFragment.isRefresh = isRefresh;
        LogUtil.log("--loadData isRefresh: ", isRefresh, TAG);
        // A refresh empties the list before the request. A load-more keeps the current items so
        // the next page can be appended.
        if (isRefresh && msgFollowUserFragment.adapter != null) {
            msgFollowUserFragment.adapter.clear();
        }
        if (msgFollowUserFragment.checkNetworkAvailable(false)) {
            msgFollowUserFragment.ptrFrame.setVisibility(android.view.View.VISIBLE);
            msgFollowUserFragment.errorLayout.setVisibility(android.view.View.GONE);
            msgFollowUserFragment.getPresenter().getList(isRefresh, "follow");
            return;
        }
        // When offline, the list is hidden and the error layout shows only the no-network text,
        // and no request is made.
        msgFollowUserFragment.ptrFrame.setVisibility(android.view.View.GONE);
        msgFollowUserFragment.errorLayout.setVisibility(android.view.View.VISIBLE);
        msgFollowUserFragment.noNetText.setVisibility(android.view.View.VISIBLE);
        msgFollowUserFragment.noDataText.setVisibility(android.view.View.GONE);
    }

    /**
     * Both wrappers forward to checkNetworkAvailable with the caller's showTip flag, so they give
     * the same result.
     */
    public static boolean isNetworkAvailable(MsgFollowUserFragment msgFollowUserFragment, boolean showTip) {
        return msgFollowUserFragment.checkNetworkAvailable(showTip);
    }

    public static boolean hasNetwork(MsgFollowUserFragment msgFollowUserFragment, boolean showTip) {
        return msgFollowUserFragment.checkNetworkAvailable(showTip);
    }

    /**
     * Stores the mode and returns it unchanged, e.g. setRefresh(f, false) stores and returns
     * false.
     */
    public static boolean setRefresh(MsgFollowUserFragment msgFollowUserFragment, boolean isRefresh) {
        msgFollowUserFragment.isRefresh = isRefresh;
        return isRefresh;
    }

    public static FragmentActivity activityOf(MsgFollowUserFragment msgFollowUserFragment) {
        return msgFollowUserFragment.getHostActivity();
    }

    public static ILifePresenter presenterOf(MsgFollowUserFragment msgFollowUserFragment) {
        return msgFollowUserFragment.getPresenter();
    }

    @Override
    public void onFollowUser(int code, boolean followUser, int position, MessageEntry entry) {
        // Only a code of 0 updates the row; any other code leaves the entry as it was. followUser
        // picks the isFollowed flag (1 or 0), and the follow count is written back with the value
        // it had.
        if (code == 0) {
            UserInfo userInfo = entry.getUser();
            int followCount = userInfo.getFollowCount();
            if (followUser) {
                userInfo.setIsFollowed(1);
                userInfo.setFollowCount(followCount);
            } else {
                userInfo.setIsFollowed(0);
                userInfo.setFollowCount(followCount);
            }
            // The same entry object goes back at its position and only that row is redrawn.
            // position has to be within the adapter's items.
            adapter.items.set(position, entry);
            adapter.notifyItemRangeChanged(position, 1);
        }
    }

    @Override
    public void onGetList(int code, boolean hasMoreData, List<MessageEntry> userInfos) {
        if (code == 0) {
            if (isRefresh) {
                long t1 = System.currentTimeMillis();
                // A refresh that returns a null or empty list swaps the list for the no-data text
                // and hides the no-network text.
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
                // 加载显示loadMore
                if (userInfos != null && userInfos.size() > 0) {
                    // An appended page redraws the whole list, and an empty page adds nothing.
                    adapter.items.addAll(userInfos);
                    adapter.notifyDataSetChanged();
                }
            }
            // Tells the helper there is no more data when hasMoreData is false, e.g. a last page
            // with hasMoreData false ends load-more.
            if (loadMoreHelper != null)
                loadMoreHelper.onRefreshFinished(!hasMoreData);
            // Cleared so that the next result appends, unless loadData starts another refresh.
            isRefresh = false;
        } else {
            // On a non-zero code isRefresh is left unchanged, and the helper reports a load-more
            // error whichever mode the request was in.
            if (loadMoreHelper != null)
                loadMoreHelper.onLoadMoreError();
        }
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming visible calls autoRefresh. Before the view exists this does nothing, because
        // the helper is null.
        if (isVisibleToUser) {
            autoRefresh();
        }
    }

    @Override
    public void updateDetail(List<ContentListInfo> list) {

    }
}

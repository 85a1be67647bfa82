/*
 * Shows the paged list of "like" message entries with pull-to-refresh and load-more, and can open
 * a detail screen for a chosen item. As in the other message lists, the handlers built in
 * onViewCreated call loadData with this fragment, and onGetList uses isRefresh to replace or
 * append the presenter's result. Opening a detail depends on an order of calls: setDetailId stores
 * the id first, then the presenter delivers content through updateDetail, which saves it and
 * launches the detail screen with that id.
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
import com.rendatia.android.livephoto.ui.setting.adapter.MsgLikeUserAdapter;
import com.rendatia.android.livephoto.ui.setting.presenter.IMessageListPresenter;
import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;
import com.syvitia.app.framework.wl.presenter.ILifePresenter;
import com.syvitia.im.core.module.model.ContentListInfo;
import com.syvitia.im.core.module.model.MessageEntry;
import com.syvitia.im.core.utils.GsonUtil;

import app.fragment.BasePresenterFragment;
import app.setting.feedback.MessageListPresenter;
import app.setting.listener.LikeUserItemListener;
import app.setting.listener.LikeUserRefreshHandler;
import app.setting.listener.MsgLikeUserLoadMoreHandler;
import app.ui.widget.bridge.loadmore.PtrLoadMoreHelper;
import app.utils.LogUtil;
import app.utils.PaperDetailLauncher;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.List;
import app.billing.AppPrefs;

public class MsgLikeUserFragment extends BasePresenterFragment<IMessageListPresenter> implements IMessageListPresenter.View {
    public static final String TAG = SearchTagFragment.class.getSimpleName();
    public RecyclerView mRecyclerView;
    public PtrClassicFrameLayout ptrFrame;
    public PtrLoadMoreHelper loadMoreHelper;
    public RecyclerAdapterWithHF headerAdapter;
    public MsgLikeUserAdapter adapter;
    public RelativeLayout errorLayout;
    public TextView noDataText;
    public TextView noNetText;
    /**
     * Replace-or-append flag for onGetList. It starts true, loadData and setRefresh set it, and
     * each successful result clears it.
     */
    public boolean isRefresh = true;
    /**
     * Id passed to the detail launcher by updateDetail. It stays 0 until setDetailId is called, so
     * setDetailId has to come before updateDetail.
     */
    public long detailId = 0L;

    @Override
    public IMessageListPresenter createPresenter() {
        return new MessageListPresenter(this);
    }

    /**
     * Calls the helper's stopRefresh. It does nothing while the helper is null, which is the case
     * before onViewCreated.
     */
    public void autoRefresh() {
        if (loadMoreHelper != null) {
            loadMoreHelper.stopRefresh();
        }
    }

    public MsgLikeUserFragment() {
    }

    public static MsgLikeUserFragment newInstance() {
        Bundle args = new Bundle();
        MsgLikeUserFragment fragment = new MsgLikeUserFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public android.view.View onCreateView(LayoutInflater inflater, ViewGroup container,
                                          Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_search_user, container, false);
    }

    @Override
    public void onViewCreated(android.view.View view, Bundle savedInstanceState) {
        mRecyclerView = view.findViewById(R.id.recycler_search_user);
        ptrFrame = view.findViewById(R.id.ptr_search_user);
        errorLayout = view.findViewById(R.id.lay_search_user_error);
        noDataText = view.findViewById(R.id.txt_search_user_no_data);
        noNetText = view.findViewById(R.id.txt_search_user_no_net);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getHostActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        // The inner adapter holds the items, and the RecyclerView shows it through the
        // header/footer wrapper.
        adapter = new MsgLikeUserAdapter(getHostActivity());
        headerAdapter = new RecyclerAdapterWithHF(adapter);
        mRecyclerView.setAdapter(headerAdapter);
        adapter.itemListener = new LikeUserItemListener(this);
        loadMoreHelper = new PtrLoadMoreHelper(ptrFrame);
        // The refresh and load-more handlers are both built with this fragment, and the helper is
        // given the inner adapter.
        loadMoreHelper.setup(new LikeUserRefreshHandler(this),
                new MsgLikeUserLoadMoreHandler(this), adapter);
        loadMoreHelper.getLoadMoreContainer().setPreloading(true);
        // setUserVisibleHint can arrive before the view exists, when autoRefresh does nothing
        // because the helper is still null. Repeating the check here covers a fragment that was
        // already visible at that point.
        if (getUserVisibleHint()) {
            autoRefresh();
        }

    }

    /**
     * All three accessors return the same host activity for code that holds only the fragment.
     */
    public static FragmentActivity activityOf(MsgLikeUserFragment msgLikeUserFragment) {
        return msgLikeUserFragment.getHostActivity();
    }

    public static FragmentActivity contextOf(MsgLikeUserFragment msgLikeUserFragment) {
        return msgLikeUserFragment.getHostActivity();
    }

    public static FragmentActivity hostOf(MsgLikeUserFragment msgLikeUserFragment) {
        return msgLikeUserFragment.getHostActivity();
    }

    public static ILifePresenter presenterOf(MsgLikeUserFragment msgLikeUserFragment) {
        return msgLikeUserFragment.getPresenter();
    }

    /**
     * Records the mode before the request so that onGetList reads it on the reply. It requests the
     * "like" list when online, and otherwise shows only the no-network text.
     */
    public static void loadData(MsgLikeUserFragment msgLikeUserFragment, boolean isRefresh) {
        msgLikeUserFragment.isRefresh = isRefresh;
        LogUtil.log("--loadData isRefresh: ", isRefresh, TAG);
        // Only a refresh clears the old items; load-more keeps them for appending.
        if (isRefresh && msgLikeUserFragment.adapter != null) {
            msgLikeUserFragment.adapter.clear();
        }
        // The view fields are used without null checks, so this needs onViewCreated to have run.
        if(msgLikeUserFragment.checkNetworkAvailable(false)) {
            msgLikeUserFragment.ptrFrame.setVisibility(android.view.View.VISIBLE);
            msgLikeUserFragment.errorLayout.setVisibility(android.view.View.GONE);
            msgLikeUserFragment.getPresenter().getList(isRefresh, "like");
        }else{
            msgLikeUserFragment.ptrFrame.setVisibility(android.view.View.GONE);
            msgLikeUserFragment.errorLayout.setVisibility(android.view.View.VISIBLE);
            msgLikeUserFragment.noNetText.setVisibility(android.view.View.VISIBLE);
            msgLikeUserFragment.noDataText.setVisibility(android.view.View.GONE);
        }
    }

    @Override
    public void onFollowUser(int code, boolean followUser, int position, MessageEntry entry) {

    }

    @Override
    public void onGetList(int code, boolean hasMoreData, List<MessageEntry> userInfos) {
        // Only code 0 changes the list. A refresh with a null or empty result shows the no-data
        // text instead of the list.
        if (code == 0) {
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
                // 加载显示loadMore
                if (userInfos != null && userInfos.size() > 0) {
                    // A non-empty page is appended and the whole list is redrawn.
                    adapter.items.addAll(userInfos);
                    adapter.notifyDataSetChanged();
                }
            }
            // Load-more is ended when hasMoreData is false; for example, the final page arrives
            // with false.
            if (loadMoreHelper != null)
                loadMoreHelper.onRefreshFinished(!hasMoreData);
            isRefresh = false;
        } else {
            // On a non-zero code the helper reports a load-more error, and isRefresh keeps its
            // value.
            if (loadMoreHelper != null)
                loadMoreHelper.onLoadMoreError();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            autoRefresh();
        }
    }

    @Override
    public void updateDetail(List<ContentListInfo> list) {
        // Serializes the list with Gson and stores the JSON under key_detail_paper_list before
        // launching, so the stored list is in place when the launch happens. Any exception is
        // printed and nothing is launched after it.
        try {
            String json = GsonUtil.gson.toJson(list);
            AppPrefs.putPocketLiveValue(getHostActivity(), "key_detail_paper_list", json);
            PaperDetailLauncher.startPaperDetail(getHostActivity(), 0, 1, 104, 4, detailId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the id for the next updateDetail and returns the same id.
     */
    public static long setDetailId(MsgLikeUserFragment msgLikeUserFragment, long id) {
        msgLikeUserFragment.detailId = id;
        return id;
    }

    /**
     * Sets the mode directly and returns the value it was given.
     */
    public static boolean setRefresh(MsgLikeUserFragment msgLikeUserFragment, boolean isRefresh) {
        msgLikeUserFragment.isRefresh = isRefresh;
        return isRefresh;
    }
}

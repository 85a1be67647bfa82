/*
 * Fragment form of the paged tag-search result list, with pull-to-refresh and load-more.
 * onCreateView only inflates the layout, and onViewCreated wires the list, the adapter and a
 * PtrLoadMoreHelper. Its refresh and load-more handlers are given this fragment and can drive it
 * through the static setPageNum, setRefreshMode and loadDataOf. No request is started in the code
 * shown here. loadData asks the presenter for page pageNum of keyword, and the reply in updateView
 * replaces or appends items according to isRefreshMode.
 */
package com.rendatia.android.livephoto.ui.search;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rendatia.android.livephoto.R;
import com.rendatia.android.livephoto.ui.search.adapter.SearchTagAdapter;
import com.rendatia.android.livephoto.ui.search.presenter.ISearchTagPresenter;
import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;
import com.syvitia.im.core.module.model.SearchTagInfo;

import app.common.CommonUtil;
import app.fragment.BasePresenterFragment;
import app.search.presenter.SearchTagPresenter;
import app.search.ui.SearchTagFragmentItemListener;
import app.search.ui.SearchTagFragmentLoadMoreHandler;
import app.search.ui.SearchTagFragmentRefreshHandler;
import app.ui.widget.bridge.loadmore.PtrLoadMoreHelper;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import androidx.fragment.app.FragmentActivity;

import java.util.List;

public class SearchTagFragment extends BasePresenterFragment<ISearchTagPresenter> implements
        ISearchTagPresenter.View {
    public final static String TAG = SearchTagFragment.class.getSimpleName();

    public RecyclerView mRecyclerView;
    public PtrClassicFrameLayout ptrFrame;
    public RecyclerAdapterWithHF wrapperAdapter;
    public SearchTagAdapter tagAdapter;
    public RelativeLayout errorLayout;
    public TextView noNetView;

    /**
     * Read as it stands when the adapter is built and on each request, so it must be assigned
     * before onViewCreated for the adapter to receive it.
     */
    public String keyword;
    public PtrLoadMoreHelper loadMoreHelper;

    public boolean isRefreshMode = true;
    public int pageNum = 1;

    @Override
    public ISearchTagPresenter createPresenter() {
        // The presenter gets the host activity as its second argument, where the activity version
        // passes itself.
        return new SearchTagPresenter(this, getHostActivity());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_search_tag, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recycler_search_tag);
        ptrFrame = (PtrClassicFrameLayout) view.findViewById(R.id.ptr_search_tag);
        errorLayout = (RelativeLayout) view.findViewById(R.id.lay_search_tag_error);
        TextView tx = (TextView) view.findViewById(R.id.txt_search_tag_no_data);
        noNetView = (TextView) view.findViewById(R.id.txt_search_tag_no_net);

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getHostActivity());
        ((LinearLayoutManager) layoutManager).setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        // The adapter receives the keyword's value at this moment.
        tagAdapter = new SearchTagAdapter(getHostActivity(), keyword);
        wrapperAdapter = new RecyclerAdapterWithHF(tagAdapter);
        mRecyclerView.setAdapter(wrapperAdapter);
        tagAdapter.setItemListener(new SearchTagFragmentItemListener(this));
        loadMoreHelper = new PtrLoadMoreHelper(ptrFrame);
        loadMoreHelper.setup(new SearchTagFragmentRefreshHandler(this), new SearchTagFragmentLoadMoreHandler(this), tagAdapter);
        // Preloading is turned on for the load-more container that setup created.
        loadMoreHelper.getLoadMoreContainer().setPreloading(true);
    }

    @Override
    public void updateView(int status, boolean hasNext, int isHot, List<SearchTagInfo> list, String totalRecords) {
        if (status == 0) {
            if (isRefreshMode) {
                System.currentTimeMillis();

                if (list != null && list.size() > 0) {
                    tagAdapter.replaceItems(list);
                }
            } else {
                if (list != null && list.size() > 0) {
                    tagAdapter.items.addAll(list);
                    tagAdapter.notifyDataSetChanged();
                }
            }

            if (loadMoreHelper != null) {
                // A true argument tells the helper that no further page exists.
                loadMoreHelper.onRefreshFinished(!hasNext);
            }

        } else {
            if (loadMoreHelper != null && loadMoreHelper.ptrLayout != null) {
                loadMoreHelper.ptrLayout.refreshComplete();
            }
        }
    }

    /**
     * A forced refresh clears items and resets to page 1 before the network check; offline, the
     * list is hidden behind the no-network view and no request is sent.
     */
    public final void loadData(boolean isForeceRefresh) {
        Log.e(TAG, "--loadData isRefresh: " + isForeceRefresh);
        if (isForeceRefresh) {
            if (tagAdapter != null) {
                tagAdapter.clear();
            }
            pageNum = 1;
        }

        if (CommonUtil.isNetworkConnected(getHostActivity())) {
            ptrFrame.setVisibility(View.VISIBLE);
            errorLayout.setVisibility(View.GONE);
            getPresenter().getRecommendList(isForeceRefresh, keyword, pageNum);
        } else {
            ptrFrame.setVisibility(View.GONE);
            errorLayout.setVisibility(View.VISIBLE);
            noNetView.setVisibility(View.VISIBLE);
        }
    }

    public static void setPageNum(SearchTagFragment owner, int value) {
        owner.pageNum = value;
    }

    public static void setRefreshMode(SearchTagFragment owner, boolean value) {
        owner.isRefreshMode = value;
    }

    public static void loadDataOf(SearchTagFragment owner, boolean isForeceRefresh) {
        owner.loadData(isForeceRefresh);
    }

    /**
     * Exposes the host activity for code that only holds a fragment reference.
     */
    public static FragmentActivity getActivityFrom(SearchTagFragment owner) {
        return owner.getHostActivity();
    }
}

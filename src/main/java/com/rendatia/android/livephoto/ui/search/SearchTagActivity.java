/*
 * Shows paged tag search results for a keyword passed in at launch, with pull-to-refresh and
 * load-more. onCreate restores the keyword, wires the list, the adapter and a PtrLoadMoreHelper,
 * and refreshes automatically when there is a keyword and nothing is listed yet. The refresh and
 * load-more handlers are given this activity and can drive it through the static setPageNum,
 * setRefreshMode and loadDataOf. loadData requests page pageNum from the presenter, or shows the
 * no-network view. The presenter replies through updateView, which replaces or appends items
 * according to isRefreshMode and tells the helper whether more pages remain.
 */
package com.rendatia.android.livephoto.ui.search;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rendatia.android.livephoto.R;
import com.rendatia.android.livephoto.ui.search.adapter.SearchTagAdapter;
import com.rendatia.android.livephoto.ui.search.presenter.ISearchTagPresenter;
import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;
import com.syvitia.app.framework.wl.ui.BaseActivity;
import com.syvitia.im.core.module.model.SearchTagInfo;

import app.common.CommonUtil;
import app.search.presenter.SearchTagPresenter;
import app.search.ui.SearchTagCloseListener;
import app.search.ui.SearchTagItemListener;
import app.search.ui.SearchTagLoadMoreHandler;
import app.search.ui.SearchTagRefreshHandler;
import app.ui.widget.bridge.loadmore.PtrLoadMoreHelper;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.List;

public class SearchTagActivity extends BaseActivity<ISearchTagPresenter> implements ISearchTagPresenter.View{
    public final static String TAG = SearchTagActivity.class.getSimpleName();

    /**
     * The same key carries the keyword in the launch intent and in the saved instance state.
     */
    public final static String EXTRA_PARAMS_KEYWORD = "extra_search_keyword";

    public RecyclerView mRecyclerView;
    public PtrClassicFrameLayout ptrFrame;
    public RecyclerAdapterWithHF wrapperAdapter;
    public SearchTagAdapter tagAdapter;
    public RelativeLayout errorLayout;
    public RelativeLayout backTitleLayout;
    public TextView noNetView;

    public String keyword;
    public PtrLoadMoreHelper loadMoreHelper;

    /**
     * When true, updateView replaces the items; when false, it appends them. pageNum starts at 1,
     * loadData resets it to 1 on a forced refresh, and setPageNum changes it otherwise.
     */
    public boolean isRefreshMode = true;
    public int pageNum = 1;

    @Override
    public ISearchTagPresenter createPresenter() {
        return new SearchTagPresenter(this,this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_tag);
        // The keyword must be read before the adapter is built, because the adapter receives it in
        // its constructor.
        readKeyword(savedInstanceState);
        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_search_tag);
        ptrFrame = (PtrClassicFrameLayout) findViewById(R.id.ptr_search_tag);
        errorLayout = (RelativeLayout) findViewById(R.id.lay_search_tag_error);
        TextView tx = (TextView) findViewById(R.id.txt_search_tag_no_data);
        noNetView = (TextView) findViewById(R.id.txt_search_tag_no_net);



        backTitleLayout = findViewById(R.id.lay_back_title);
        backTitleLayout.setOnClickListener(new SearchTagCloseListener(this));

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        ((LinearLayoutManager) layoutManager).setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        tagAdapter = new SearchTagAdapter(this, keyword);
        wrapperAdapter = new RecyclerAdapterWithHF(tagAdapter);
        mRecyclerView.setAdapter(wrapperAdapter);
        tagAdapter.setItemListener(new SearchTagItemListener(this));
        loadMoreHelper = new PtrLoadMoreHelper(ptrFrame);
        loadMoreHelper.setup(new SearchTagRefreshHandler(this), new SearchTagLoadMoreHandler(this), tagAdapter);
        // Preloading is turned on for the load-more container that the helper created in setup.
        loadMoreHelper.getLoadMoreContainer().setPreloading(true);

        // With no keyword, any items in the adapter are cleared.
        if(keyword == null){
            tagAdapter.clear();
        }
        tagAdapter.keyword = keyword;

        // A request starts only for a non-empty keyword and an empty list; with a null or empty
        // keyword the screen stays blank and no request is sent.
        if(!TextUtils.isEmpty(keyword) && tagAdapter.getItemCount() == 0){
            ptrFrame.autoRefresh();
        }
    }

    @Override
    public void updateView(int status, boolean hasNext, int isHot, List<SearchTagInfo> list, String desc) {
        if (status == 0) {
            if(isRefreshMode){
                System.currentTimeMillis();

                if(list != null && list.size() > 0){
                    tagAdapter.replaceItems(list);
                }
            }else {
                if(list != null && list.size() > 0){
                    // Appended pages go straight into the adapter's item list, followed by a full
                    // redraw; an empty page adds nothing.
                    tagAdapter.items.addAll(list);
                    tagAdapter.notifyDataSetChanged();
                }
            }

            if (loadMoreHelper != null) {
                // The helper is told whether the last page was reached: hasNext false passes true.
                loadMoreHelper.onRefreshFinished(!hasNext);
            }
        }else {
            if (loadMoreHelper != null && loadMoreHelper.ptrLayout != null) {
                loadMoreHelper.ptrLayout.refreshComplete();
            }
        }
    }

    /**
     * The saved bundle takes precedence over the launch intent; keyword is null when neither holds
     * the extra.
     */
    public void readKeyword(Bundle bundle) {
        if (bundle == null) {
            keyword = getIntent().getStringExtra(EXTRA_PARAMS_KEYWORD);
        } else {
            keyword = bundle.getString(EXTRA_PARAMS_KEYWORD);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saving the keyword lets a recreated activity reload the same search.
        outState.putString(EXTRA_PARAMS_KEYWORD, keyword);
    }

    /**
     * A forced refresh clears the list and returns to page 1 before the network check, so when
     * offline the list stays empty and the no-network view replaces it.
     */
    public final void loadData(boolean isForeceRefresh) {
        Log.e(TAG, "--loadData isRefresh: " + isForeceRefresh);
        if (isForeceRefresh) {
            if (tagAdapter != null) {
                tagAdapter.clear();
            }
            pageNum = 1;
        }

        if (CommonUtil.isNetworkConnected(this)) {
            ptrFrame.setVisibility(View.VISIBLE);
            errorLayout.setVisibility(View.GONE);
            getPresenter().getRecommendList(isForeceRefresh, keyword, pageNum);
        } else {
            ptrFrame.setVisibility(View.GONE);
            errorLayout.setVisibility(View.VISIBLE);
            noNetView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Launches the screen with the keyword as an intent extra, which readKeyword reads back.
     */
    public static void start(Activity activity,String keyword){
        Intent intent=new Intent(activity, SearchTagActivity.class);
        intent.putExtra(EXTRA_PARAMS_KEYWORD,keyword);
        activity.startActivity(intent);
    }

    /**
     * Static setters and the loader wrapper give handler classes access to this activity's paging
     * state.
     */
    public static void setPageNum(SearchTagActivity owner, int value) {
        owner.pageNum = value;
    }

    public static void setRefreshMode(SearchTagActivity owner, boolean value) {
        owner.isRefreshMode = value;
    }

    public static void loadDataOf(SearchTagActivity owner, boolean isForeceRefresh) {
        owner.loadData(isForeceRefresh);
    }
}

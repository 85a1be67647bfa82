/*
 * Shows a two-column grid of content items for one tag, titled with the tag name, with
 * pull-to-refresh and load-more. onCreate takes the tag id and name from saved state or the launch
 * intent, builds the grid and triggers an automatic refresh. The refresh and load-more handlers
 * are given this activity and can drive it through the static setPageNum, setRefreshMode and
 * loadDataOf. loadData passes isRefreshMode, tagId and pageNum to the presenter. updateView merges
 * the reply into the adapter and clears isRefreshMode after each successful reply.
 */
package com.rendatia.android.livephoto.ui.search;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rendatia.android.livephoto.R;
import com.rendatia.android.livephoto.ui.search.adapter.SearchClassAdapter;
import com.rendatia.android.livephoto.ui.search.presenter.ISearchTagPaperPresenter;
import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;
import com.syvitia.app.framework.wl.ui.BaseActivity;
import com.syvitia.im.core.module.model.ContentListInfo;

import app.common.CommonUtil;
import app.log.DisplayUtils;
import app.search.presenter.SearchTagPaperPresenter;
import app.search.ui.SearchTagPaperCloseListener;
import app.search.ui.SearchTagPaperItemListener;
import app.search.ui.SearchTagPaperRefreshHandler;
import app.search.ui.TagPaperLoadMoreListener;
import app.ui.widget.bridge.grid.SpacingDecoration;
import app.ui.widget.bridge.loadmore.PtrLoadMoreHelper;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.List;

public class SearchTagPaperActivity extends BaseActivity<ISearchTagPaperPresenter>  implements ISearchTagPaperPresenter.View{

    public final static String TAG = SearchTagPaperActivity.class.getSimpleName();

    public ImageView backImage;
    public TextView titleText;

    public RecyclerView mRecyclerView;
    public RecyclerAdapterWithHF wrapperAdapter;
    public PtrClassicFrameLayout ptrFrame;
    public RelativeLayout errorLayout;
    public TextView noNetView;

    public PtrLoadMoreHelper loadMoreHelper;
    /**
     * Defaults to 0 when the launch intent carries no tag id.
     */
    public long tagId;
    public String tagName;
    public SearchClassAdapter classAdapter;

    /**
     * Starts false here, so a reply counts as a refresh only when setRefreshMode has set it true,
     * and updateView clears it again after every successful reply.
     */
    public boolean isRefreshMode = false;
    public int pageNum = 1;

    @Override
    public ISearchTagPaperPresenter createPresenter() {
        return new SearchTagPaperPresenter(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tag values are read before super.onCreate, so they are already set when the base class
        // initialises. On recreation each bundle value falls back to the intent's value when its
        // key is missing.
        if (savedInstanceState == null){
            Intent intent = getIntent();
            tagId = intent.getLongExtra("extra_search_tag_id", 0);
            tagName = intent.getStringExtra("extra_search_tag_name");
        }else{
            tagId = savedInstanceState.getLong("extra_search_tag_id", getIntent().getLongExtra("extra_search_tag_id", 0));
            tagName = savedInstanceState.getString("extra_search_tag_name", getIntent().getStringExtra("extra_search_tag_name"));
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_tag_paper);
        backImage = (ImageView) findViewById(R.id.img_back_tag_paper);
        titleText = (TextView) findViewById(R.id.txt_tag_paper);
        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_tag_paper);
        ptrFrame = (PtrClassicFrameLayout) findViewById(R.id.ptr_frame_tag_paper);
        errorLayout = (RelativeLayout) findViewById(R.id.lay_tag_paper_error);
        TextView tx = (TextView) findViewById(R.id.txt_tag_paper_no_data);
        noNetView = (TextView) findViewById(R.id.txt_tag_paper_no_net);

        // Two columns with 6 dp spacing between items.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        mRecyclerView.setLayoutManager(layoutManager);
        int with = DisplayUtils.dp2px(6.0F);
        SpacingDecoration spacingDecoration = new SpacingDecoration(with);
        mRecyclerView.addItemDecoration(spacingDecoration);
        classAdapter = new SearchClassAdapter(this, "");
        wrapperAdapter = new RecyclerAdapterWithHF(classAdapter);
        mRecyclerView.setAdapter(wrapperAdapter);
        classAdapter.setItemListener(new SearchTagPaperItemListener(this));

        // The title is replaced only when there is a non-empty tag name; otherwise the layout's
        // own text stays.
        if (!TextUtils.isEmpty(tagName)) {
            titleText.setText(tagName);
        }
        loadMoreHelper = new PtrLoadMoreHelper(ptrFrame);
        loadMoreHelper.setup(new SearchTagPaperRefreshHandler(this), new TagPaperLoadMoreListener(this), classAdapter);
        loadMoreHelper.getLoadMoreContainer().setPreloading(true);

        backImage.setOnClickListener(new SearchTagPaperCloseListener(this));

        // A refresh is triggered on every creation, including recreation, and it goes through the
        // refresh handler rather than loadData directly.
        if (ptrFrame != null) {
            ptrFrame.autoRefresh();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void updateView(int status, boolean hasNext, int isHot, List<ContentListInfo> list, String totalRecords) {
        if (status == 0) {
            if (isRefreshMode) {
                if (list != null && list.size() > 0) {
                    SearchTagPaperActivity.this.classAdapter.replaceItems(list);
                }
            } else {
                if (list != null && list.size() > 0) {
                    SearchTagPaperActivity.this.classAdapter.items.addAll(list);
                    SearchTagPaperActivity.this.classAdapter.notifyDataSetChanged();
                }
            }

            if (loadMoreHelper != null) {
                loadMoreHelper.onRefreshFinished(!hasNext);
            }

            // After each success the mode falls back to appending, so the next reply adds to the
            // list unless a handler sets refresh mode again.
            isRefreshMode = false;

        }else {
            if (loadMoreHelper != null && loadMoreHelper.ptrLayout != null) {
                loadMoreHelper.ptrLayout.refreshComplete();
            }
        }

    }

    /**
     * A forced refresh empties the grid and restores page 1 before the request.
     */
    public final void loadData(boolean isForeceRefresh) {
        Log.e(TAG, "--loadData isRefresh: " + isForeceRefresh);
        if (isForeceRefresh) {
            if (classAdapter != null) {
                classAdapter.clear();
            }
            pageNum = 1;
        }

        if (CommonUtil.isNetworkConnected(this)) {
            errorLayout.setVisibility(View.GONE);
            // The presenter receives the isRefreshMode field rather than the isForeceRefresh
            // argument, so the two can differ.
            getPresenter().getRecommendList(isRefreshMode, tagId, pageNum);
        } else {
            ptrFrame.setVisibility(View.GONE);
            errorLayout.setVisibility(View.VISIBLE);
            noNetView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Launch extras use the same keys that onCreate reads.
     */
    public static void start(Activity activity, long tagId, String tagName){
        Intent intent=new Intent(activity, SearchTagPaperActivity.class);
        intent.putExtra("extra_search_tag_id",tagId);
        intent.putExtra("extra_search_tag_name",tagName);
        activity.startActivity(intent);
    }

    /**
     * Static setters, the loader wrapper and the adapter getter give handler classes access to
     * this activity's paging state.
     */
    public static void setPageNum(SearchTagPaperActivity owner, int value) {
        owner.pageNum = value;
    }

    public static void setRefreshMode(SearchTagPaperActivity owner, boolean value) {
        owner.isRefreshMode = value;
    }

    public static void loadDataOf(SearchTagPaperActivity owner, boolean isForeceRefresh) {
        owner.loadData(isForeceRefresh);
    }

    public static SearchClassAdapter getAdapter(SearchTagPaperActivity owner) {
        return owner.classAdapter;
    }
}

/*
 * Shows the templates of one category in a two-column grid with pull-to-refresh and load-more. The
 * category name and id come from saved state or the launching intent. loadData checks the network
 * and asks the presenter for data with the firstLoad flag and category id. The presenter answers
 * through updateView, which replaces the list on the first load or appends to it later, then tells
 * the load-more helper whether more pages remain. Static helpers expose the adapter, loading and
 * the firstLoad flag to code outside the class.
 */
package com.rendatia.android.livephoto.ui.publish;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rendatia.android.livephoto.R;
import com.rendatia.android.livephoto.ui.publish.adapter.TemplateClassAdapter;
import com.rendatia.android.livephoto.ui.publish.presenter.ITemplateClassPresenter;
import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;
import com.syvitia.app.framework.wl.ui.BaseActivity;
import com.syvitia.im.core.module.model.ContentListInfo;

import app.livephoto.publish.listener.TemplateClassItemClickListener;
import app.livephoto.publish.listener.TemplateClassRefreshHandler;
import app.livephoto.publish.listener.TemplateClassLoadMoreHandler;
import app.publish.template.TemplateClassPresenter;
import app.ui.widget.bridge.loadmore.PtrLoadMoreHelper;
import app.log.UiLog;
import app.common.CommonUtil;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.List;

/*
 * 模板分类
 */

public class TemplateClassActivity extends BaseActivity<ITemplateClassPresenter> implements View.OnClickListener, ITemplateClassPresenter.View {

    public static final String TAG = TemplateClassActivity.class.getSimpleName();
    public RecyclerView mRecyclerView;
    public PtrClassicFrameLayout refreshLayout;
    public RelativeLayout errorLayout;
    public TextView noNetText;
    public PtrLoadMoreHelper loadMoreHelper;
    public TemplateClassAdapter templateAdapter;

    public String templateName;
    public long categoryId;
    public RelativeLayout titleLayout;
    public TextView titleText;
    /**
     * True until the first successful response; decides between replacing and appending in
     * updateView. setFirstLoad can set it again so the next load replaces the list.
     */
    public boolean firstLoad = true;
    public RecyclerAdapterWithHF headerAdapter;

    public static TemplateClassAdapter getTemplateAdapter(TemplateClassActivity activity) {
        return activity.templateAdapter;
    }

    public static void requestLoad(TemplateClassActivity activity, boolean isRefresh) {
        activity.loadData(isRefresh);
    }

    /**
     * Returns the value it stored, so a caller can set and use it in one expression.
     */
    public static boolean setFirstLoad(TemplateClassActivity activity, boolean firstLoad) {
        activity.firstLoad = firstLoad;
        return firstLoad;
    }

    public static void start(Activity activity, String templateName, long categoryId) {
        Intent intent = new Intent(activity, TemplateClassActivity.class);
        intent.putExtra("extra_template_name", templateName);
        intent.putExtra("extra_category_id", categoryId);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_template_class);
        if (savedInstanceState != null) {
            templateName = savedInstanceState.getString("extra_template_name");
            categoryId = savedInstanceState.getLong("extra_category_id");
        } else {
            Intent intent = getIntent();
            templateName = intent.getStringExtra("extra_template_name");
            // A missing id defaults to 0 and is still sent to the presenter.
            categoryId = intent.getLongExtra("extra_category_id", 0);
        }
        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_template_hot);
        refreshLayout = (PtrClassicFrameLayout) findViewById(R.id.ptr_frame_template_hot);
        errorLayout = (RelativeLayout) findViewById(R.id.lay_template_hot_error);
        TextView noDataText = (TextView) findViewById(R.id.txt_template_hot_no_data);
        noNetText = (TextView) findViewById(R.id.txt_template_hot_no_net);
        titleLayout = (RelativeLayout) findViewById(R.id.lay_title);
        titleText = (TextView) findViewById(R.id.txt_title_class);

        titleLayout.setOnClickListener(this);
        titleText.setText(templateName);
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        templateAdapter = new TemplateClassAdapter(this);
        // Wraps the grid adapter so header and footer views can sit around the items; the grid
        // adapter itself keeps the data.
        headerAdapter = new RecyclerAdapterWithHF(templateAdapter);
        mRecyclerView.setAdapter(headerAdapter);
        templateAdapter.itemListener = new TemplateClassItemClickListener(this);

        loadMoreHelper = new PtrLoadMoreHelper(refreshLayout);
        // Connects pull-to-refresh, scroll-triggered load-more and the adapter; the handler
        // classes are given this activity to start loads.
        loadMoreHelper.setup(
                new TemplateClassRefreshHandler(this),
                new TemplateClassLoadMoreHandler(this),
                templateAdapter
                );
        // Asks the container to start loading more before the user reaches the very end.
        loadMoreHelper.getLoadMoreContainer().setPreloading(true);
        // The first request goes out as soon as the views are ready, with firstLoad still true.
        loadData(true);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("extra_template_name", templateName);
        outState.putLong("extra_category_id", categoryId);
    }

    @Override
    public ITemplateClassPresenter createPresenter() {
        return new TemplateClassPresenter(this,this);
    }

    public final void loadData(boolean isRefresh) {
        UiLog.debug(TAG, "--loadData isRefresh: " + isRefresh);
        // Offline, the list is hidden and the no-network view shown; the presenter is not called,
        // so updateView never runs and firstLoad keeps its value.
        if (CommonUtil.isNetworkConnected(this)) {
            errorLayout.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.VISIBLE);
            getPresenter().setData(firstLoad,categoryId);
        } else {
            refreshLayout.setVisibility(View.GONE);
            errorLayout.setVisibility(View.VISIBLE);
            noNetText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        // Only the title bar is handled: tapping it closes the screen.
        if (i > 0) {
            if (i == R.id.lay_title) {
                finish();
            }
        }
    }

    @Override
    public void onSystemError(String errorMessage) {
    }

    @Override
    public void updateView(int error, boolean hasMore, int total, List<ContentListInfo> data, boolean isPullRefresh) {
        if (error == 0) {
            // An empty first page leaves the current items untouched, since replaceItems runs only
            // on a non-empty list. A later page of 10 adds 10 items to the end of the existing
            // list.
            if (firstLoad) {
                if (data != null && data.size() > 0) {
                    templateAdapter.replaceItems(data);
                }
            } else if (data != null && data.size() > 0) {
                TemplateClassAdapter adapter = templateAdapter;
                adapter.items.addAll(data);
                adapter.notifyDataSetChanged();
            }
            // hasMore false, for example on the last page, marks everything loaded so the helper
            // stops requesting more.
            boolean allLoaded = !hasMore;
            if (loadMoreHelper != null) loadMoreHelper.onRefreshFinished(allLoaded);
            // Cleared after any successful response, even an empty one, so later loads append
            // unless the flag is set again.
            firstLoad = false;
        } else {
            // A non-zero error only reports a load-more failure to the helper; the list and
            // firstLoad stay as they were.
            if (loadMoreHelper != null) loadMoreHelper.onLoadMoreError();
        }

    }
}

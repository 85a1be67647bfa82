/*
 * Pull-to-refresh handler for TemplateSelfFragment: its pull check always refuses, and when a
 * refresh begins it marks a first load, calls passThrough(1), then either reloads data and shows
 * the list or, with no network, shows the error layout with the no-network text.
 */
package app.livephoto.publish.listener;

import android.view.View;

import com.rendatia.android.livephoto.ui.publish.TemplateSelfFragment;

import app.common.CommonUtil;

import in.srain.cube.views.ptr.PtrDefaultHandler;

import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * 模板列表内容的下拉刷新响应者；
 */
public class TemplateSelfRefreshHandler extends PtrDefaultHandler {
    
    /** 所属页面 */
    public final TemplateSelfFragment fragment;
    
    /** 构造函数 */
    public TemplateSelfRefreshHandler(TemplateSelfFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * 是否允许“下拉”刷新；
     */
    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content,
            View header) {
        // Always false, so this check never lets a pull start a refresh.
        return false;
    }

    /**
     * “下拉”开始时的处理；
     */
    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // The first-load flag and passThrough(1) are set before the network check, so both
        // branches get them.
        fragment.setFirstLoad(true);
        fragment.passThrough(1);
        if (CommonUtil.isNetworkAvailable(fragment.getContextActivity())) {
            // true here, whereas the load-more handler passes false.
            fragment.reloadData(true);
            fragment.getRecyclerView().setVisibility(View.VISIBLE);
            fragment.getErrorLayout().setVisibility(View.GONE);
            fragment.getNoNetText().setVisibility(View.GONE);
        } else {
            fragment.getRecyclerView().setVisibility(View.GONE);
            fragment.getErrorLayout().setVisibility(View.VISIBLE);
            // The no-data text is hidden only in this branch; the online branch leaves it as it
            // was.
            fragment.getNoDataText().setVisibility(View.GONE);
            fragment.getNoNetText().setVisibility(View.VISIBLE);
        }
    }
}

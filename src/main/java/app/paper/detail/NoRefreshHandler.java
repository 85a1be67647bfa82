/*
 * Turns off pull-to-refresh on the detail page: a pull can never begin, so the refresh callback
 * has nothing to do.
 */
package app.paper.detail;

import android.view.View;

import com.rendatia.android.livephoto.ui.home.PaperDetailActivity;

import in.srain.cube.views.ptr.PtrDefaultHandler;

import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * 禁止下拉刷新的处理器。
 */
public class NoRefreshHandler extends PtrDefaultHandler {
    
    public NoRefreshHandler(PaperDetailActivity activity) {
    }
    
    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Returning false on every call means the frame never enters a refresh.
        return false;
    }
    
    /**
     * This is left empty on purpose, because checkCanDoRefresh never lets a refresh start.
     */
    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
    }
    
}

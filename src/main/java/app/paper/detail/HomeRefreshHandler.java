/*
 * Links pull-to-refresh on the home recommend list to a data reload. The handler keeps
 * PtrDefaultHandler's own check for when a pull may start.
 */
package app.paper.detail;

import com.rendatia.android.livephoto.ui.home.HomeRecommendFragment;

import in.srain.cube.views.ptr.PtrDefaultHandler;

import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * 首页下拉刷新处理器。
 */
public class HomeRefreshHandler extends PtrDefaultHandler {
    
    public final HomeRecommendFragment fragment;
    
    public HomeRefreshHandler(HomeRecommendFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // Passes true to loadData; what that flag changes is decided inside loadData.
        HomeRecommendFragment.loadData(fragment, true);
    }
    
}

package app.paper.detail;

import com.rendatia.android.livephoto.ui.home.HomeRecommendFragment;

import f.a.a.a.b.d_2;

import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * 首页下拉刷新处理器。
 */
public class HomeRefreshHandler extends d_2 {
    
    public final HomeRecommendFragment fragment;
    
    public HomeRefreshHandler(HomeRecommendFragment fragment) {
        this.fragment = fragment;
    }
    
    /**
     * Each pull-to-refresh calls loadData on the fragment with true as its flag.
     */
    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        HomeRecommendFragment.loadData(fragment, true);
    }
    
}

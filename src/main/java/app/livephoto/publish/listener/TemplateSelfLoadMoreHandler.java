/*
 * Load-more handler for TemplateSelfFragment: when the list reaches its end, it asks the fragment
 * to reload data with false.
 */
package app.livephoto.publish.listener;

import com.rendatia.android.livephoto.ui.publish.TemplateSelfFragment;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;

/**
 * 滑动列表滑动到底部时的处理；
 */
public class TemplateSelfLoadMoreHandler implements LoadMoreHandler {

    /** 所属页面 */
    public final TemplateSelfFragment fragment;
    
    /** 构造函数 */
    public TemplateSelfLoadMoreHandler(TemplateSelfFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onLoadMore(LoadMoreContainer loadMoreContainer) {
        // Passes false where TemplateSelfRefreshHandler passes true; the container argument is
        // unused.
        fragment.reloadData(false);
    }

}

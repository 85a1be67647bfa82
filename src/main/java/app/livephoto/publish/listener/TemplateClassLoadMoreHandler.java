/*
 * Forwards a load-more event to the template list as a non-refresh request (false), in contrast to
 * the refresh request (true) made by TemplateClassRefreshHandler.
 */
package app.livephoto.publish.listener;

import com.rendatia.android.livephoto.ui.publish.TemplateClassActivity;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;

public class TemplateClassLoadMoreHandler implements LoadMoreHandler {
    final TemplateClassActivity activity;

    public TemplateClassLoadMoreHandler (TemplateClassActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore(LoadMoreContainer loadMoreContainer) {
        TemplateClassActivity.requestLoad(activity, false);
    }
}

/*
 * Load-more handler for the hot template list that asks the fragment to load templates with false;
 * the pull-to-refresh handler passes true instead, after resetting the page to 1.
 */
package app.livephoto.publish.listener;

import com.rendatia.android.livephoto.ui.publish.TemplateHotFragment;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;

public class TemplateHotLoadMoreListener implements LoadMoreHandler {

    private final TemplateHotFragment fragment;

    public TemplateHotLoadMoreListener(TemplateHotFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore(LoadMoreContainer loadMoreContainer) {
        TemplateHotFragment.loadTemplates(fragment, false);
    }

}

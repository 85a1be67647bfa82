/*
 * Connects the load-more container to the fragment. Reaching the end of the list calls loadData
 * with false, while the pull-to-refresh path in FollowRefreshHandler passes true.
 */
package app.profile.listeners;

import com.rendatia.android.livephoto.ui.profile.ProfilefollowFragment;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;

/**
 * 加载更多
 */
public class FollowLoadMoreHandler implements LoadMoreHandler {


    public final ProfilefollowFragment fragment;

    public FollowLoadMoreHandler(ProfilefollowFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore(LoadMoreContainer loadMoreContainer) {
        ProfilefollowFragment.loadData(fragment, false);
    }
}

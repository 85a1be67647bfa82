/*
 * Asks TaskDetailActivity for more data when the load-more container calls it. It uses
 * loadDataWithRefresh with false, unlike the refresh handler, which passes true.
 */
package app.setting.listener;

import com.rendatia.android.livephoto.ui.setting.TaskDetailActivity;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;

public class TaskDetailLoadMoreHandler implements LoadMoreHandler {
    public final TaskDetailActivity activity;

    public TaskDetailLoadMoreHandler(TaskDetailActivity taskDetailActivity) {
        this.activity = taskDetailActivity;
    }

    @Override
    public void onLoadMore(LoadMoreContainer loadMoreContainer) {
        TaskDetailActivity.loadDataWithRefresh(this.activity, false);
    }

}

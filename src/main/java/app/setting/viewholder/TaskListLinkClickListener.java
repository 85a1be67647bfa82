/*
 * Click handler for a task category's info button. With a network connection it opens the browser
 * screen with the category's content and description URL. Without one it shows a network tip toast
 * and stops.
 */
package app.setting.viewholder;

import android.view.View;

import com.rendatia.android.livephoto.ui.browser.BrowserWebActivity;
import com.syvitia.im.core.module.model.TaskListInfo;
import com.syvitia.language.R;

import app.common.CommonUtil;
import app.ui.tracker.ToastUtil;

class TaskListLinkClickListener implements View.OnClickListener {
    private final TaskListHolder holder;
    private final TaskListInfo taskListInfo;

    public TaskListLinkClickListener(TaskListHolder holder, TaskListInfo taskListInfo) {
        this.holder = holder;
        this.taskListInfo = taskListInfo;
    }

    @Override
    public void onClick(View v) {
        if (!CommonUtil.isNetworkConnected(holder.itemView.getContext())) {
            ToastUtil.showTip(R.string.lp_txt_video_tips_network1);
            return;
        }
        // The content text that TaskListHolder shows as the row title is passed along with the
        // URL.
        BrowserWebActivity.start2(holder.itemView.getContext(), taskListInfo.getContent(), taskListInfo.getCategoryDescUrl(), false);
    }
}

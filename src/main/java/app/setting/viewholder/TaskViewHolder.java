/*
 * Row holder for a single task that fills the name, description, an icon and an action button. The
 * button's text, background and enabled state follow the task's completeStatus. Clicks on the
 * whole row and on the button go through separate handlers. Both handlers call onTaskClick on the
 * listener returned by getListener.
 */
package app.setting.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rendatia.android.livephoto.R;
import com.rendatia.android.livephoto.ui.setting.adapter.TaskItemAdapter;
import com.syvitia.im.core.module.model.TaskInfo;
import com.syvitia.imageshow.ImageShow;

public class TaskViewHolder extends RecyclerView.ViewHolder {
    private ImageView iconView;
    private TextView nameView;
    private TextView pointView;
    private TextView actionButton;
    private LinearLayout container;

    /**
     * May be null, and both click handlers check it.
     */
    private TaskItemAdapter.IItemListener listener;

    public TaskViewHolder(View itemView, TaskItemAdapter.IItemListener listener) {
        super(itemView);
        container = itemView.findViewById(R.id.lay_item_task);
        iconView = itemView.findViewById(R.id.img_icon_task);
        nameView = itemView.findViewById(R.id.txt_task_name);
        pointView = itemView.findViewById(R.id.txt_task_point);
        actionButton = itemView.findViewById(R.id.txt_do_task);
        this.listener = listener;
    }

    public TaskItemAdapter.IItemListener getListener() {
        return listener;
    }

    public void bindTask(TaskInfo task, int position) {
        // A null task returns early, leaving the recycled row's previous content.
        if (task == null) {
            return;
        }
        nameView.setText(task.getName());
        pointView.setText(task.getDescription());
        // These defaults hold for every status except 1, so statuses 2, 3 and 4 share the same tap
        // text and purple background.
        int resStringId = com.syvitia.language.R.string.lp_earn_btn_tap;
        int resColorId = R.drawable.btn_common_b1_purple_24;
        // status 1: the task is already done, so the button is disabled
        if (task.getCompleteStatus() == 1) {
            actionButton.setEnabled(false);
            resColorId = R.drawable.btn_common_b1_gray_24;
            resStringId = com.syvitia.language.R.string.lp_earn_btn_done;
        } else if (task.getCompleteStatus() == 2) {
            actionButton.setEnabled(true);
        } else if (task.getCompleteStatus() == 3) {
            actionButton.setEnabled(true);
        } else if (task.getCompleteStatus() == 4) {
            // Statuses outside 1 to 4 leave the button's enabled state as the previous bind left
            // it. Their text and background still reset to the defaults.
            actionButton.setEnabled(true);
        }
        // With an empty icon URL, the icon view shows the placeholder.
        if (!TextUtils.isEmpty(task.getIcon())) {
            ImageShow.getInstance().displayImageByRound(itemView.getContext(), task.getIcon(), iconView, 6, R.drawable.bg_paper);
        } else {
            iconView.setImageResource(R.drawable.bg_paper);
        }

        actionButton.setText(resStringId);
        actionButton.setBackgroundResource(resColorId);
        actionButton.setVisibility(View.VISIBLE);

        // A disabled button ignores taps, but this row handler still fires for finished tasks.
        container.setOnClickListener(new TaskClickListener(this, position, task));
        actionButton.setOnClickListener(new TaskButtonClickListener(this, position, task));
    }
}

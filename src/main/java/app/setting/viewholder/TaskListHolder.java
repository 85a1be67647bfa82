/*
 * Row holder for one task category. bindTaskList shows the category title and builds a fresh
 * TaskItemAdapter, wrapped in a RecyclerAdapterWithHF, for the nested vertical list. It shows an
 * info button when a description URL exists. Taps on tasks reach sendTaskEvent through
 * TaskItemListener, which posts a TaskEvent on the default EventBus.
 */
package app.setting.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rendatia.android.livephoto.R;
import com.rendatia.android.livephoto.ui.setting.adapter.TaskItemAdapter;
import com.rendatia.android.livephoto.ui.setting.adapter.TaskListAdapter;
import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;
import com.syvitia.im.core.eventbus.model.TaskEvent;
import com.syvitia.im.core.module.model.TaskInfo;
import com.syvitia.im.core.module.model.TaskListInfo;

import app.billing.AppPrefs;
import app.log.UiLog;
import org.greenrobot.eventbus.EventBus;

public class TaskListHolder extends RecyclerView.ViewHolder {
    private TextView titleView;
    private RecyclerView recyclerView;
    private ImageView infoButton;

    /**
     * Both adapters are replaced on every bind, and the nested RecyclerView only sees the wrapper.
     */
    private TaskItemAdapter adapter;

    private RecyclerAdapterWithHF headerAdapter;

    public TaskListHolder(View itemView, TaskListAdapter.IItemListener listener) {
        super(itemView);
        LinearLayout container = itemView.findViewById(R.id.lay_item_task_list);
        titleView = itemView.findViewById(R.id.txt_title_task);
        recyclerView = itemView.findViewById(R.id.recycle_task_list);
        infoButton = itemView.findViewById(R.id.img_task_info);
    }

    public void bindTaskList(TaskListInfo taskList, int position) {
        // A null list returns early, keeping the previous category's title, adapter and button
        // state.
        if (taskList == null) {
            return;
        }
        titleView.setText(taskList.getContent());
        adapter = new TaskItemAdapter(itemView.getContext());
        adapter.itemListener = new TaskItemListener(this);
        headerAdapter = new RecyclerAdapterWithHF(adapter);
        adapter.replaceItems(taskList.getTaskList());
        if (!TextUtils.isEmpty(taskList.getCategoryDescUrl())) {
            infoButton.setVisibility(View.VISIBLE);
        } else {
            infoButton.setVisibility(View.GONE);
        }
        // The handler is attached even when the button is hidden. It opens the category
        // description URL after a network check.
        infoButton.setOnClickListener(new TaskListLinkClickListener(this, taskList));
        LinearLayoutManager manager = new LinearLayoutManager(itemView.getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(headerAdapter);
    }

    /**
     * Turns a task click into a TaskEvent and hands it to EventBus.getDefault(). Ids of zero or below
     * are dropped.
     */
    void sendTaskEvent(long taskId, TaskInfo task) {
        // This repeats the check TaskItemListener makes, so a direct caller with a non-positive id
        // also posts nothing.
        if (taskId <= 0) {
            return;
        }
        UiLog.d("TaskListHolder", " taskView: " + taskId);
        EventBus sender;
        TaskEvent event = new TaskEvent();
        // Task 3 is rewritten when AppPrefs.isShareType reports share type 10. In that case,
        // taskId 3 posts an event carrying taskId 10.
        if (taskId == 3) {
            if (AppPrefs.isShareType(itemView.getContext(), 10)) {
                event.taskId = 10;
            } else {
                event.taskId = 3;
            }
            sender = EventBus.getDefault();
            sender.post(event);
        } else if (taskId == 14) {
            event.taskId = 14;
            sender = EventBus.getDefault();
            sender.post(event);
        } else if (taskId == 9) {
            event.taskId = 9;
            sender = EventBus.getDefault();
            sender.post(event);
        } else if (taskId == 10) {
            event.taskId = 10;
            sender = EventBus.getDefault();
            sender.post(event);
        }
        else if (taskId == 18 || taskId == 19) {
            if (task.getConditionParam()!=null){
                event.clickBtnText = task.getConditionParam().getClickBtnText();
                event.onelink = task.getConditionParam().getOnelink();
            }
            event.taskId = taskId;
            sender = EventBus.getDefault();
            sender.post(event);
        }
        else {
            event.taskId = taskId;
            sender = EventBus.getDefault();
            sender.post(event);
        }
    }
}

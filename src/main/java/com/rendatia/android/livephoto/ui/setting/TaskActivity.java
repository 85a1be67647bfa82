/*
 * Shows the user's gold balance, a sign-in button and two task lists, and reacts to taps on task
 * entries. onCreate wires the views and adapters, shows a wait dialog and asks the presenter for
 * the balance and the task list. The presenter answers through updateGoldNum, updateList and
 * updateTaskDaily, which hide the dialog or refresh views. updateList fills the shared taskId that
 * the sign button later reports, and updateTaskDaily adds the returned gold to the stored balance.
 * Task taps arrive as TaskEvents on the main thread and are routed by task id to other screens or
 * to a share-paper event.
 */
package com.rendatia.android.livephoto.ui.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rendatia.android.livephoto.R;
import com.rendatia.android.livephoto.ui.browser.BrowserWebActivity;
import com.rendatia.android.livephoto.ui.main.MainActivity;
import com.rendatia.android.livephoto.ui.profile.ProfileUserEditActivity;
import com.rendatia.android.livephoto.ui.setting.adapter.TaskListAdapter;
import com.rendatia.android.livephoto.ui.setting.presenter.ITaskPresenter;
import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;
import com.syvitia.app.framework.wl.ui.BaseActivity;
import com.syvitia.im.core.eventbus.model.TaskEvent;
import com.syvitia.im.core.eventbus.model.WallPaperEvent;
import com.syvitia.im.core.module.model.TaskDetailInfo;
import com.syvitia.im.core.module.model.TaskInfo;
import com.syvitia.im.core.module.model.TaskListInfo;
import com.syvitia.im.core.module.model.UserInfo;
import com.syvitia.im.core.utils.GsonUtil;

import app.common.CommonUtil;
import app.log.LogConfig;
import app.ui.tracker.ToastUtil;
import app.setting.adapter.TimeTaskAdapter;
import app.setting.feedback.TaskPresenter;
import app.billing.AppPrefs;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TaskActivity extends BaseActivity<ITaskPresenter> implements ITaskPresenter.View, View.OnClickListener {
    static {
        TaskActivity.class.getSimpleName();
    }

    public ImageView backButton;
    public FrameLayout goldTitleLayout;
    public TextView goldNumText;
    public TextView signNowText;
    public TextView rewardDailyText;
    public RecyclerView dailyTaskRecycler;
    public RecyclerView normalTaskRecycler;

    public RecyclerAdapterWithHF normalTaskAdapterWithHF;

    public TimeTaskAdapter dailyTaskAdapter;
    public TaskListAdapter taskListAdapter;

    /**
     * Balance kept in step with goldNumText, so a sign-in reward can be added to it without
     * another request.
     */
    public int goldNum;
    /**
     * Id reported by the sign button. It stays 0 until a show-type-1 group or a task event with id
     * 3 or 10 sets it, and the button sends nothing while it is 0 or less.
     */
    public long taskId;
    /**
     * Tasks of the most recent group with show type 1; its first entry supplies taskId, the reward
     * text and the sign button state.
     */
    public List<TaskInfo> taskList;

    public static void launch(Activity activity) {
        Intent intent = new Intent(activity, TaskActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        // Views without an id (View.NO_ID is -1) are ignored before the switch.
        if (v.getId() <= 0) {
            return;
        }
        switch (v.getId()) {
            case R.id.img_back_edit_info:
                finish();
                break;
            case R.id.img_gold_title:
                TaskDetailActivity.launch(this);
                break;
            case R.id.txt_sign_now_task:
                // Before updateList has found a sign-in group the id is still 0, so no report is
                // sent and no wait dialog is shown; updateTaskDaily closes the dialog once the
                // presenter answers.
                if (taskId > 0) {
                    showWaitDlgDefault(true);
                    getPresenter().taskReport(taskId);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task);

        backButton = findViewById(R.id.img_back_edit_info);
        goldTitleLayout = findViewById(R.id.img_gold_title);
        goldNumText = findViewById(R.id.txt_my_gold_task);
        signNowText = findViewById(R.id.txt_sign_now_task);
        rewardDailyText = findViewById(R.id.txt_reward_daily_task);
        dailyTaskRecycler = findViewById(R.id.recycle_daily_task);
        normalTaskRecycler = findViewById(R.id.recycle_normal_task);

        backButton.setOnClickListener(this);
        goldTitleLayout.setOnClickListener(this);
        signNowText.setOnClickListener(this);
        // Hidden until updateList finds a group with show type 1.
        signNowText.setVisibility(View.GONE);

        LinearLayoutManager daily = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        // The manager is built vertical and then switched, so the daily list scrolls horizontally.
        daily.setOrientation(LinearLayoutManager.HORIZONTAL);
        dailyTaskRecycler.setLayoutManager(daily);

        dailyTaskAdapter = new TimeTaskAdapter(this);
        new RecyclerAdapterWithHF(dailyTaskAdapter);
        dailyTaskRecycler.setAdapter(dailyTaskAdapter);

        LinearLayoutManager normal = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        normal.setOrientation(LinearLayoutManager.VERTICAL);
        normalTaskRecycler.setLayoutManager(normal);

        taskListAdapter = new TaskListAdapter(this);
        normalTaskAdapterWithHF = new RecyclerAdapterWithHF(taskListAdapter);
        // Only the normal list is given the header/footer wrapper as its adapter; the daily list
        // is given its own adapter directly.
        normalTaskRecycler.setAdapter(normalTaskAdapterWithHF);

        // Both requests share one wait dialog, which updateList closes.
        showWaitDlgDefault(true);
        getPresenter().getGoldNum();
        getPresenter().getIntegralTaskList(true);

        // Registered last and undone in onDestroy, so task events are delivered only between
        // onCreate and onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public ITaskPresenter createPresenter() {
        return new TaskPresenter(this, this);
    }

    @Override
    public void onSystemError(String error) {
        ToastUtil.showMessage(error);
    }

    @Override
    public void updateDetailList(int error, boolean b, int flag, List<TaskDetailInfo> list, boolean hasMore) {

    }

    @Override
    public void updateGoldNum(int error, int goldNums) {
        // Zero and negative balances are both shown as "0" and stored as 0; for example, -5 shows
        // 0.
        if (goldNums > 0) {
            this.goldNum = goldNums;
            goldNumText.setText(String.valueOf(goldNums));
        } else {
            goldNumText.setText("0");
            this.goldNum = 0;
        }
    }

    @Override
    public void updateList(int error, boolean b, int flag, List<TaskListInfo> list, boolean hasMore) {
        // The dialog is closed even on error, and a non-zero error leaves every view as it was.
        showWaitDlgDefault(false);
        if (error != 0) {
            return;
        }
        List<TaskListInfo> normalList = new ArrayList<>();
        // A null or empty list leaves both task adapters unchanged; otherwise each group is routed
        // by its show type.
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getShowType() == 1) {
                    taskList = list.get(i).getTaskList();
                    // Reads the first task of the group, so a group with show type 1 is expected
                    // to hold at least one task.
                    taskId = taskList.get(0).getId();
                    rewardDailyText.setText(taskList.get(0).getDescription());

                    // completeStatus 1 gives a grey, disabled button with the done text; any other
                    // value gives an enabled sign-in button.
                    if (taskList.get(0).getCompleteStatus() == 1) {
                        signNowText.setEnabled(false);
                        signNowText.setBackgroundResource(R.drawable.btn_common_b1_gray_24);
                        signNowText.setText(R.string.lp_earn_btn_done);
                    } else {
                        signNowText.setEnabled(true);
                        signNowText.setBackgroundResource(R.drawable.btn_common_b1_24);
                        signNowText.setText(R.string.lp_earn_btn_sign_in);
                    }

                    signNowText.setVisibility(View.VISIBLE);
                } else if (list.get(i).getShowType() == 2) {
                    dailyTaskAdapter.replaceItems(list.get(i).getTaskList());
                } else {
                    // Remaining groups go to the vertical list, except one whose content is
                    // exactly "Download Apps". For example, groups of type 1, 2, 3 ("Download
                    // Apps") and 3 ("Tips") leave only "Tips" in the normal list.
                    if (!list.get(i).getContent().equals("Download Apps")) {
                        normalList.add(list.get(i));
                    }
                }
            }
            // Replaces rather than appends, so the normal list mirrors the latest non-empty
            // response.
            taskListAdapter.replaceItems(normalList);
        }
    }

    @Override
    public void updateTaskDaily(int error, String gold) {
        showWaitDlgDefault(false);
        if (error != 0) {
            return;
        }
        // Success marks the button done without reloading the task list, matching what updateList
        // shows for completeStatus 1.
        signNowText.setEnabled(false);
        signNowText.setBackgroundResource(R.drawable.btn_common_b1_gray_24);
        signNowText.setText(R.string.lp_earn_btn_done);

        if (!TextUtils.isEmpty(gold)) {
            // gold is parsed as a decimal integer and added to the balance; with goldNum 120 and
            // gold "5" the label shows 125. A null or empty gold leaves the balance as it is.
            goldNum = goldNum + Integer.parseInt(gold);
            goldNumText.setText(String.valueOf(goldNum));
        }

    }
    /**
     * Runs on the main thread, so it can start activities and post events directly. The task id
     * alone picks the action, and unmatched ids do nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TaskEvent taskEvent) {
        // This local shadows the field; only the branch for ids 3 and 10 writes the field.
        long taskId = taskEvent.taskId;
        if (taskId == 3L || taskId == 10L) {
            this.taskId = taskEvent.taskId;
            // Stores the id through AppPrefs, then posts a share-paper WallPaperEvent whose
            // paperId is that same task id.
            AppPrefs.setTaskDailyId(this, 101, this.taskId);
            WallPaperEvent changePaperEvent = new WallPaperEvent();
            changePaperEvent.action = WallPaperEvent.ACTION_SHARE_PAPER;
            changePaperEvent.paperId = this.taskId;
            EventBus.getDefault().post(changePaperEvent);
        } else if (taskId == 9L) {
            // Ids 9, 14 and 17 open MainActivity with fragment index 2, 0 and 4 respectively.
            MainActivity.startWithFragment(this, 2, -1);
        } else if (taskId == 14L) {
            MainActivity.startWithFragment(this, 0, -1);
        } else if (taskId == 2L) {
            MyInviteActivity.start(this);
        } else if (taskId == 17L) {
            MainActivity.startWithFragment(this, 4, -1);
        } else if (taskId == 16L) {
            // Any failure reading or parsing the stored user info is logged, and then no
            // profile screen opens.
            String userInfo = AppPrefs.getUserInfo(this);
            try {
                UserInfo mLoginVo = GsonUtil.gson.fromJson(userInfo, UserInfo.class);
                ProfileUserEditActivity.startForResult(this, mLoginVo.getNickname(), mLoginVo.getAvatar(),
                        mLoginVo.getSubscriptionType(), 111);
            } catch (Exception e) {
                Log.e(TaskActivity.class.getSimpleName(), "Unable to open profile from stored user info", e);
            }
        } else if (taskId == 19L ||
                taskId == 18L) {
            // Ids 18 and 19 open the link only with a network connection and with both onelink and
            // button text present; otherwise the tap is ignored without feedback.
            if (CommonUtil.isNetworkAvailable(this)) {
                if (!TextUtils.isEmpty(taskEvent.onelink) && !TextUtils.isEmpty(taskEvent.clickBtnText)) {
                    if (LogConfig.debugEnabled) {
                        // Debug builds append a test advertising id to the link
                        String url = taskEvent.onelink + "&advertising_id=00000000-0000-0000-0000-000000000000";
                        BrowserWebActivity.start(this, taskEvent.clickBtnText, url, true);
                    } else {
                        BrowserWebActivity.start(this, taskEvent.clickBtnText, taskEvent.onelink, true);
                    }
                }
            }
        } else if (taskId == 4L ||
                taskId == 15L) {
            // Ids 4 and 15 open the template chooser screen.
            TemplateHomeActivity.launch(this);
        }

    }
}

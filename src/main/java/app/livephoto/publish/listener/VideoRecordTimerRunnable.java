/*
 * Recording timer tick for VideoRecordActivity: the first run records the start time, later runs
 * derive whole elapsed seconds, end recording past 119 seconds, otherwise show m:ss, toggle the
 * state image and repost the activity's timer runnable after 500 ms.
 */
package app.livephoto.publish.listener;

import com.rendatia.android.livephoto.ui.publish.VideoRecordActivity;

/**
 * 录制计时：更新录制时间的显示，每 500 毫秒执行一次；
 */
public class VideoRecordTimerRunnable implements Runnable {
    
    /** 所属页面 */
    public final VideoRecordActivity activity;
    
    /** 构造函数 */
    public VideoRecordTimerRunnable(VideoRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // A start time of 0 marks the first tick, which leaves the recorded seconds unchanged.
        if (0 == activity.getStartTime()) {
            activity.setStartTime(System.currentTimeMillis());
        } else {
            // Integer division floors, e.g. 61500 ms gives 61.
            activity.setRecordedSeconds((System.currentTimeMillis() - activity.getStartTime()) / 1000);
        }
        // From 120 seconds on, recording ends with no text update and no repost.
        if (activity.getRecordedSeconds() > 119) {
            activity.finishRecordingOf();
            return;
        }
        if (activity.getRecordedSeconds() == 60) {
            activity.getTimeText().setText("1:00");
        } else {
            if(activity.getRecordedSeconds() > 119) {
                activity.setRecordedSeconds(119);
            }
            // Seconds under 10 are zero-padded, e.g. 65 shows 1:05.
            activity.getTimeText().setText(activity.getRecordedSeconds() / 60 + ":" + (activity.getRecordedSeconds() % 60 >= 10 ? activity.getRecordedSeconds() % 60 : ("0" + activity.getRecordedSeconds() % 60)));
        }
        
        activity.toggleStateImage();
        // Reposts getTimerRunnable(), not this, so the loop goes on with whatever runnable the
        // activity holds.
        activity.getHandler().postDelayed(activity.getTimerRunnable(), 500);
    }
}

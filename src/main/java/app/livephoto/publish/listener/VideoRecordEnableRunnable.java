/*
 * Runnable that makes VideoRecordActivity's buttons clickable again by calling
 * setButtonsClickable(true) each time it runs.
 */
package app.livephoto.publish.listener;

import com.rendatia.android.livephoto.ui.publish.VideoRecordActivity;

/**
 * 将 VideoRecordActivity 的按钮设为可点击；
 */
public class VideoRecordEnableRunnable implements Runnable {
    
    /** 所属页面 */
    public final VideoRecordActivity activity;
    
    /** 构造函数 */
    public VideoRecordEnableRunnable(VideoRecordActivity activity) {
        // Holds only the activity, so the same instance can be posted repeatedly.
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.setButtonsClickable(true);
    }
    
}

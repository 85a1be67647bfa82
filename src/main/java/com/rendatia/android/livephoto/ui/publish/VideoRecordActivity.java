/*
 * Records camera video into a cache file named from a client id given by the caller, then returns
 * that id and the recorded length as the activity result. onCreate wires the four buttons, deletes
 * a file at the cache path with the suffix "_s", and registers an accelerometer listener that
 * keeps choosing the videoWidth/videoHeight pair passed to the surface view when recording starts.
 * The start button begins recording and posts timerRunnable, which works on the start time and the
 * seconds count through the getters and setters; done or start then finish once at least
 * minDurationSeconds are recorded. Each button press locks all buttons for one second, and pausing
 * while recording finishes the recording.
 */
package com.rendatia.android.livephoto.ui.publish;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.rendatia.android.livephoto.R;
import com.rendatia.android.livephoto.ui.widget.VideoSurfaceView;
import com.syvitia.app.framework.wl.ui.BaseActivity;
import com.syvitia.imageshow.GlideImageView;

import app.livephoto.publish.listener.VideoRecordEnableRunnable;
import app.livephoto.publish.listener.VideoRecordTimerRunnable;
import app.billing.VideoFileUtils;
import app.ui.tracker.ToastUtil;
import app.log.UiLog;
import app.common.CommonUtil;

import java.io.File;
import java.lang.ref.WeakReference;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class VideoRecordActivity extends    BaseActivity
                                implements  View.OnClickListener,
        VideoSurfaceView.VideoSurfaceViewException {

    @Override
    public boolean hasTranslucentStatusBar() {
        return false;
    }

    /**
     * Carries timerRunnable and enableButtonsRunnable; onDestroy removes all its callbacks and
     * messages.
     */
    public ActivityHandler mHandler = new ActivityHandler(this);

    /**
     * Read from saved state or the starting intent, used to name the cache file, returned in the
     * result, and saved again in onSaveInstanceState.
     */
    public String mClientId;

    public ImageButton switchButton;
    public TextView cancelButton;
    public TextView doneButton;
    public Button startButton;

    public VideoSurfaceView surfaceView;

    public File     videoFile;
    public Runnable timerRunnable      = new VideoRecordTimerRunnable(this);
    /**
     * Start at 90 and 90, are rewritten by OrientationListener, and are handed to
     * surfaceView.startRecording when recording starts.
     */
    public int      videoWidth         = 90;
    public int      videoHeight        = 90;
    /**
     * Compared with timer (seconds recorded); done or stop below this value only show a tip.
     */
    public int      minDurationSeconds = 3;
    public long     startTime          = 0;  //视频开始时间
    public long     timer              = 0;  //视频录制时间
    public TextView timeText;

    /**
     * Tracks whether the state image currently shows its drawable, so each toggleStateImage call
     * flips it.
     */
    public boolean        stateFlag = true;
    public GlideImageView stateImage;

    public Sensor              orientationSensor;
    public SensorManager       sensorManager;
    public OrientationListener orientationListener;


    public static class ActivityHandler extends Handler {

        public ActivityHandler(VideoRecordActivity activity) {
            new WeakReference<>(activity);
        }
    }

    public class OrientationListener implements SensorEventListener {
        @Override
        public void onSensorChanged(SensorEvent event) {
            float X = -event.values[SensorManager.DATA_X];
            float Y = -event.values[SensorManager.DATA_Y];
            float Z = -event.values[SensorManager.DATA_Z];
            // Squared horizontal component. The check below requires it to be at least a quarter
            // of Z squared, i.e. horizontal length at least half of |Z|: X=3, Y=0, Z=6 gives 36 >=
            // 36 and passes, while Z=7 gives 36 < 49 and is ignored.
            float magnitude = X * X + Y * Y;
            // Don't trust the angle if the magnitude is small compared to the z value
            if (magnitude * 4 >= Z * Z) {
                float OneEightyOverPi = 57.29577957855f;
                // The factor is 180/π, so angle is in degrees within -180..180 and orientation
                // lands in -90..270. For example X=-5, Y=0 gives angle 180, orientation -90, which
                // the loop below turns into 270.
                float angle = (float) Math.atan2(-Y, X) * OneEightyOverPi;
                int orientation = 90 - Math.round(angle);
                // normalize to 0 - 359 range

                while (orientation >= 360) {
                    orientation -= 360;
                }
                while (orientation < 0) {
                    orientation += 360;
                }
                // The bands are open intervals, so exactly 0, 45, 135, 225 or 315 match none and
                // keep the previous pair. For example 90 picks 180/180 and 270 picks 0/0.
                if (orientation > 45 && orientation < 135) {
                    UiLog.debugLink("切换成横屏 180");
                    videoWidth = 180;
                    videoHeight = 180;
                } else if (orientation > 135 && orientation < 225) {
                    UiLog.debugLink("切换成竖屏 270");
                    videoWidth = 270;
                    videoHeight = 90;
                } else if (orientation > 225 && orientation < 315) {
                    UiLog.debugLink("切换成横屏 0");
                    videoHeight = 0;
                    videoWidth = 0;
                } else if ((orientation > 315 && orientation < 360) || (orientation > 0 && orientation < 45)) {
                    UiLog.debugLink("切换成竖屏 90");
                    videoWidth = 90;
                    videoHeight = 270;
                }
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int arg1) {

        }
    }


    public Runnable enableButtonsRunnable;

    /**
     * Disables all four buttons and posts enableButtonsRunnable after 1000 ms; the runnable is
     * created once and reused for later presses.
     */
    public final void lockButtonsTemporarily() {
        cancelButton.setClickable(false);
        doneButton.setClickable(false);
        switchButton.setClickable(false);
        startButton.setClickable(false);
        if (enableButtonsRunnable == null) {
            enableButtonsRunnable = new VideoRecordEnableRunnable(this);
        }
        mHandler.postDelayed(enableButtonsRunnable, 1000);
    }

    public final void finishRecording() {
        // The timer is removed first so it does not tick again after recording stops.
        mHandler.removeCallbacks(timerRunnable);
        if (surfaceView.isRecording()) {
            surfaceView.stopRecording();
            startButton.setBackgroundResource(R.drawable.camera_take_normal);
        }
        Intent extra = new Intent();

        extra.putExtra("key_video_client_id", mClientId);
        int recordTime = (int) timer;
        // The length is capped at 119 before it is returned: 130 becomes 119, 45 stays 45.
        extra.putExtra("key_video_time_length", recordTime <= 119 ? recordTime : 119);

        setResult(RESULT_OK, extra);
        finish();
    }

    // toggles the blinking recording state indicator
    public static void toggleStateImage(VideoRecordActivity activity) {
        // Alternates between no background and the video_record_state_up drawable, so repeated
        // calls make the indicator blink.
        if (activity.stateFlag) {
            activity.stateImage.setBackgroundDrawable(null);
            activity.stateFlag = false;
        } else {
            activity.stateImage.setBackgroundResource(R.drawable.video_record_state_up);
            activity.stateFlag = true;
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.camera_video_cancel:
                lockButtonsTemporarily();
                // Cancel stops recording, deletes any partly written file, and returns
                // RESULT_CANCELED.
                surfaceView.stopRecording();
                if (videoFile != null && videoFile.exists()) {
                    videoFile.delete();
                }
                Intent extra = new Intent();
                setResult(RESULT_CANCELED, extra);
                finish();
                break;
            case R.id.camera_video_done:
                // A too-short recording only shows the tip and returns before the buttons are
                // locked; if nothing is recording, done only locks the buttons.
                if (timer < minDurationSeconds) {
                    ToastUtil.showTip(R.string.lp_do_choose_video_toast);
                    return;
                } else {
                    lockButtonsTemporarily();
                    if (surfaceView.isRecording()) {
                        finishRecording();
                    }
                }
                break;
            case R.id.camera_video_start:
                lockButtonsTemporarily();
                // The start button toggles: it starts when idle and finishes when recording,
                // unless under the minimum duration, which returns early.
                if (!surfaceView.isRecording()) {
                    startRecording();
                } else {
                    if (timer < minDurationSeconds) {
                        ToastUtil.showTip(R.string.lp_do_choose_video_toast);
                        return;
                    } else {
                        finishRecording();
                    }
                }
                // Reached after a start or a finish but not after the early return, so the size
                // pair is fixed from here on and a later recording reuses the last pair chosen.
                sensorManager.unregisterListener(orientationListener);
                break;
            case R.id.video_record_switch:
                lockButtonsTemporarily();
                // Switching the camera also resets the start button to its normal drawable.
                surfaceView.switchCamera();
                startButton.setBackgroundResource(R.drawable.camera_take_normal);
                break;
            default:
                break;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is added, so this and the fullscreen
        // flag come before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.video_record_activity);

        surfaceView = (VideoSurfaceView) findViewById(R.id.surfaceView);
        // Registers this activity as the surface view's error callback, which leads to
        // videoRecordException.
        surfaceView.setmVideoSurfaceViewException(this);

        cancelButton = (TextView) findViewById(R.id.camera_video_cancel);
        cancelButton.setOnClickListener(this);

        doneButton = (TextView) findViewById(R.id.camera_video_done);
        doneButton.setOnClickListener(this);

        startButton = (Button) findViewById(R.id.camera_video_start);
        startButton.setOnClickListener(this);

        switchButton = (ImageButton) findViewById(R.id.video_record_switch);
        switchButton.setOnClickListener(this);


        timeText = (TextView) findViewById(R.id.video_record_time);
        stateImage = (GlideImageView) findViewById(R.id.video_record_state);
        // Saved state is read first so the client id survives recreation of the activity.
        if (savedInstanceState != null) {
            mClientId = savedInstanceState.getString("key_video_client_id");
        } else {
            mClientId = getIntent().getStringExtra("key_video_client_id");
        }

        // build video cache path
        String path = VideoFileUtils.buildVideoCachePath(mClientId) + "_s";
        // Removes a leftover file at the cache path with "_s" appended before any recording
        // starts.
        CommonUtil.delete(path);

        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        orientationSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);

        orientationListener = new OrientationListener();
        // The listener updates the size pair at UI rate until a start or finish unregisters it, or
        // onFinish does.
        sensorManager.registerListener(orientationListener, orientationSensor, SensorManager.SENSOR_DELAY_UI);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mHandler != null) {
            // A null token removes every pending callback and message, including both runnables.
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onFinish() {
        // Removes both runnables and unregisters the sensor listener; any exception from the
        // unregister is ignored.
        if (enableButtonsRunnable != null) {
            mHandler.removeCallbacks(enableButtonsRunnable);
        }
        mHandler.removeCallbacks(timerRunnable);

        try {
            sensorManager.unregisterListener(orientationListener);
        } catch (Exception e) {

        }
    }


    @Override
    public void onPause() {
        super.onPause();

        // Leaving while recording finishes it and returns RESULT_OK, without the minimum-duration
        // check.
        if (surfaceView.isRecording()) {
            finishRecording();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the client id for the saved-state branch in onCreate.
        outState.putString("key_video_client_id", mClientId);
    }

    /**
     * Static form used by the instance method setButtonsClickable, for example when the one-second
     * lock ends.
     */
    public static void setButtonsClickable(VideoRecordActivity activity, boolean yes) {
        activity.cancelButton.setClickable(yes);
        activity.doneButton.setClickable(yes);
        activity.switchButton.setClickable(yes);
        activity.startButton.setClickable(yes);
    }

    public void startRecording() {
        switchButton.setVisibility(View.GONE);

        // From onClick this runs only when not recording, so the recording drawable is the one
        // normally set.
        if (surfaceView.isRecording()) {
            startButton.setBackgroundResource(R.drawable.chat_record_video_normal_btn);
        } else {
            startButton.setBackgroundResource(R.drawable.chat_record_video_recording_btn);
        }

        // Same cache path as in onCreate, without the "_s" suffix.
        videoFile = new File(VideoFileUtils.buildVideoCachePath(mClientId));
        surfaceView.startRecording(videoFile.getPath(), videoWidth, videoHeight);

        // Zero delay, so the first timer tick runs on the next pass of the handler.
        mHandler.postDelayed(timerRunnable, 0);
    }


    /*
     * VideoSurfaceView callbacks
     */

    @Override
    public void videoRecordException(String aMessage) {
        // On a recording error the message stays on screen longer, recording is stopped, and the
        // result is RESULT_CANCELED.
        ToastUtil.showMessageFor(aMessage, Toast.LENGTH_LONG);

        if (surfaceView.isRecording()) {
            surfaceView.stopRecording();
            startButton.setBackgroundResource(R.drawable.camera_take_normal);
        }
        setResult(RESULT_CANCELED);
        finish();
    }

    /**
     * Puts the client id under the key that onCreate reads when there is no saved state.
     */
    public static void startForResult(int requestCode, Activity activity, String clientId) {
        Intent intent = new Intent();
        intent.setClass(activity, VideoRecordActivity.class);
        intent.putExtra("key_video_client_id", clientId);
        activity.startActivityForResult(intent, requestCode);
    }

    public ActivityHandler getHandler() {
        return mHandler;
    }

    public long getStartTime() {
        return startTime;
    }

    public TextView getTimeText() {
        return timeText;
    }

    public Runnable getTimerRunnable() {
        return timerRunnable;
    }

    public long getRecordedSeconds() {
        return timer;
    }

    public void setRecordedSeconds(long seconds) {
        timer = seconds;
    }

    /**
     * Instance entry point for the same finish path as the start and done buttons.
     */
    public void finishRecordingOf() {
        finishRecording();
    }

    public void toggleStateImage() {
        toggleStateImage(this);
    }

    public void setButtonsClickable(boolean yes) {
        setButtonsClickable(this, yes);
    }

    public void setStartTime(long value) {
        this.startTime = value;
    }
}

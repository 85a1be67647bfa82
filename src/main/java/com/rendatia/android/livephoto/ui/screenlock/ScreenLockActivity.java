/*
 * Shows a clock and date over the keyguard, with a time panel that can be moved away or restored
 * by gestures and a sound toggle for the video live wallpaper. onCreate sets up the window before
 * super.onCreate, finds the views and sends every background touch to a GestureDetector backed by
 * ScreenLockGestureListener. The static setters and getters let outside listeners read and change
 * timeHidden, dragging, timeOffset and the views, so they work only after onCreate has run.
 * dismissLockScreen slides the time panel off the top and asks the system to dismiss the keyguard.
 */
package com.rendatia.android.livephoto.ui.screenlock;

import android.animation.ObjectAnimator;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.CycleInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.rendatia.android.livephoto.R;
import com.rendatia.android.livephoto.ui.lanrotra.VideoLiveWallpaper;
import com.syvitia.app.framework.wl.presenter.ILifePresenter;
import com.syvitia.app.framework.wl.ui.BaseActivity;
import com.syvitia.im.core.agent.TagDauEvent;
import com.syvitia.im.core.agent.TagLoadEvent;

import app.common.CommonUtil;
import app.stats.Agent;
import app.main.core.base.ui.screenlock.ScreenLockDismissListener;
import app.screenlock.gesture.ScreenLockGestureListener;
import app.billing.AppPrefs;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ScreenLockActivity extends BaseActivity<ILifePresenter> {
    /**
     * Set from outside through setTimeHidden; when a finger lifts while this is true and no drag
     * is in progress, the panel is brought back.
     */
    public boolean timeHidden;
    public boolean dragging;
    /**
     * Extra distance added to the upward slide in dismissLockScreen, stored and read through the
     * static accessors.
     */
    public float timeOffset;
    public LinearLayout timeLayout;
    public TextView clockText;
    public ImageView lockIcon;
    /**
     * Kept so that a new shake can cancel one that is still running.
     */
    public TranslateAnimation vibrateAnimation;

    /**
     * The static setters return the value they store, so a caller can assign it and test it in one
     * expression.
     */
    public static boolean setTimeHidden(ScreenLockActivity activity, boolean hidden) {
        activity.timeHidden = hidden;
        return hidden;
    }

    public static boolean setDragging(ScreenLockActivity activity, boolean dragging) {
        activity.dragging = dragging;
        return dragging;
    }

    public static void shakeClockText(ScreenLockActivity activity, boolean vertical) {
        activity.shakeClock(vertical);
    }

    public static ImageView getLockIcon(ScreenLockActivity screenLockActivity) {
        return screenLockActivity.lockIcon;
    }

    public static TextView getClockText(ScreenLockActivity screenLockActivity) {
        return screenLockActivity.clockText;
    }

    public static void resetTimeView(ScreenLockActivity screenLockActivity) {
        screenLockActivity.slideTimeToOrigin();
    }

    /**
     * Animates translationY back to 0 over 500 ms, slowing toward the end, from wherever a drag or
     * slide left the panel.
     */
    public final void slideTimeToOrigin() {
        ObjectAnimator animator = ObjectAnimator.ofFloat(timeLayout, "translationY", 0.0f);
        animator.setDuration(500L);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.start();
    }

    /**
     * CycleInterpolator(4) maps progress t to sin(2π·4·t), so over 500 ms the clock text swings
     * between +20 and −20 px four times, each swing about 125 ms, and ends at its place. The flag
     * chooses the Y axis over the X axis.
     */
    public final void shakeClock(boolean vertical) {
        TranslateAnimation translateAnimation = this.vibrateAnimation;
        if (translateAnimation != null) {
            translateAnimation.cancel();
        }
        if (vertical) {
            this.vibrateAnimation = new TranslateAnimation(0.0f, 0.0f, 0.0f, 20.0f);
        } else {
            this.vibrateAnimation = new TranslateAnimation(0.0f, 20.0f, 0.0f, 0.0f);
        }
        this.vibrateAnimation.setInterpolator(new CycleInterpolator(4.0f));
        this.vibrateAnimation.setDuration(500L);
        // clockText is found in onCreate, so this must not run before it; onResume comes later and
        // is the usual caller.
        this.clockText.startAnimation(this.vibrateAnimation);
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Applied before setContentView so that the inflated layout uses the chosen language.
        CommonUtil.initLanguage(this);
        int windowFlags;
        // From API 27 showing over the keyguard is done with setShowWhenLocked, and the two
        // branches add different flag sets.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            setShowWhenLocked(true);
            windowFlags = 202375680;
        } else {
            // Before API 27 showing over the keyguard is requested through a window flag
            windowFlags = 202899968;
        }
        // Window flags and system UI visibility are set before super.onCreate and before any
        // content is added.
        getWindow().addFlags(windowFlags);
        getWindow().getDecorView().setSystemUiVisibility(4610);
        super.onCreate(bundle);
        setContentView(R.layout.activity_screen_lock);
        // ScreenLockReceiver listens for this action and takes its service out of the foreground
        // when it arrives.
        sendBroadcast(new Intent("com.rendatia.android.livephoto.screen_lock_activity_started"));
        Agent.instance.onEvent("40000006");
        this.clockText = (TextView) findViewById(R.id.tv);
        this.timeLayout = (LinearLayout) findViewById(R.id.ll_time);
        this.lockIcon = (ImageView) findViewById(R.id.iv_lock);
        final CheckBox checkBox = (CheckBox) findViewById(R.id.cb_voice);
        // The pattern gives a two-digit month, an unpadded day and the full weekday name in the
        // device locale.
        String dateText = new SimpleDateFormat("MM-d,EEEE", Locale.getDefault()).format(new Date());
        ((TextView) findViewById(R.id.tv_date)).setText(dateText);
        ConstraintLayout constraintLayout = (ConstraintLayout) findViewById(R.id.cl_bg);
        final GestureDetector gestureDetector = new GestureDetector(this, new ScreenLockGestureListener(this, checkBox));
        constraintLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // On finger lift, a hidden panel that is not being dragged comes back; every
                // event, this one included, still reaches the gesture detector, whose result
                // decides whether the layout keeps the touch stream.
                if (motionEvent.getAction() == MotionEvent.ACTION_UP && timeHidden && !dragging) {
                    timeHidden = false;
                    slideTimeToOrigin();
                }
                return gestureDetector.onTouchEvent(motionEvent);
            }
        });
        // The saved state is applied before the listener is attached, so showing it does not fire
        // the listener and resend a wallpaper action.
        checkBox.setChecked(AppPrefs.isWallpaperVoiceOpen(this));
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // Stores the choice, then tells the running wallpaper through action 111 when
                // checked and action 110 when unchecked.
                AppPrefs.putPocketLiveValue(ScreenLockActivity.this, "key_wallpaper_voice_open", isChecked);
                if (isChecked) {
                    VideoLiveWallpaper.sendLiveWallpaperAction111(ScreenLockActivity.this);
                } else {
                    VideoLiveWallpaper.sendLiveWallpaperAction110(ScreenLockActivity.this);
                }
            }
        });
        Agent.instance.onEvent(new TagLoadEvent("screen_lock"));
    }

    @Override
    public void onPause() {
        super.onPause();
        Agent.instance.onEvent(new TagDauEvent("lock_screen_launch"));
    }

    @Override
    public void onResume() {
        super.onResume();
        Agent.instance.onEvent(new TagDauEvent("lock_screen_launch"));
        // Each return to the foreground shakes the clock sideways.
        shakeClock(false);
    }

    /**
     * Left empty so Back does nothing; the screen leaves through dismissLockScreen or the system.
     */
    @Override
    public void onBackPressed() {
    }

    public static float setTimeOffset(ScreenLockActivity screenLockActivity, float f) {
        screenLockActivity.timeOffset = f;
        return f;
    }

    public static void dismissLockScreen(ScreenLockActivity screenLockActivity) {
        // Target Y is −3 × panel height − timeOffset, so a 200 px panel with an offset of 50 ends
        // at −650 px, well above its start; ScreenLockDismissListener reacts to the animation's
        // events.
        ObjectAnimator ofFloat = ObjectAnimator.ofFloat(screenLockActivity.timeLayout, "translationY", (screenLockActivity.timeLayout.getHeight() * (-3)) - screenLockActivity.timeOffset);
        ofFloat.addListener(new ScreenLockDismissListener(screenLockActivity));
        ofFloat.setDuration(500L);
        ofFloat.setInterpolator(new AccelerateInterpolator());
        ofFloat.start();
        KeyguardManager keyguardManager = (KeyguardManager) screenLockActivity.getSystemService(Context.KEYGUARD_SERVICE);
        // From API 26 requestDismissKeyguard is used with no callback; on a secure keyguard the
        // system asks for the credential first.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            keyguardManager.requestDismissKeyguard(screenLockActivity, null);
        } else {
            // Older releases dismiss the keyguard through a window flag
            screenLockActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        }
    }

    public static float getTimeOffset(ScreenLockActivity screenLockActivity) {
        return screenLockActivity.timeOffset;
    }

    public static LinearLayout getTimeLayout(ScreenLockActivity screenLockActivity) {
        return screenLockActivity.timeLayout;
    }
}

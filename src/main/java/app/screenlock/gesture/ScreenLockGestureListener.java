/*
 * Maps gestures on the lock screen to actions on the lock screen activity. A fast upward fling
 * dismisses the lock, and a scroll drags the time layout with the finger. A confirmed single tap
 * shakes the clock text and shows a hint for one second. The dragging flag, the hidden-time flag
 * and the recorded start Y of the time layout live on the activity and are read or set through its
 * static accessors.
 */
package app.screenlock.gesture;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;

import com.rendatia.android.livephoto.ui.screenlock.ScreenLockActivity;
import com.syvitia.language.R;

/**
 * 锁屏手势响应
 */
public class ScreenLockGestureListener extends GestureDetector.SimpleOnGestureListener {
    private final ScreenLockActivity activity;
    private final CheckBox cbLock;

    public ScreenLockGestureListener(ScreenLockActivity activity, CheckBox cbLock) {
        this.activity = activity;
        this.cbLock = cbLock;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // Returning true claims the gesture at its first touch; SimpleOnGestureListener returns
        // false here.
        return true;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        ScreenLockActivity.setDragging(activity, true);
        // An upward fling has negative velocityY, so its negation is positive. Above 4000 pixels
        // per second, for example velocityY -5000, the lock is dismissed and the icon, clock and
        // lock checkbox are hidden.
        if (-velocityY > 4000) {
            ScreenLockActivity.dismissLockScreen(activity);
            ScreenLockActivity.getLockIcon(activity).setVisibility(View.GONE);
            ScreenLockActivity.getClockText(activity).setVisibility(View.GONE);
            cbLock.setVisibility(View.GONE);
        } else if (-velocityY >= 0) {
            // Any other fling that is not downward, for example velocityY -1500 or 0, resets the
            // time view. A downward fling does nothing here.
            ScreenLockActivity.resetTimeView(activity);
        }
        return super.onFling(e1, e2, velocityX, velocityY);
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        ScreenLockActivity.setTimeHidden(activity, true);
        ScreenLockActivity.setDragging(activity, false);
        // The first scroll records the layout's starting Y. A stored value of 0 is taken to mean
        // nothing has been recorded yet.
        if (ScreenLockActivity.getTimeOffset(activity) == 0) {
            ScreenLockActivity.setTimeOffset(activity, ScreenLockActivity.getTimeLayout(activity).getY());
        }
        // 已回到初始位置时不再继续下移
        if ((ScreenLockActivity.getTimeLayout(activity).getY() < ScreenLockActivity.getTimeOffset(activity)
                || distanceY >= 0)) {
            // distanceY is the old finger Y minus the new one, so subtracting it moves the layout
            // with the finger. Downward moves, where distanceY is negative, apply only while the
            // layout sits above its recorded start.
            ScreenLockActivity.getTimeLayout(activity).setY(
                    ScreenLockActivity.getTimeLayout(activity).getY() - distanceY);
        }
        return super.onScroll(e1, e2, distanceX, distanceY);
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        return true;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        ScreenLockActivity.shakeClockText(activity, true);
        ScreenLockActivity.getClockText(activity).setText(R.string.lp_lock_txt_unlock);
        // After 1000 ms the text switches back to the press prompt.
        ScreenLockActivity.getClockText(activity).postDelayed(() -> {
            ScreenLockActivity.getClockText(activity).setText(R.string.lp_lock_txt_press);
        }, 1000L);
        return super.onSingleTapConfirmed(e);
    }
}

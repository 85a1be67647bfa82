/*
 * Returning true stops the view's own touch handling from seeing any event. The single shared
 * INSTANCE works for every view because the listener holds no state.
 */
package app.setting.listener;

import android.view.MotionEvent;
import android.view.View;

/**
 * Consumes every touch event it receives.
 */
public final class ConsumeTouchListener implements View.OnTouchListener {

    public static final ConsumeTouchListener INSTANCE = new ConsumeTouchListener();

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        return true;
    }
}

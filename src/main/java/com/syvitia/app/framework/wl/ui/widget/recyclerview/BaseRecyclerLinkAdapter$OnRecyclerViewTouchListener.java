/*
 * Declares one callback that receives a view and its MotionEvent and returns a boolean.
 */
package com.syvitia.app.framework.wl.ui.widget.recyclerview;

import android.view.MotionEvent;
import android.view.View;

public interface BaseRecyclerLinkAdapter$OnRecyclerViewTouchListener {
    boolean onTouch(View view, MotionEvent ev);
}

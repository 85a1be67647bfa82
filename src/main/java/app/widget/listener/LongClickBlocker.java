/*
 * Long-click listener that consumes every long press by returning true, so no further long-click
 * handling runs; the text view argument is ignored.
 */
package app.widget.listener;

import android.view.View;

import com.rendatia.android.livephoto.ui.widget.ClickPreventableTextView;

/**
 * 功能描述：用于阻止长按事件
 */
public class LongClickBlocker implements View.OnLongClickListener {

    public LongClickBlocker(ClickPreventableTextView clickPreventableTextView) {

    }

    @Override
    public boolean onLongClick(View view) {
        return true;
    }
}

/*
 * A TextView that, after each text change, lowers its own maximum width when its last line is
 * ellipsized. setText lifts the limit and posts run; run waits for a layout by posting itself
 * again, then sizes the view from the last line's width.
 */
package com.syvitia.app.framework.wl.ui.widget;

import android.content.Context;
import android.text.Layout;
import android.util.AttributeSet;
import android.widget.TextView;

public class AdjustTextView extends TextView implements Runnable {

	public boolean layoutCheckPending = false;
	public boolean autoMinWidth = true;

	public AdjustTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public AdjustTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public void run() {
		Layout layout = getLayout();
		if (layout == null) {
			// The pending flag stops posts from stacking while the layout is still missing.
			if (!layoutCheckPending) {
				layoutCheckPending = true;
				post(this);
			}
			return;
		} else {
			layoutCheckPending = false;
		}
		int endLine = layout.getLineCount() - 1;
		if (endLine < 0 || layout.getEllipsisCount(endLine) <= 0) {
			return;
		}

		float adjustedWidth = getWidth() - layout.getWidth() + layout.getLineWidth(endLine);
		setMaxWidth(Math.round(adjustedWidth));
	}

	public void setAutoMinWidth(boolean enabled) {
		this.autoMinWidth = enabled;
	}

	@Override
	public void setText(CharSequence text, BufferType type) {
		// When enabled, the limit is reset to unbounded before the new text lays out, so run
		// measures the text at full width.
		if (autoMinWidth) {
			setMaxWidth(Integer.MAX_VALUE);
		}
		super.setText(text, type);
		if (autoMinWidth) {
			post(this);
		}
	}

}

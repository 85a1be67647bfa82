/*
 * TextView that routes clicks through itself so that a flag can swallow a click, installs a
 * LongClickBlocker in both constructors, and guards layout, gravity, text and touch handling
 * against exceptions. setOnClickListener stores the caller's listener and registers the view
 * itself, so every click passes through onClick, which either forwards it or clears suppressClick
 * and drops it. When measuring, setting gravity or setting text throws
 * ArrayIndexOutOfBoundsException, the text is replaced by its plain String form and the step is
 * retried once.
 */
package com.rendatia.android.livephoto.ui.widget;

import android.content.Context;
import android.text.Spannable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import app.widget.listener.LongClickBlocker;

public class ClickPreventableTextView extends TextView implements View.OnClickListener {
    /**
     * Public so that other code can set it; it stays set until the next click arrives.
     */
    public boolean suppressClick;

    public OnClickListener clickListener;

    public ClickPreventableTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initLongClickListener();
    }

    public ClickPreventableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initLongClickListener();
    }

    public void initLongClickListener() {
        // Any long-click listener set later replaces this one, because a view holds only one.
        this.setOnLongClickListener(new LongClickBlocker(this));
    }

    /** Swallows one click when suppressClick is set, otherwise forwards it. */
    @Override
    public void onClick(View v) {
        if (this.suppressClick) {
            this.suppressClick = false;
        } else if (this.clickListener != null) {
            this.clickListener.onClick(v);
        }
    }

    /** Falls back to plain text when laying out the spanned text fails. */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        try {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } catch (ArrayIndexOutOfBoundsException localArrayIndexOutOfBoundsException) {
            setText(getText().toString());
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        try {
            if (getMovementMethod() != null) {
                // The movement method sees the touch first, with the text cast to Spannable; a
                // non-Spannable text throws here, and any exception makes this method report the
                // touch as unhandled.
                this.getMovementMethod().onTouchEvent(this, (Spannable) this.getText(), event);
            }
            return super.onTouchEvent(event);
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public void setGravity(int gravity) {
        try {
            super.setGravity(gravity);
        } catch (ArrayIndexOutOfBoundsException localArrayIndexOutOfBoundsException) {
            setText(getText().toString());
            super.setGravity(gravity);
        }
    }

    @Override
    public void setOnClickListener(OnClickListener clickListener1) {
        this.clickListener = clickListener1;

        // Registering this view instead of the caller's listener is what lets onClick filter
        // clicks; with a null argument the view still becomes clickable, and onClick then forwards
        // nothing.
        super.setOnClickListener(this);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        try {
            super.setText(text, type);
        } catch (ArrayIndexOutOfBoundsException localArrayIndexOutOfBoundsException) {
            // The String form carries no spans, and it comes back into this override through
            // TextView's one-argument setText.
            setText(text.toString());
        }
    }
}

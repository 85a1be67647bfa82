/*
 * Shows a clear icon in the right compound-drawable slot only while the field holds text, and
 * empties the field when a tap is released on that icon. The icon is the right drawable from the
 * layout if one is set, otherwise a default resource. onTextChanged toggles the icon, and
 * onTouchEvent hit-tests against it.
 */
package com.syvitia.app.framework.wl.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

import com.syvitia.app.framework.wl.R;

/**
 * Edit text with a clear button at its right end; the button shows while there is text and a tap
 * on it empties the field.
 */
public class ClearEditText extends EditText {
    public Drawable clearDrawable;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Compound drawables are ordered left, top, right, bottom, so index 2 is the right-hand
        // slot.
        clearDrawable = getCompoundDrawables()[2];
        if (clearDrawable == null) {
            clearDrawable = getResources().getDrawable(R.drawable.ic_edit_text_clear);
        }
        // setCompoundDrawables draws a drawable with the bounds already set on it, so bounds are
        // set once here at the icon's intrinsic size.
        clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(), clearDrawable.getIntrinsicHeight());
        setClearIconVisible(false);
    }

    public void setClearIconVisible(boolean visible) {
        Drawable[] drawables = getCompoundDrawables();
        // The other three slots are passed back unchanged, so only the right-hand icon is added or
        // removed.
        setCompoundDrawables(drawables[0], drawables[1], visible ? clearDrawable : null, drawables[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The hit test runs only on ACTION_UP, and only while the icon is shown; with no text, a
        // tap in that area behaves normally.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null) {
            // A tap inside the clear button's area at the right end clears the text.
            boolean onButton = event.getX() > getWidth() - getTotalPaddingRight()
                    && event.getX() < getWidth() - getPaddingRight();
            // For example, with width 300, total right padding 60 and right padding 12, a release
            // at any x between 240 and 288 counts as a tap on the icon.
            if (onButton) {
                setText("");
                // Returning true consumes the release, so the base class never handles it.
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(s, start, lengthBefore, lengthAfter);
        // This callback can run from the EditText constructor, before clearDrawable is assigned,
        // which is why null is checked here.
        if (clearDrawable != null) {
            setClearIconVisible(s.length() > 0);
        }
    }
}

/*
 * Builds its whole UI in code: a row of MAX equal-width boxes, with an EditText of the same height
 * stacked on top. The EditText holds the real text, limited to MAX characters, while its text,
 * cursor and background are invisible, so only the boxes show. The static accessors hand the
 * view's fields to any code that holds the view.
 */
package com.rendatia.android.livephoto.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.widget.listener.VerifyCodeWatcher;

/**
 * SMS code entry: MAX boxes, one character each, over a transparent EditText that takes the typing.
 * VerifyCodeWatcher copies the text into the boxes and reports a complete or an invalid code.
 */
public class VerifyCodeView extends RelativeLayout {
    /**
     * Number of boxes and also the maximum input length; changing it resizes both the box array
     * and the length filter.
     */
    public static final int MAX = 4;

    public EditText editText;
    public TextView[] textViews = new TextView[MAX];
    /**
     * Starts empty; setContent replaces it without touching the boxes or the EditText.
     */
    public String content = "";
    public InputCompleteListener inputCompleteListener;

    public interface InputCompleteListener {
        void inputComplete(String content);

        void invalidContent();
    }

    public VerifyCodeView(Context context) {
        this(context, null);
    }

    public VerifyCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        LinearLayout boxes = new LinearLayout(context);
        boxes.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < MAX; i++) {
            TextView box = new TextView(context);
            box.setGravity(Gravity.CENTER);
            box.setTextSize(22);
            box.setTextColor(Color.BLACK);
            box.setBackgroundColor(0xFFE0E0E6);
            // Width 0 with weight 1 splits the row evenly among the boxes, and each box also keeps
            // 6dp free on either side.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, (int) (48 * density), 1);
            lp.setMargins((int) (6 * density), 0, (int) (6 * density), 0);
            boxes.addView(box, lp);
            textViews[i] = box;
        }
        addView(boxes, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        editText = new EditText(context);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX)});
        editText.setCursorVisible(false);
        editText.setTextColor(Color.TRANSPARENT);
        editText.setBackgroundColor(Color.TRANSPARENT);
        editText.addTextChangedListener(new VerifyCodeWatcher(this));
        // Added after the boxes, so it is drawn above them and receives the taps and focus.
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, (int) (48 * density)));
    }

    public void setInputCompleteListener(InputCompleteListener inputCompleteListener) {
        this.inputCompleteListener = inputCompleteListener;
    }

    public static EditText getEditText(VerifyCodeView view) {
        return view.editText;
    }

    public static TextView[] getTextViews(VerifyCodeView view) {
        return view.textViews;
    }

    public static String getContent(VerifyCodeView view) {
        return view.content;
    }

    public static void setContent(VerifyCodeView view, String content) {
        view.content = content;
    }

    public static InputCompleteListener getInputCompleteListener(VerifyCodeView view) {
        return view.inputCompleteListener;
    }
}

/*
 * Draws one line of text centred in the view, framed while showBorder is true. setText shows the
 * frame again, and disappearIconBorder hides it. A press is accepted only while text is present,
 * so the lift that follows reaches the edit listener. The colour comes from setTextColor,
 * typically a value from colorAt.
 */
package com.rendatia.android.livephoto.ui.langson;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

/**
 * A line of text laid over the video being edited, in the colour of the chosen text style. A
 * tap hands the view to the edit listener; the text is framed until disappearIconBorder.
 */
public class TextStickerView extends View {

    public interface OnEditClickListener {
        void onEditClick(View v);
    }

    /** Text colours of the ten text styles of the editor's text list, by list position. */
    public static final int[] STYLE_COLORS = {
            0xFFFFFFFF, 0xFF000000, 0xFFFF3B5C, 0xFFFFB300, 0xFF2ECC71,
            0xFF3498DB, 0xFF9B59B6, 0xFFE67E22, 0xFF1ABC9C, 0xFFF1C40F};

    /**
     * Never null, because setText turns null into an empty string.
     */
    public String text = "";
    public EditText editText;
    public OnEditClickListener onEditClickListener;
    public boolean showBorder = true;
    public final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * floorMod wraps any position, negatives included: 12 gives index 2 and -1 gives index 9.
     */
    public static int colorAt(int position) {
        return STYLE_COLORS[Math.floorMod(position, STYLE_COLORS.length)];
    }

    public TextStickerView(Context context) {
        this(context, null);
    }

    public TextStickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // 22 sp is converted to pixels with the display metrics, so the text follows the user's
        // font scale.
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 22, getResources().getDisplayMetrics()));
        textPaint.setColor(Color.WHITE);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(3);
        borderPaint.setColor(Color.WHITE);
    }

    public void setText(String text) {
        this.text = text == null ? "" : text;
        showBorder = true;
        invalidate();
    }

    public void setTextColor(int color) {
        textPaint.setColor(color);
        invalidate();
    }

    /**
     * Copies the current text into the field once; later setText calls do not update it.
     */
    public void setEditText(EditText editText) {
        this.editText = editText;
        if (editText != null) {
            editText.setText(text);
        }
    }

    public void setOnEditClickListener(OnEditClickListener listener) {
        this.onEditClickListener = listener;
    }

    public void disappearIconBorder() {
        showBorder = false;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Empty text draws nothing, not even the frame.
        if (text.isEmpty()) return;
        float x = getWidth() / 2f, y = getHeight() / 2f;
        // Ascent is negative and descent positive, so subtracting half their sum centres the
        // glyphs on y. For example, ascent -40 and descent 10 draw the baseline at y + 15.
        canvas.drawText(text, x, y - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
        if (showBorder) {
            // Half the text width plus 12 px padding. The height comes from the text size, not
            // from ascent and descent.
            float w = textPaint.measureText(text) / 2 + 12, h = textPaint.getTextSize() / 2 + 12;
            canvas.drawRect(x - w, y - h, x + w, y + h, borderPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The lift of a touch calls the listener, provided both the listener and the text are
        // present.
        if (event.getAction() == MotionEvent.ACTION_UP && onEditClickListener != null && !text.isEmpty()) {
            onEditClickListener.onEditClick(this);
            return true;
        }
        // && binds before ||. A press with text returns true, so the lift is delivered; anything
        // else goes to View's handling.
        return event.getAction() == MotionEvent.ACTION_DOWN && !text.isEmpty() || super.onTouchEvent(event);
    }
}

/*
 * Keeps chips as child TextViews, each carrying its FlowTag as the view tag, and keeps the same
 * FlowTags in order in the tags list. onMeasure walks the children left to right, starts a new row
 * when the next chip would pass the width, and stores each chip's box in its FlowTag's rect;
 * onLayout repeats the same walk to place the chips. Click listeners are rebuilt over all chips
 * after every add and delete, chosen by the isEdit value at that moment.
 */
package com.rendatia.android.livephoto.ui.widget.flowlayout;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rendatia.android.livephoto.ui.widget.flowlayout.listener.OnTagClickListener;

import java.util.ArrayList;
import java.util.List;

import app.widget.tag.FlowTag;
import app.widget.tag.TagClickDispatcher;
import app.widget.tag.TagClickListener;

/**
 * Tag chips laid out in rows that wrap. In edit mode a click on a chip deletes it and reports
 * onTagDelete; otherwise a click reports onTagClick.
 */
public class FlowTextLayout extends ViewGroup {
    public final List<FlowTag> tags = new ArrayList<>();
    public OnTagClickListener tagClickListener;
    public boolean isEdit;
    /**
     * Gap in pixels between chips in a row and between rows, set to 8dp.
     */
    public final int spacing;

    public FlowTextLayout(Context context) {
        this(context, null);
    }

    public FlowTextLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        spacing = dp(8);
    }

    private int dp(int value) {
        // Converts dp to pixels for this screen, and the cast drops the fraction: 8dp at density
        // 2.625 gives 21.0, so 21.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    public static OnTagClickListener getTagClickListener(FlowTextLayout layout) {
        return layout.tagClickListener;
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        this.tagClickListener = listener;
    }

    public void setIsEdit(boolean isEdit) {
        // Only the flag changes here; chips keep their text and click listeners until the next
        // addTag or delete rebinds them.
        this.isEdit = isEdit;
    }

    public List<FlowTag> getTagInfos() {
        // Returns a copy, so callers can read or change it without touching the layout's own list.
        return new ArrayList<>(tags);
    }

    public void clearTags() {
        tags.clear();
        removeAllViews();
    }

    public void addTag(FlowTag tag, boolean editable) {
        TextView chip = new TextView(getContext());
        // The " ×" mark is added only when the chip is editable and the layout is already in edit
        // mode.
        chip.setText(editable && isEdit ? tag.tagName + "  \u00d7" : tag.tagName);
        chip.setTextColor(Color.BLACK);
        chip.setPadding(dp(10), dp(4), dp(10), dp(4));
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xFFE0E0E0);
        background.setCornerRadius(dp(12));
        chip.setBackground(background);
        chip.setTag(tag);
        tags.add(tag);
        addView(chip);
        bindClicks();
    }

    /** A chip's delete or click, by the chip's tag. */
    public void dispatchTagClick(FlowTag tag) {
        if (isEdit) {
            for (int i = 0; i < getChildCount(); i++) {
                // Matches by identity, so only the chip holding this exact FlowTag object is
                // removed; tags.remove then drops the first equal entry from the list.
                if (getChildAt(i).getTag() == tag) {
                    removeViewAt(i);
                    break;
                }
            }
            tags.remove(tag);
            // Rebinding after removal is needed because edit-mode listeners hold child indexes,
            // and every index past the removed chip shifts down by one.
            bindClicks();
            if (tagClickListener != null) {
                tagClickListener.onTagDelete(tag);
            }
        } else if (tagClickListener != null) {
            tagClickListener.onTagClick(tag);
        }
    }

    private void bindClicks() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getTag() instanceof FlowTag) {
                child.setOnClickListener(isEdit ? new TagClickListener(this, i)
                        : new TagClickDispatcher(this));
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        // With no width limit, every chip goes on one row.
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            maxWidth = Integer.MAX_VALUE;
        }
        int x = 0;
        int y = 0;
        int rowHeight = 0;
        int widest = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // A chip is never wrapped at the start of a row, so a chip wider than maxWidth still
            // sits alone on its own row.
            if (x > 0 && x + w > maxWidth) {
                x = 0;
                y += rowHeight + spacing;
                rowHeight = 0;
            }
            int left = getPaddingLeft() + x;
            int top = getPaddingTop() + y;
            // The rect is in this view's coordinates, padding included, and it is written during
            // measure, before onLayout runs.
            if (child.getTag() instanceof FlowTag) {
                ((FlowTag) child.getTag()).rect.set(left, top, left + w, top + h);
            }
            x += w + spacing;
            rowHeight = Math.max(rowHeight, h);
            // Subtracting the trailing gap makes widest the right edge of the last chip. For
            // example, with maxWidth 300, spacing 20 and chips 120, 120 and 100 wide, the first
            // two land at x 0 and 140 (widest 260). The third would reach 380, so it wraps to x 0
            // at y = first row height + 20.
            widest = Math.max(widest, x - spacing);
        }
        int height = getPaddingTop() + y + rowHeight + getPaddingBottom();
        setMeasuredDimension(resolveSize(widest + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Breaks rows against the final width, using the sizes measured in onMeasure.
        int maxWidth = r - l - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int y = 0;
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (x > 0 && x + w > maxWidth) {
                x = 0;
                y += rowHeight + spacing;
                rowHeight = 0;
            }
            child.layout(getPaddingLeft() + x, getPaddingTop() + y,
                    getPaddingLeft() + x + w, getPaddingTop() + y + h);
            x += w + spacing;
            rowHeight = Math.max(rowHeight, h);
        }
    }
}

/*
 * Arranges visible children left to right in rows, wrapping to a new row when the next child's
 * width plus margins would pass the content width, with an optional cap of maxLine rows. onMeasure
 * and onLayout run the same wrapping pass, so the measured size matches where children are placed;
 * both add horizontalSpacing after each child and verticalSpacing between rows. Spacings come from
 * XML attributes, and both passes cast child params to MarginLayoutParams, which the generate
 * overrides produce. In right-to-left layout direction, rows fill from the right edge, and a
 * registered listener is told when each layout pass ends.
 */
package com.android.igg.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.android.igg.widget.fl.R;

public class FlowLayout extends ViewGroup {
    /**
     * Called at the end of every onLayout, including passes where maxLine cut children off.
     */
    public OnViewListener listener;
    public int maxLine = 0;  // 0则表示允许放入所有视图
    /**
     * Pixel gap added after every child in a row, the last included, so measured row widths carry
     * one trailing gap.
     */
    public int horizontalSpacing;
    /**
     * Pixel gap added between rows; the last row gets none.
     */
    public int verticalSpacing;

    public FlowLayout(Context context) {
        super(context);
        initAttributes(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    public final void initAttributes(Context context, AttributeSet attrs) {
        if (attrs != null) {
            // Only the two spacing attributes are read, each defaulting to 0 px; recycle in
            // finally returns the array even if a read throws.
            TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.FlowLayout);
            try {
                horizontalSpacing = attributes.getDimensionPixelSize(R.styleable.FlowLayout_layout_horizontalSpacing, 0);
                verticalSpacing = attributes.getDimensionPixelSize(R.styleable.FlowLayout_layout_verticalSpacing, 0);
            } finally {
                attributes.recycle();
            }
        }
    }

    @Override
    public LayoutParams generateDefaultLayoutParams() {
        // A child added without params gets MATCH_PARENT both ways, so measureChildWithMargins
        // gives it the whole content width and it sits in a row of its own.
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    public LayoutParams generateLayoutParams(LayoutParams p) {
        // Wraps foreign params as MarginLayoutParams with zero margins.
        return new MarginLayoutParams(p);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Reads layout_margin attributes from XML so child margins take part in the row maths.
        return new MarginLayoutParams(getContext(), attrs);
    }

    /**
     * 测量视图的宽高
     *
     * @param widthMeasureSpec  父布局的宽度约束
     * @param heightMeasureSpec 父布局的高度约束
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int paddingLeft = getPaddingLeft();
        final int paddingRight = getPaddingRight();
        final int paddingTop = getPaddingTop();
        final int paddingBottom = getPaddingBottom();

        // The spec size is the wrap width whatever the spec mode is.
        final int flowLayoutWidth = MeasureSpec.getSize(widthMeasureSpec);
        final int flowLayoutWidthWithoutPadding = flowLayoutWidth - paddingLeft - paddingRight;

        int lineWidth = 0;
        int flowLayoutHeight = 0;
        int maxLineWidth = 0;
        int lineHeight = 0;
        // Row counter starting at the first row; it only advances when maxLine is non-zero.
        int line = 1;

        final int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View childView = getChildAt(i);
            if (childView.getVisibility() == GONE) continue;
            // No space is marked as used, so each child may grow to the content width minus its
            // margins.
            measureChildWithMargins(childView, widthMeasureSpec, 0, heightMeasureSpec, 0);
            final MarginLayoutParams params = (MarginLayoutParams) childView.getLayoutParams();

            int newLineWidth = childView.getMeasuredWidth() + params.leftMargin + params.rightMargin;
            int newLineHeight = childView.getMeasuredHeight() + params.topMargin + params.bottomMargin;

            // The previous child's trailing gap counts but the new child's does not; e.g. content
            // width 300, spacing 10, children 100 wide: 0+100 fits (110), 110+100 fits (220),
            // 220+100=320 wraps.
            if (lineWidth + newLineWidth <= flowLayoutWidthWithoutPadding) {
                lineWidth += newLineWidth;
                lineWidth += horizontalSpacing;
                lineHeight = Math.max(lineHeight, newLineHeight);
            } else {
                // Opening row maxLine+1 stops the loop, so the overflowing child adds neither
                // width nor height and later children are not measured in this pass.
                if (0 != maxLine) {
                    line++;
                    if (line > maxLine) break;
                }
                // Closes the finished row: its width, trailing gap included, competes for the
                // widest row, and its height plus verticalSpacing joins the total.
                maxLineWidth = Math.max(lineWidth, maxLineWidth);
                lineWidth = newLineWidth;
                lineWidth += horizontalSpacing;

                flowLayoutHeight += lineHeight;
                flowLayoutHeight += verticalSpacing;
                lineHeight = newLineHeight;
            }
        }
        // The last open row is never closed in the loop, so its width is taken here and its height
        // is added below with no trailing verticalSpacing.
        maxLineWidth = Math.max(lineWidth, maxLineWidth);
        int width = paddingLeft + paddingRight + maxLineWidth;
        int height = paddingTop + paddingBottom + flowLayoutHeight + lineHeight;

        // resolveSize keeps the content size under an AT_MOST limit, clamping it to that limit,
        // and uses the spec size under EXACTLY.
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    /**
     * 摆放子视图
     *
     * @param changed true代表子视图的大小位置发生变化，false代表无变化
     * @param l       当前视图的左坐标
     * @param t       当前视图的上坐标
     * @param r       当前视图的右坐标
     * @param b       当前视图的下坐标
     */
    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        // getLayoutDirection exists from API 17; older devices are treated as left-to-right.
        int layoutDirection = Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 ? getLayoutDirection() : LAYOUT_DIRECTION_LTR;
        final boolean isRtl = layoutDirection == LAYOUT_DIRECTION_RTL;
        final int paddingLeft = getPaddingLeft();
        final int paddingRight = getPaddingRight();
        final int width = getWidth();
        final int widthWithoutPadding = width - paddingLeft - paddingRight;
        int lineHeight = 0;
        int childTop = getPaddingTop();
        // Running edge of the next slot: its left edge in LTR, its right edge in RTL.
        int childLeft = isRtl ? width - paddingRight : paddingLeft;
        final int childCount = getChildCount();

        int lineWidth = 0;
        int line = 1;

        for (int i = 0; i < childCount; i++) {
            final View childView = getChildAt(i);
            if (childView.getVisibility() == GONE) continue;
            final MarginLayoutParams params = (MarginLayoutParams) childView.getLayoutParams();
            final int childWidth = childView.getMeasuredWidth();
            final int childHeight = childView.getMeasuredHeight();
            final int realWidth = childWidth + params.leftMargin + params.rightMargin;

            // Same fit test as onMeasure, here against the actual width, so rows break at the same
            // children when that width equals the measured one.
            if (lineWidth + realWidth <= widthWithoutPadding) {
                lineWidth += realWidth;
                lineWidth += horizontalSpacing;
                lineHeight = Math.max(lineHeight, childHeight + params.topMargin + params.bottomMargin);
            } else {
                // Children from the row past maxLine onward are not laid out in this pass.
                if (0 != maxLine) {
                    line++;
                    if (line > maxLine) break;
                }
                childTop += lineHeight;
                childTop += verticalSpacing;
                lineHeight = childHeight + params.topMargin + params.bottomMargin;
                // The new row starts again at the content's start edge.
                childLeft = isRtl ? width - paddingRight : paddingLeft;
                lineWidth = realWidth + horizontalSpacing;
            }

            // In RTL the child ends at childLeft minus its right margin; e.g. width 400,
            // paddingRight 20, rightMargin 5, childWidth 100 gives l_ 275 and r_ 375.
            final int l_ = isRtl ? childLeft - (params.rightMargin + childWidth) : childLeft + params.leftMargin;
            final int r_ = l_ + childWidth;
            final int t_ = childTop + params.topMargin;
            final int b_ = t_ + childView.getMeasuredHeight();
            childView.layout(l_, t_, r_, b_);
            // Moves past the child's margins and one gap toward the row's far end.
            childLeft = isRtl ? childLeft - (realWidth + horizontalSpacing) : childLeft + realWidth + horizontalSpacing;
        }
        if (listener != null) listener.onFinishLayout();
    }

    public void setOnViewListener(OnViewListener listener) {
        this.listener = listener;
    }

    /**
     * Takes effect from the next measure and layout pass.
     */
    public void setMaxLine(int maxLine) {
        this.maxLine = maxLine;
    }

    public void setMoreTwoLines(boolean moreTwoLines) {
    }

    public interface OnViewListener {
        void onFinishLayout();
    }
}

package com.syvitia.app.framework.wl.ui.widget.tabindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

import com.viewpagerindicator.R;
import com.viewpagerindicator.UnderlinePageIndicator;

import app.log.UiLog;

public class UnderlinePageIndicatorEx extends UnderlinePageIndicator {
    public float adjustedOffset;
    public int indicatorWidth;
    public onPageChangeListener listener;
    public int lastPosition;
    public float lineLeft;
    public float lineRight;
    public float previousOffset;

    public interface onPageChangeListener {
        void onPageSelected(int position);
    }

    public UnderlinePageIndicatorEx(Context context, AttributeSet attrs) {
        super(context, attrs, R.attr.vpiUnderlinePageIndicatorStyle);
    }

    @Override
    public void onDraw(Canvas canvas) {
        mSubclassDraws = true;
        super.onDraw(canvas);
        if (mViewPager != null) {
            int count = mViewPager.getAdapter().getCount();
            if (count != 0) {
                // Out of range for the adapter: move to the last page and skip drawing this frame.
                if (mCurrentPage >= count) {
                    setCurrentItem(count - 1);
                    return;
                }
                int paddingLeft = getPaddingLeft();
                int paddingRight = getPaddingRight();
                int width = getWidth();
                // Each page gets an equal slot. Width 300, no padding, 3 pages gives 100 per slot.
                float pageWidth = (width - paddingLeft - paddingRight) / (count * 1.0f);
                UiLog.debugLink("mPositionOffset " + mPositionOffset);
                this.adjustedOffset = mPositionOffset;
                // A previous offset of 0 never counts as forward, so the first frame after rest
                // takes the backward branch.
                boolean forward = this.previousOffset != 0.0f && this.previousOffset < this.adjustedOffset;
                // Forward doubles the offset, capped at 1. An offset of 0.3 gives 0.6, and 0.6 gives
                // 1.0.
                if (mPositionOffset > 0.0f && forward) {
                    this.adjustedOffset = mPositionOffset * 2.0f;
                    if (this.adjustedOffset > 1.0f) {
                        this.adjustedOffset = 1.0f;
                    }
                }
                // Otherwise it lags behind. An offset of 0.5 gives 0.5 - 0.25 = 0.25, and 0.2 clamps
                // to 0.
                if (((double) mPositionOffset) < 0.99d && !forward) {
                    this.adjustedOffset = mPositionOffset - (1.0f - mPositionOffset) / 2.0f;
                    if (this.adjustedOffset < 0.0f) {
                        this.adjustedOffset = 0.0f;
                    }
                }
                this.previousOffset = mPositionOffset;
                // With mCurrentPage 1, offset 0.5 and slot 100, left is 150 and right is 250.
                float left = (mCurrentPage + this.adjustedOffset) * pageWidth + paddingLeft;
                float right = left + pageWidth;
                float lineWidth = right - left;
                float inset;
                // Center a line of the fixed indicator width inside the page slot
                if (lineWidth > this.indicatorWidth) {
                    // Indicator width 40 in a 100 slot gives inset 30, so the line spans 180 to
                    // 220.
                    inset = (lineWidth - this.indicatorWidth) / 2.0f;
                    left += inset;
                    right = this.indicatorWidth + left;
                } else {
                    inset = 0.0f;
                }
                boolean isEndToStart = this.adjustedOffset <= 0.0f && !forward;
                if (isEndToStart) {
                    // The right edge follows the raw mPositionOffset, not the adjusted one, so it
                    // leads while the left edge trails.
                    right = (mCurrentPage + mPositionOffset) * pageWidth + paddingLeft + inset + this.indicatorWidth;
                }
                // Each edge is kept from the previous frame unless its condition holds, which lets
                // the line stretch between pages. A change of mCurrentPage always refreshes both
                // edges.
                if (mPositionOffset == 0.0f || isEndToStart || forward || this.lastPosition != mCurrentPage) {
                    this.lineRight = right;
                }
                boolean isStartToEnd = this.adjustedOffset == 1.0f && forward;
                if (isStartToEnd) {
                    // Mirror of the case above: the left edge follows the raw mPositionOffset once the
                    // adjusted offset reaches 1.
                    left = (mCurrentPage + mPositionOffset) * pageWidth + paddingLeft + inset;
                }
                if (mPositionOffset == 0.0f || isStartToEnd || !forward || this.lastPosition != mCurrentPage) {
                    this.lastPosition = mCurrentPage;
                    this.lineLeft = left;
                }
                float top = getPaddingTop();
                float bottom = getHeight() - getPaddingBottom();
                UiLog.debug("UnderlinePageIndicatorEx", "lfet " + this.lineLeft);
                UiLog.debug("UnderlinePageIndicatorEx", "right " + this.lineRight);
                canvas.drawRect(this.lineLeft, top, this.lineRight, bottom, mPaint);
            }
        }
    }

    @Override
    public void onPageSelected(int position) {
        // Only when the pager is idle are mCurrentPage and mPositionOffset reset here. Both
        // listeners are notified either way.
        if (mScrollState == ViewPager.SCROLL_STATE_IDLE) {
            mCurrentPage = position;
            mPositionOffset = 0.0f;
            invalidate();
            mFadeRunnable.run();
        }
        if (mListener != null) {
            mListener.onPageSelected(position);
        }
        if (this.listener != null) {
            this.listener.onPageSelected(position);
        }
    }

    public void setIndicatorWidth(int indicatorWidth) {
        this.indicatorWidth = indicatorWidth;
    }

    @Override
    public void setViewPager(ViewPager view) {
        if (mViewPager != view) {
            // A pager without an adapter is rejected before it is stored; the same pager again is
            // a no-op.
            if (view.getAdapter() == null) {
                throw new IllegalStateException("ViewPager does not have adapter instance.");
            }
            mViewPager = view;
            mViewPager.setOnPageChangeListener(this);
            invalidate();
            // After layout, post the inherited runnable if its flag is set
            post(new Runnable() {
                @Override
                public void run() {
                    if (mFades) {
                        post(mFadeRunnable);
                    }
                }
            });
        }
    }

    public void setListener(onPageChangeListener listener) {
        this.listener = listener;
    }
}

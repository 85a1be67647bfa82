// Stand-in for ViewPagerIndicator's UnderlinePageIndicator (the fork with protected state that
// UnderlinePageIndicatorEx uses): a line under the current page that follows the pager's scrolling and,
// when fading is on, fades out after the pager settles.
package com.viewpagerindicator;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Draws a page-wide bar at the current page plus the scroll offset and relays each pager callback
 * to mListener; with mFades set, mFadeRunnable fades the bar out in steps.
 */
public class UnderlinePageIndicator extends View implements ViewPager.OnPageChangeListener {

    private static final int FADE_DELAY = 300;
    private static final int FADE_FRAME = 30;
    private static final int FADE_STEP = 0xFF / (400 / FADE_FRAME);

    /** Set by a subclass that draws the line itself; the base then draws nothing. */
    protected boolean mSubclassDraws;
    /** Offset of the scroll from the current page, 0..1. */
    protected float mPositionOffset;
    /** The current page. */
    protected int mCurrentPage;
    /** The pager's scroll state. */
    protected int mScrollState;
    protected ViewPager mViewPager;
    protected ViewPager.OnPageChangeListener mListener;
    /** Whether the line fades out when the pager is at rest. */
    protected boolean mFades;
    /** One step of the fade-out. */
    protected final Runnable mFadeRunnable = new Runnable() {
        @Override
        public void run() {
            if (!mFades) {
                return;
            }
            int alpha = Math.max(mPaint.getAlpha() - FADE_STEP, 0);
            mPaint.setAlpha(alpha);
            invalidate();
            if (alpha > 0) {
                postDelayed(this, FADE_FRAME);
            }
        }
    };
    protected final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public UnderlinePageIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The colour comes from the theme's colorAccent, while the library reads its colour and
        // fade settings from its own styled attributes.
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.colorAccent});
        mPaint.setColor(a.getColor(0, 0xFF2196F3));
        a.recycle();
    }

    public static boolean isFadeActive(UnderlinePageIndicator indicator) {
        return indicator.mFades;
    }

    public static Runnable getHideRunnable(UnderlinePageIndicator indicator) {
        return indicator.mFadeRunnable;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mSubclassDraws || mViewPager == null || mViewPager.getAdapter() == null) {
            return;
        }
        int count = mViewPager.getAdapter().getCount();
        if (count == 0) {
            return;
        }
        float pageWidth = (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) count;
        float left = getPaddingLeft() + pageWidth * (mCurrentPage + mPositionOffset);
        canvas.drawRect(left, getPaddingTop(), left + pageWidth, getHeight() - getPaddingBottom(), mPaint);
    }

    public void setViewPager(ViewPager viewPager) {
        if (mViewPager == viewPager) {
            return;
        }
        if (mViewPager != null) {
            mViewPager.removeOnPageChangeListener(this);
        }
        if (viewPager.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }
        mViewPager = viewPager;
        mViewPager.addOnPageChangeListener(this);
        invalidate();
    }

    public void setCurrentItem(int item) {
        if (mViewPager == null) {
            throw new IllegalStateException("ViewPager has not been bound.");
        }
        mViewPager.setCurrentItem(item);
        mCurrentPage = item;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        mScrollState = state;
        if (mListener != null) {
            mListener.onPageScrollStateChanged(state);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        mCurrentPage = position;
        mPositionOffset = positionOffset;
        // The library makes the bar opaque only while the offset is nonzero and schedules the fade
        // when it is zero outside a drag; this stub does both on every callback.
        if (mFades) {
            removeCallbacks(mFadeRunnable);
            mPaint.setAlpha(0xFF);
            postDelayed(mFadeRunnable, FADE_DELAY);
        }
        invalidate();
        if (mListener != null) {
            mListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        if (mScrollState == ViewPager.SCROLL_STATE_IDLE) {
            mCurrentPage = position;
            mPositionOffset = 0;
            invalidate();
        }
        if (mListener != null) {
            mListener.onPageSelected(position);
        }
    }
}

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

public class UnderlinePageIndicator extends View implements ViewPager.OnPageChangeListener {

    private static final int FADE_DELAY = 300;
    private static final int FADE_FRAME = 30;
    private static final int FADE_STEP = 0xFF / (400 / FADE_FRAME);

    /** Set by a subclass that draws the line itself; the base then draws nothing. */
    protected boolean LY;
    /** Offset of the scroll from the current page, 0..1. */
    protected float KY;
    /** The current page. */
    protected int dY;
    /** The pager's scroll state. */
    protected int oo;
    protected ViewPager Ie;
    protected ViewPager.OnPageChangeListener DB;
    /** Whether the line fades out when the pager is at rest. */
    protected boolean GY;
    /** One step of the fade-out. */
    protected final Runnable MY = new Runnable() {
        @Override
        public void run() {
            if (!GY) {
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
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.colorAccent});
        mPaint.setColor(a.getColor(0, 0xFF2196F3));
        a.recycle();
    }

    public static boolean isFadeActive(UnderlinePageIndicator indicator) {
        return indicator.GY;
    }

    public static Runnable getHideRunnable(UnderlinePageIndicator indicator) {
        return indicator.MY;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (LY || Ie == null || Ie.getAdapter() == null) {
            return;
        }
        int count = Ie.getAdapter().getCount();
        if (count == 0) {
            return;
        }
        float pageWidth = (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) count;
        float left = getPaddingLeft() + pageWidth * (dY + KY);
        canvas.drawRect(left, getPaddingTop(), left + pageWidth, getHeight() - getPaddingBottom(), mPaint);
    }

    public void setViewPager(ViewPager viewPager) {
        if (Ie == viewPager) {
            return;
        }
        if (Ie != null) {
            Ie.removeOnPageChangeListener(this);
        }
        if (viewPager.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }
        Ie = viewPager;
        Ie.addOnPageChangeListener(this);
        invalidate();
    }

    public void setCurrentItem(int item) {
        if (Ie == null) {
            throw new IllegalStateException("ViewPager has not been bound.");
        }
        Ie.setCurrentItem(item);
        dY = item;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        oo = state;
        if (DB != null) {
            DB.onPageScrollStateChanged(state);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        dY = position;
        KY = positionOffset;
        if (GY) {
            removeCallbacks(MY);
            mPaint.setAlpha(0xFF);
            postDelayed(MY, FADE_DELAY);
        }
        invalidate();
        if (DB != null) {
            DB.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        if (oo == ViewPager.SCROLL_STATE_IDLE) {
            dY = position;
            KY = 0;
            invalidate();
        }
        if (DB != null) {
            DB.onPageSelected(position);
        }
    }
}

/*
 * Keeps a horizontal row of tab views in step with a ViewPager and draws a selection line under
 * the tabs, with optional dividers between them. setViewPager needs a pager that already has an
 * adapter; it registers PageListener and builds the tabs through notifyDataSetChanged. Pager
 * scroll callbacks update currentPosition and currentPositionOffset, and scroll the row so the
 * active tab stays in view. Page selection updates selectedPosition and the tab styles. onDraw
 * reads these fields to place the indicator, and the style setters store a value and then restyle,
 * relayout or redraw.
 */
package com.syvitia.app.framework.wl.ui.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.ui.widget.bridge.HeaderFooterAdapter;
import app.ui.widget.bridge.TabStripLayoutListener;
import app.ui.widget.bridge.TabStripStateCreator;

/**
 * Row of tabs over a ViewPager, with an indicator line under the selected tab. A pager adapter
 * that is a ViewTabProvider gives its own tab views; otherwise each tab is a TextView with the
 * page title. A click on a tab selects its page.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

    /**
     * Implemented by a PagerAdapter; if it returns null for a position, that tab falls back to a
     * title TextView.
     */
    public interface ViewTabProvider {
        View getTabView(int position);
    }

    public interface OnTabItemClickListener {
        void onTabClick(int position);
    }

    public OnTabItemClickListener onTabItemClickListener;

    /**
     * This is the scroll view's only child, and the child at index i is the tab for page i.
     */
    public final LinearLayout tabsContainer;
    public final PageListener pageListener = new PageListener();
    public ViewPager pager;
    /**
     * Taken from the adapter count in notifyDataSetChanged; the style, padding and drawing loops
     * all use it as the tab count.
     */
    public int tabCount;
    /**
     * currentPosition is the page a swipe starts from, currentPositionOffset is the fraction moved
     * toward the next page, and selectedPosition is the tab drawn as selected.
     */
    public int currentPosition = 0;
    public float currentPositionOffset = 0f;
    public int selectedPosition = 0;
    /**
     * Holds the last scroll target, so repeated identical targets do not call scrollTo again.
     */
    public int lastScrollX = 0;
    public boolean smoothScroll = true;

    public final Paint rectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public int indicatorColor = 0xFF666666;
    public int indicatorHeight;
    /** 0 draws the indicator as wide as the tab. */
    public int indicatorWidth = 0;
    /** true: the indicator follows the pager while it scrolls; false: it moves on selection. */
    public boolean indicatorSticky = false;
    public boolean needDrawDivider = true;
    public int dividerColor = 0x1A000000;
    public int dividerPadding;
    /**
     * Space, in pixels, left to the left of the active tab when the row scrolls to it.
     */
    public int scrollOffset;
    /**
     * Read in addTab, so it shapes only tabs built after it is set.
     */
    public boolean shouldExpand = false;
    public boolean textAllCaps = true;
    public boolean selectedBold = false;
    public int tabPadding;
    public int tabTextSize;
    public ColorStateList tabTextColor = ColorStateList.valueOf(0xFF666666);
    public Typeface tabTypeface = null;
    public int tabTypefaceStyle = Typeface.NORMAL;

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Fill-viewport stretches the tab container to the strip's full width when the tabs are
        // narrower than the strip.
        setFillViewport(true);
        // A ViewGroup skips onDraw by default; clearing this flag lets the indicator and dividers
        // be drawn.
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);

        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        tabsContainer.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(tabsContainer);

        indicatorHeight = dp(3);
        dividerPadding = dp(12);
        scrollOffset = dp(52);
        tabPadding = dp(24);
        // 14sp converted to pixels, which matches the pixel unit applied in updateTabStyles.
        tabTextSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics());
        rectPaint.setStyle(Paint.Style.FILL);
        dividerPaint.setStrokeWidth(dp(1));
    }

    /**
     * The result is truncated; for example, 3dp at density 2.75 is 8.25, which gives 8 px.
     */
    public int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * These static accessors expose the pager, fields and scrollToChild to callers that hold only
     * a strip reference.
     */
    public static ViewPager getPager(PagerSlidingTabStrip strip) {
        return strip.pager;
    }

    public static boolean isSmoothScroll(PagerSlidingTabStrip strip) {
        return strip.smoothScroll;
    }

    public static int getCurrentPosition(PagerSlidingTabStrip strip) {
        return strip.currentPosition;
    }

    public static void setCurrentPosition(PagerSlidingTabStrip strip, int position) {
        strip.currentPosition = position;
    }

    public static void scrollToChild(PagerSlidingTabStrip strip, int position, int offset) {
        strip.scrollToChild(position, offset);
    }

    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        if (pager.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }
        // Removing before adding means a repeat call with the same pager leaves a single
        // registration.
        pager.removeOnPageChangeListener(pageListener);
        pager.addOnPageChangeListener(pageListener);
        notifyDataSetChanged();
    }

    public void notifyDataSetChanged() {
        // Rebuilds every tab from scratch, so call it again whenever the adapter's count or titles
        // change.
        tabsContainer.removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        tabCount = adapter.getCount();
        for (int i = 0; i < tabCount; i++) {
            // A view from the provider is used as given; otherwise a centred single-line TextView
            // is built, with an empty text for a null title.
            View tab = adapter instanceof ViewTabProvider ? ((ViewTabProvider) adapter).getTabView(i) : null;
            if (tab == null) {
                TextView textTab = new TextView(getContext());
                CharSequence title = adapter.getPageTitle(i);
                textTab.setText(title == null ? "" : title);
                textTab.setGravity(Gravity.CENTER);
                textTab.setSingleLine();
                tab = textTab;
            }
            addTab(i, tab);
        }
        // Both positions are reset to the pager's current item, so the indicator starts on the
        // visible page.
        selectedPosition = pager.getCurrentItem();
        currentPosition = selectedPosition;
        updateTabStyles();
        getViewTreeObserver().addOnGlobalLayoutListener(new TabStripLayoutListener(this));
    }

    public void addTab(int position, View tab) {
        tab.setFocusable(true);
        tab.setOnClickListener(new HeaderFooterAdapter(this, position));
        tab.setPadding(tabPadding, 0, tabPadding, 0);
        // When shouldExpand is set, width 0 with weight 1 splits the strip equally between tabs;
        // otherwise each tab wraps its content.
        LinearLayout.LayoutParams lp = shouldExpand
                ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f)
                : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        // Inserting at position keeps each child index equal to its page index.
        tabsContainer.addView(tab, position, lp);
    }

    public void updateTabStyles() {
        for (int i = 0; i < tabCount; i++) {
            View v = tabsContainer.getChildAt(i);
            // The selected state drives selector colours in tabTextColor and any state-aware
            // custom tab view.
            v.setSelected(i == selectedPosition);
            if (v instanceof TextView) {
                TextView tab = (TextView) v;
                tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, tabTextSize);
                tab.setTextColor(tabTextColor);
                tab.setAllCaps(textAllCaps);
                boolean bold = selectedBold && i == selectedPosition;
                // Bold applies only to the selected tab, and only when selectedBold is set; every
                // other tab uses tabTypefaceStyle.
                tab.setTypeface(tabTypeface, bold ? Typeface.BOLD : tabTypefaceStyle);
            }
        }
    }

    public View getTabView(int position) {
        return tabsContainer.getChildAt(position);
    }

    /**
     * Marks the tab as selected (state and bold text) without moving the pager.
     */
    public void setSelectedTab(int position) {
        selectedPosition = position;
        updateTabStyles();
        // Redraws so that a non-sticky indicator moves to the new selection.
        invalidate();
    }

    /**
     * Selects the tab and moves the pager to its page.
     */
    public void selectTab(int position) {
        setSelectedTab(position);
        // Skipping setCurrentItem when the pager is already on that page avoids a redundant page
        // change.
        if (pager != null && pager.getCurrentItem() != position) {
            pager.setCurrentItem(position, smoothScroll);
        }
    }

    public void setCurrentPosition(int position) {
        currentPosition = position;
        // Resetting the offset puts a sticky indicator exactly on the tab instead of partway to
        // the next one.
        currentPositionOffset = 0f;
        setSelectedTab(position);
    }

    public void scrollToChild(int position, int offset) {
        // Returns early before any tabs exist, or for a position with no child.
        if (tabCount == 0 || tabsContainer.getChildAt(position) == null) {
            return;
        }
        // Example: tab left 400, offset 60 and scrollOffset 143 give 317; the first tab at offset
        // 0 targets its left edge with no subtraction.
        int newScrollX = tabsContainer.getChildAt(position).getLeft() + offset;
        if (position > 0 || offset > 0) {
            newScrollX -= scrollOffset;
        }
        // onPageScrolled fires on every frame of a swipe, so scrolling happens only when the
        // target actually changes.
        if (newScrollX != lastScrollX) {
            lastScrollX = newScrollX;
            scrollTo(newScrollX, 0);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The layout editor preview, and a strip with no tabs, draw no indicator.
        if (isInEditMode() || tabCount == 0) {
            return;
        }
        int height = getHeight();
        // A sticky indicator tracks the swipe position; otherwise it stays on the selected tab.
        View currentTab = tabsContainer.getChildAt(indicatorSticky ? currentPosition : selectedPosition);
        if (currentTab == null) {
            return;
        }
        float lineLeft = currentTab.getLeft();
        float lineRight = currentTab.getRight();
        // While the pager scrolls, the line slides towards the next tab.
        if (indicatorSticky && currentPositionOffset > 0f && currentPosition < tabCount - 1) {
            View nextTab = tabsContainer.getChildAt(currentPosition + 1);
            // Example: current tab 0–200, next tab 200–350 and offset 0.25 give left 50 and right
            // 237.5.
            lineLeft = currentPositionOffset * nextTab.getLeft() + (1f - currentPositionOffset) * lineLeft;
            lineRight = currentPositionOffset * nextTab.getRight() + (1f - currentPositionOffset) * lineRight;
        }
        // A fixed width is centred on the computed span; for example, span 100–300 with width 60
        // becomes 170–230.
        if (indicatorWidth > 0) {
            float center = (lineLeft + lineRight) / 2f;
            lineLeft = center - indicatorWidth / 2f;
            lineRight = center + indicatorWidth / 2f;
        }
        rectPaint.setColor(indicatorColor);
        canvas.drawRect(lineLeft, height - indicatorHeight, lineRight, height, rectPaint);

        if (needDrawDivider) {
            dividerPaint.setColor(dividerColor);
            // One divider goes at the right edge of each tab except the last, inset by
            // dividerPadding at top and bottom.
            for (int i = 0; i < tabCount - 1; i++) {
                View tab = tabsContainer.getChildAt(i);
                canvas.drawLine(tab.getRight(), dividerPadding, tab.getRight(), height - dividerPadding, dividerPaint);
            }
        }
    }

    public class PageListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // During a swipe, position is the left page of the pair and positionOffset runs from 0
            // toward 1.
            currentPosition = position;
            currentPositionOffset = positionOffset;
            View tab = tabsContainer.getChildAt(position);
            // The scroll offset is the swipe fraction of the current tab's width; for example, 0.5
            // of a 200 px tab gives 100, so the row glides along with the pager.
            scrollToChild(position, tab == null ? 0 : (int) (positionOffset * tab.getWidth()));
            invalidate();
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                // When the pager settles, the row snaps to the current page's tab with no offset.
                scrollToChild(pager.getCurrentItem(), 0);
            }
        }

        @Override
        public void onPageSelected(int position) {
            // Only the tab state changes here; setSelectedTab does not move the pager, so this
            // cannot feed back into another page change.
            setSelectedTab(position);
        }
    }

    public void setIndicatorColor(int indicatorColor) {
        this.indicatorColor = indicatorColor;
        invalidate();
    }

    public void setIndicatorHeight(int indicatorLineHeightPx) {
        this.indicatorHeight = indicatorLineHeightPx;
        invalidate();
    }

    public void setIndicatorWidth(int indicatorWidthPx) {
        this.indicatorWidth = indicatorWidthPx;
        invalidate();
    }

    public void setIndicatorSticky(boolean sticky) {
        this.indicatorSticky = sticky;
        invalidate();
    }

    public void setNeedDrawDivider(boolean needDrawDivider) {
        this.needDrawDivider = needDrawDivider;
        invalidate();
    }

    public void setShouldExpand(boolean shouldExpand) {
        this.shouldExpand = shouldExpand;
        // Only requests a layout; the flag affects tabs created by later addTab calls.
        requestLayout();
    }

    public void setAllCaps(boolean textAllCaps) {
        this.textAllCaps = textAllCaps;
        updateTabStyles();
    }

    public void setSelectedBold(boolean selectedBold) {
        this.selectedBold = selectedBold;
        updateTabStyles();
    }

    public void setTabPaddingLeftRight(int paddingPx) {
        this.tabPadding = paddingPx;
        // The new padding is applied to existing tabs here and is stored for tabs added later.
        for (int i = 0; i < tabCount; i++) {
            View tab = tabsContainer.getChildAt(i);
            tab.setPadding(paddingPx, 0, paddingPx, 0);
        }
    }

    public void setTextSize(int textSizePx) {
        this.tabTextSize = textSizePx;
        updateTabStyles();
    }

    public int getTextSize() {
        return tabTextSize;
    }

    /**
     * resId names a colour state list (a selector), so the selected tab gets its own colour.
     */
    public void setTextColorResource(int resId) {
        this.tabTextColor = getResources().getColorStateList(resId);
        updateTabStyles();
    }

    public ColorStateList getTextColor() {
        return tabTextColor;
    }

    public void setTypeface(Typeface typeface, int style) {
        this.tabTypeface = typeface;
        this.tabTypefaceStyle = style;
        updateTabStyles();
    }

    @Override
    public Parcelable onSaveInstanceState() {
        // Besides the superclass state, only currentPosition is saved.
        SavedState savedState = new SavedState(super.onSaveInstanceState());
        savedState.currentPosition = currentPosition;
        return savedState;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // State this class did not write is passed to the superclass unchanged.
        if (!(state instanceof SavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }
        SavedState savedState = (SavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());
        currentPosition = savedState.currentPosition;
        requestLayout();
    }

    public static class SavedState extends BaseSavedState {
        public static final Parcelable.Creator<SavedState> CREATOR = new TabStripStateCreator();
        public int currentPosition;

        public SavedState(Parcelable superState) {
            super(superState);
        }

        /**
         * Reads in the same order writeToParcel writes: the superclass state first, then
         * currentPosition.
         */
        public SavedState(Parcel in, ClassLoader loader) {
            super(in);
            currentPosition = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeInt(currentPosition);
        }
    }
}

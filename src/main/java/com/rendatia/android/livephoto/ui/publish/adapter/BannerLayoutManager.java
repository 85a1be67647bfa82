/*
 * Lays out a horizontal carousel in a RecyclerView: items sit side by side in slots of one fixed
 * width, with the first one centered, and each child shrinks in proportion to its distance from
 * the center. onLayoutChildren must run first because it measures item 0 to set itemDistance.
 * scrollHorizontallyBy, updateChildScale and smoothScrollToPosition all use itemDistance as the
 * step between items. Scrolling adds views at the leading edge, shifts all children, recycles
 * those fully off screen and then rescales them. With isLoop set, positions wrap modulo the item
 * count, so the strip repeats.
 */
package com.rendatia.android.livephoto.ui.publish.adapter;

import android.graphics.PointF;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import androidx.recyclerview.widget.OrientationHelper;

public class BannerLayoutManager extends RecyclerView.LayoutManager implements RecyclerView.SmoothScroller.ScrollVectorProvider {
    /**
     * Width of one item slot, taken from the decorated measured width of item 0 in
     * onLayoutChildren; it stays 0 until the first layout.
     */
    public int itemDistance;
    public final OrientationHelper orientationHelper;
    /**
     * Scale factors reached one itemDistance away from the center; updateChildScale does nothing
     * if either factor is 1 or more.
     */
    public float heightScale = 0.9f;
    public float widthScale = 0.9f;
    /**
     * When true, positions wrap modulo getItemCount() in scrolling, layout and
     * smoothScrollToPosition; when false, scrolling stops at the first and last item and
     * out-of-range targets are ignored.
     */
    public boolean isLoop = true;
    /**
     * Duration in milliseconds handed to RecyclerView.smoothScrollBy.
     */
    public int smoothScrollDuration = 500;

    public BannerLayoutManager() {
        // The horizontal helper's getTotalSpace() is the width minus left and right padding, and
        // every bound check here uses it as the viewport extent.
        this.orientationHelper = OrientationHelper.createHorizontalHelper(this);
    }

    @Override
    public boolean canScrollHorizontally() {
        // A single item never scrolls.
        return getItemCount() > 1;
    }

    /**
     * Returns the distance actually moved, which RecyclerView takes as the consumed scroll, so a
     * value smaller than dx makes it stop at an edge. A positive dx moves content left and fills
     * from the right; a negative dx fills from the left.
     */
    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        View child;
        int scrolled = dx;
        if (dx > 0) {
            // Keeps appending the position after the current last child until the last right edge,
            // after the pending shift, reaches the viewport end.
            while (true) {
                child = getChildAt(getChildCount() - 1);
                if (getDecoratedRight(child) - scrolled >= this.orientationHelper.getTotalSpace()) {
                    break;
                }
                int lastPos = getPosition(child);
                // Without looping the strip ends at the last item, so no view is added past it.
                if (!this.isLoop && lastPos == getItemCount() - 1) {
                    break;
                }
                if (this.isLoop) {
                    // With 5 items, position 4 is followed by (4 + 1) % 5 = 0.
                    lastPos = (lastPos + 1) % getItemCount();
                } else {
                    lastPos++;
                }
                View scrap = recycler.getViewForPosition(lastPos);
                addView(scrap);
                measureChildWithMargins(scrap, 0, 0);
                // The new view starts exactly at the previous last child's right edge, which keeps
                // the items contiguous.
                int left = getDecoratedRight(child);
                layoutDecoratedWithMargins(scrap, left, getCenteredTop(scrap), getDecoratedMeasuredWidth(scrap) + left, getCenteredTop(scrap) + getDecoratedMeasuredHeight(scrap));
            }
            // the last item's left edge limits the scroll when it would pass the start
            int lastLeft = getDecoratedLeft(child);
            // When child is the final item with its left edge at 300 and dx is 500, scrolled
            // becomes 300, so that edge lands at 0 instead of -200.
            if (getPosition(child) == getItemCount() - 1 && lastLeft - dx < 0) {
                scrolled = lastLeft;
            }
            offsetChildrenHorizontal(-scrolled);
            for (int i = 0; i < getChildCount(); i++) {
                View view = getChildAt(i);
                // Views whose right edge has passed the left side are recycled; i is decremented
                // because a removal shifts the following children down one index.
                if (getDecoratedRight(view) < 0) {
                    removeAndRecycleView(view, recycler);
                    i--;
                }
            }
        }
        if (dx < 0) {
            while (true) {
                child = getChildAt(0);
                // Stops prepending once the first child's left edge, moved right by the pending
                // shift, would still be at or left of the left padding.
                if (getDecoratedLeft(child) + Math.abs(scrolled) <= getPaddingLeft()) {
                    break;
                }
                int firstPos = getPosition(child);
                if (!this.isLoop && firstPos == 0) {
                    break;
                }
                if (this.isLoop) {
                    // Adding the count before the modulo keeps the result non-negative: with 5
                    // items, position 0 is preceded by (0 - 1 + 5) % 5 = 4.
                    firstPos = (firstPos - 1) + getItemCount();
                    firstPos %= getItemCount();
                } else {
                    firstPos--;
                }
                View scrap = recycler.getViewForPosition(firstPos);
                addView(scrap, 0);
                measureChildWithMargins(scrap, 0, 0);
                // The new view ends where the current first child begins.
                int right = getDecoratedLeft(child);
                layoutDecoratedWithMargins(scrap, right - getDecoratedMeasuredWidth(scrap), getCenteredTop(scrap), right, getCenteredTop(scrap) + getDecoratedMeasuredHeight(scrap));
            }
            // With a total space of 1080, item 0's right edge at 800 and a dx of -500, 500 + 800
            // exceeds 1080, so scrolled becomes -280 and item 0's right edge stops at 1080.
            if (getPosition(child) == 0) {
                int gap = getDecoratedRight(child);
                if (Math.abs(scrolled) + gap > this.orientationHelper.getTotalSpace()) {
                    scrolled = -(this.orientationHelper.getTotalSpace() - gap);
                }
            }
            offsetChildrenHorizontal(-scrolled);
            for (int i = 0; i < getChildCount(); i++) {
                View view = getChildAt(i);
                // Views whose left edge is past the viewport end are recycled, with the same index
                // correction as above.
                if (getDecoratedLeft(view) > this.orientationHelper.getTotalSpace()) {
                    removeAndRecycleView(view, recycler);
                    i--;
                }
            }
        }
        updateChildScale();
        return scrolled;
    }

    /**
     * Vertically centers a measured view inside the padded height: a height of 600, no padding and
     * a view height of 400 give a top of 100, and integer division rounds an odd remainder down.
     */
    public final int getCenteredTop(View view) {
        return ((((getHeight() - getPaddingTop()) - getPaddingBottom()) - getDecoratedMeasuredHeight(view)) / 2) + getPaddingTop();
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // With no items, or in pre-layout, only removeAndRecycleAllViews runs and no child is added.
        if (getItemCount() == 0 || state.isPreLayout()) {
            removeAndRecycleAllViews(recycler);
            return;
        }
        // Detaching into scrap lets the recycler hand the same views back below instead of
        // inflating new ones.
        detachAndScrapAttachedViews(recycler);
        View scrap = recycler.getViewForPosition(0);
        measureChildWithMargins(scrap, 0, 0);
        // Every slot uses this width, including items whose own measured width differs.
        this.itemDistance = getDecoratedMeasuredWidth(scrap);
        // A total space of 1080 and a decorated width of 800 give a first start of 140.
        int start = (this.orientationHelper.getTotalSpace() - this.orientationHelper.getDecoratedMeasurement(scrap)) / 2;
        int position = 0;
        // Continuing the example, item 0 spans 140 to 940 and item 1 spans 940 to 1740; start is
        // then 1740, which is past 1080, so filling stops with one item overflowing on the right.
        while (position < getItemCount() && start <= this.orientationHelper.getTotalSpace()) {
            View view = recycler.getViewForPosition(position);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            layoutDecoratedWithMargins(view, start, getCenteredTop(view), start + this.itemDistance, getCenteredTop(view) + getDecoratedMeasuredHeight(view));
            start += this.itemDistance;
            position++;
        }
        View last = getChildAt(getChildCount() - 1);
        // A left neighbour is added only when the laid-out items overflow the right edge; in the
        // example it spans 140 - 800 = -660 to 140, so the left side already shows the wrapped
        // item.
        if (this.isLoop && last != null && getDecoratedRight(last) > this.orientationHelper.getTotalSpace()) {
            View first = getChildAt(0);
            if (first != null) {
                // in loop mode the last item is placed before the first one
                View lastView = recycler.getViewForPosition(getItemCount() - 1);
                addView(lastView, 0);
                measureChildWithMargins(lastView, 0, 0);
                int leftPadding = getDecoratedLeft(first) - this.itemDistance;
                int top = getCenteredTop(lastView);
                layoutDecoratedWithMargins(lastView, leftPadding, getCenteredTop(lastView), leftPadding + this.itemDistance, top + getDecoratedMeasuredHeight(lastView));
            }
        }
        updateChildScale();
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Returns the position of the first child whose decorated left is at least 0 and whose
     * decorated right is at most getTotalSpace(), or -1 when no child fits.
     */
    public int getCurrentPosition() {
        // In the example layout this returns item 0 at 140 to 940, while the partial neighbours at
        // -660 to 140 and 940 to 1740 are skipped.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (getDecoratedLeft(child) >= 0 && getDecoratedRight(child) <= this.orientationHelper.getTotalSpace()) {
                return getPosition(child);
            }
        }
        return -1;
    }

    /**
     * Gives each child a scale of 1 - steps * (1 - scale), where steps is the distance of the
     * child's center from the viewport center counted in itemDistance units.
     */
    public final void updateChildScale() {
        if (this.heightScale >= 1.0f || this.widthScale >= 1.0f) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int end = getDecoratedRight(child);
            float childCenter = (getDecoratedLeft(child) + end) / 2.0f;
            int totalSpace = this.orientationHelper.getTotalSpace();
            // With a total space of 1080 and an itemDistance of 800, a child spanning 940 to 1740
            // has its center at 1340, which is 800 from the middle at 540; steps is 1 and both
            // scales become 1 - 1 * 0.1 = 0.9, while the centered child stays at 1.
            float steps = (1.0f * Math.abs((totalSpace / 2.0f) - childCenter)) / this.itemDistance;
            child.setScaleX(1.0f - (steps * (1.0f - this.widthScale)));
            child.setScaleY(1.0f - (steps * (1.0f - this.heightScale)));
        }
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        int nextBy;
        int targetPosition;
        // Without looping, a target outside 0 to count - 1 is ignored; with looping any integer is
        // accepted and normalized below.
        if (this.isLoop || !(position < 0 || position > getItemCount() - 1)) {
            targetPosition = position;
            if (this.isLoop && getItemCount() > 0) {
                // Maps any integer into range: with 5 items, -1 becomes (5 + -1) % 5 = 4 and 7
                // becomes (5 + 2) % 5 = 2.
                targetPosition = (getItemCount() + targetPosition % getItemCount()) % getItemCount();
            }
            recyclerView.requestFocus();
            int currentPosition = getCurrentPosition();
            // The distance is one itemDistance per position of difference, so with an itemDistance
            // of 800, going from 1 to 3 scrolls 1600 and going from 3 to 1 scrolls -1600.
            if (currentPosition != getItemCount() - 1 || targetPosition != 0 || !this.isLoop) {
                nextBy = itemDistance * (targetPosition - currentPosition);
            } else {
                // In loop mode, moving from the last item to item 0 scrolls one slot forward onto
                // the wrapped copy instead of back over every item: with 5 items that is 800
                // rather than -3200.
                nextBy = this.itemDistance;
            }
            // scroll with RecyclerView's fling helper over smoothScrollDuration
            recyclerView.smoothScrollBy(nextBy, 0, null, smoothScrollDuration);
        }
    }

    @Override
    public PointF computeScrollVectorForPosition(int targetPosition) {
        return null;
    }
}

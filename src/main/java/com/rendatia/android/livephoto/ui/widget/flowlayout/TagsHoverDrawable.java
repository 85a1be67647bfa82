/*
 * Bitmap snapshot of a tag view that follows a drag. The constructor renders the view and places
 * it at its FlowTag rect. handleMoveEvent moves the bounds by the finger's displacement from the
 * touch start. getDeltaY and isMovingUpwards measure against originTop. shift moves originTop and
 * touchStartY together, so the drawable stays under the finger while its measured delta is
 * rebased.
 */
package com.rendatia.android.livephoto.ui.widget.flowlayout;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import app.widget.tag.FlowTag;

public class TagsHoverDrawable extends BitmapDrawable {
    public float originTop;
    public int originLeft;
    public float touchStartY;
    public float touchStartX;
    public TagsHoverDrawable(View view, float touchStartY,  float touchStartX) {
        super(view.getResources(), getBitmapFromView(view));
        FlowTag flowTag = (FlowTag) view.getTag();
        ViewGroup viewGroup = (ViewGroup) view.getParent();
        viewGroup.getHeight();
        viewGroup.getWidth();
        Rect mFlowRect = flowTag.rect;
        this.originTop = mFlowRect.top;
        this.originLeft = mFlowRect.left;
        this.touchStartY = touchStartY;
        this.touchStartX = touchStartX;
        setBounds(mFlowRect.left, mFlowRect.top, mFlowRect.right, mFlowRect.bottom);
    }
    public static Bitmap getBitmapFromView(View v) {
        // createBitmap rejects a zero width or height, so the view must already be measured with a
        // non-zero size.
        Bitmap b = Bitmap.createBitmap(v.getMeasuredWidth(), v.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        v.draw(c);
        return b;
    }

    public void handleMoveEvent(MotionEvent event) {
        float bitmapOffsetY = originTop - touchStartY;
        // With originTop 100, touchStartY 120 and event y 150, newTop is 130: the snapshot moves
        // 30 px with the finger.
        int newTop = (int) (bitmapOffsetY + event.getY());

        float bitmapOffsetX = originLeft - touchStartX;
        int newLeft = (int) (bitmapOffsetX + event.getX());
        setBounds(newLeft, newTop, newLeft + getIntrinsicWidth(), newTop + getIntrinsicHeight());
    }


    public int getDeltaY() {
        return (int) (getBounds().top - originTop);
    }

    public int getTop() {
        return getBounds().top;
    }

    public boolean isMovingUpwards() {
        return originTop > getBounds().top;
    }

    public void shift(int yPos) {
        // While the snapshot is above its origin the delta is negated, so the origin moves up. The
        // offset used in handleMoveEvent is unchanged, and only getDeltaY shrinks.
        int delta = isMovingUpwards() ? -yPos: yPos;
        originTop += delta;
        touchStartY += delta;
    }
}

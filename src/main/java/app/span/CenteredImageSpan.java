/*
 * Overrides ImageSpan so the drawable is drawn midway between the line's top and bottom. The
 * reported line metrics are built from the drawable's height and a quarter of the font height.
 */
package app.span;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * 该类的作用是解决图片在TextView中无法屏幕正中间的问题。
 */
public class CenteredImageSpan extends ImageSpan {
	public CenteredImageSpan(Context context, int resourceId) {
		super(context, resourceId);
	}

	public CenteredImageSpan(Drawable drawable, int verticalAlignmentBottom) {
		super(drawable, verticalAlignmentBottom);
	}

	@Override
	public void draw(Canvas canvas, CharSequence text, int start, int end, float x,
			int top, int y, int bottom, Paint paint) {
		Drawable b = getDrawable();
		canvas.save();
		int scale = b.getBounds().bottom;
		// With top 0, bottom 60 and a bounds bottom of 40, transY is (60-0-40)/2+0 = 10.
		int transY = (bottom - top - scale) / 2 + top;
		canvas.translate(x, transY);
		b.draw(canvas);
		canvas.restore();
	}

	@Override
	public int getSize(Paint paint, CharSequence text, int start, int end,
			Paint.FontMetricsInt fm) {
		Drawable d = getDrawable();
		Rect rect = d.getBounds();
		if (fm != null) {
			Paint.FontMetricsInt fontMetrics = paint.getFontMetricsInt();
			int fontHeight = fontMetrics.bottom - fontMetrics.top;
			int drHeight = rect.bottom - rect.top;
			// For a 40 px drawable and a 20 px font, top is 15 and bottom is 25, so the ascent of
			// -25 and the descent of 15 span 40 px, centered 5 px (fontHeight/4) above the
			// baseline.
			int top = drHeight / 2 - fontHeight / 4;
			int bottom = drHeight / 2 + fontHeight / 4;
			fm.ascent = -bottom;
			fm.top = -bottom;
			fm.bottom = top;
			fm.descent = top;
		}
		// The width is the right edge of the bounds, which equals the width when the bounds start
		// at 0.
		return rect.right;
	}
}

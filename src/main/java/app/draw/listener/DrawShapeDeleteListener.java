/*
 * Handles a click on a shape's delete control: it removes the shape view from its board, clears
 * the shape's added flag, view, text and picture id, then notifies any registered callback.
 */
package app.draw.listener;

import android.view.View;

import com.rendatia.android.livephoto.ui.photo.util.DrawShape;

public class DrawShapeDeleteListener implements View.OnClickListener {
    public final DrawShape drawShape;

    public DrawShapeDeleteListener(DrawShape drawShape) {
        this.drawShape = drawShape;
    }

    @Override
    public void onClick(View v) {
    	drawShape.rl_board.removeView(drawShape.shapeView);
    	drawShape.shapeAdded = false;
    	drawShape.shapeView = null;
    	drawShape.text = "";
    	drawShape.pictureResId = -1;
        DrawShape.DrawShapeCallback callback = drawShape.callback;
        if (null != callback) {
        	callback.onDelete();
        }
    }
}

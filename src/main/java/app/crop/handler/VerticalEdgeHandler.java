/*
 * Handles dragging only the left or right edge under a fixed aspect ratio. The dragged edge
 * follows the touch point, then top and bottom move equally so that height equals width divided by
 * targetAspectRatio. Edges pushed outside the image are then snapped back.
 */
package app.crop.handler;

import android.graphics.Rect;

import com.edmodo.cropper.cropwindow.edge.Edge;

public class VerticalEdgeHandler extends EdgeHandler {

	public Edge singleEdge;

	/**
	 * Constructor.
	 * @param verticalEdge   The vertical edge (left or right of the crop window)
	 */
	public VerticalEdgeHandler( Edge verticalEdge ) {
		super( null, verticalEdge );
		singleEdge = verticalEdge;
	}


	@Override
	public void updateCropWindow( float x, float y, float targetAspectRatio, Rect imageRect, float minWidth )
	{

		// The dragged edge moves first, so the boundaries read below already include its new
		// position.
		singleEdge.adjustCoordinate( x, y, imageRect, minWidth, targetAspectRatio );

		// Get the boundaries
		final float left   = Edge.LEFT.getCoordinate();
		final float top    = Edge.TOP.getCoordinate();
		final float right  = Edge.RIGHT.getCoordinate();
		final float bottom = Edge.BOTTOM.getCoordinate();

		final float newHeight = ( right - left ) / targetAspectRatio;
		final float newWidth  = bottom - top;

		// With left 0, right 200 and ratio 2 the wanted height is 100; with top 20 and bottom 60
		// the adjust is 30, giving top -10 and bottom 90, which the checks below may then snap.
		final float adjust  = ( newHeight - newWidth  ) / 2;

		Edge.TOP.setCoordinate( top - adjust );
		Edge.BOTTOM.setCoordinate( bottom + adjust );

		// Sanity check

		if( Edge.TOP.isOutsideMargin( imageRect, minWidth ) && !singleEdge.isNewRectangleOutOfBounds( Edge.TOP, imageRect, targetAspectRatio)) {
			final float offset = Edge.TOP.snapToRect( imageRect );
			Edge.BOTTOM.offset( -offset );
			singleEdge.adjustCoordinate( targetAspectRatio );
		}

		if( Edge.BOTTOM.isOutsideMargin( imageRect, minWidth ) && !singleEdge.isNewRectangleOutOfBounds( Edge.BOTTOM, imageRect, targetAspectRatio)) {
			final float offset = Edge.BOTTOM.snapToRect( imageRect );
			Edge.TOP.offset( -offset );
			singleEdge.adjustCoordinate( targetAspectRatio );
		}

	}
}

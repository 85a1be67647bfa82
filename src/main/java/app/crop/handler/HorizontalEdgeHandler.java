/*
 * Handles dragging only the top or bottom edge under a fixed aspect ratio. The dragged edge
 * follows the touch point, then the left and right edges are widened or narrowed equally so that
 * width equals height times targetAspectRatio. Side edges pushed outside the image are then
 * snapped back.
 */
package app.crop.handler;

import android.graphics.Rect;

import com.edmodo.cropper.cropwindow.edge.Edge;

public class HorizontalEdgeHandler extends EdgeHandler {

	public Edge singleEdge;

	/**
	 * Constructor.
	 *
	 * @param horizontalEdge The horizontal edge (at the top or bottom of the crop window
	 */
	public HorizontalEdgeHandler( Edge horizontalEdge) {
		super( horizontalEdge, null );
		singleEdge = horizontalEdge;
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

		final float newWidth  = ( bottom - top ) * targetAspectRatio;
		final float newHeight = right - left;

		// Half the width difference goes to each side; with top 0, bottom 100 and ratio 2 the
		// wanted width is 200, so left 50 and right 150 become 0 and 200.
		final float adjust  = ( newWidth - newHeight ) / 2;

		Edge.LEFT.setCoordinate( left - adjust );
		Edge.RIGHT.setCoordinate( right + adjust );

		// Sanity check

		if( Edge.LEFT.isOutsideMargin( imageRect, minWidth ) && !singleEdge.isNewRectangleOutOfBounds( Edge.LEFT, imageRect, targetAspectRatio)) {
			final float offset = Edge.LEFT.snapToRect( imageRect );
			Edge.RIGHT.offset( -offset );
			singleEdge.adjustCoordinate( targetAspectRatio );
		}

		if( Edge.RIGHT.isOutsideMargin( imageRect, minWidth ) && !singleEdge.isNewRectangleOutOfBounds( Edge.RIGHT, imageRect, targetAspectRatio)) {
			final float offset = Edge.RIGHT.snapToRect( imageRect );
			Edge.LEFT.offset( -offset );
			singleEdge.adjustCoordinate( targetAspectRatio );
		}
	}
}

package app.crop.handler;

import android.graphics.Rect;

import com.edmodo.cropper.cropwindow.edge.Edge;

/**
 * Drags a corner, so one horizontal and one vertical edge follow the touch point under a fixed
 * aspect ratio.
 */
public class DualEdgeHandler extends EdgeHandler {

	/**
	 * Constructor.
	 * 
	 * @param horizontalEdge The horizontal edge of a crop window corner
	 * @param verticalEdge   The vertical edge of the same corner
	 */
	public DualEdgeHandler( Edge horizontalEdge, Edge verticalEdge ) {
		super( horizontalEdge, verticalEdge );
	}
	
	@Override
	public void updateCropWindow( float x, float y, float targetAspectRatio, Rect imageRect, float minWidth )
	{

		// Find the coordinates of the provided point if they exists,
		// otherwise default to the coordinates of the corresponding edge
		final float left   = ( xEdge == Edge.LEFT )   ? x : Edge.LEFT.getCoordinate();
		final float top    = ( yEdge == Edge.TOP )    ? y : Edge.TOP.getCoordinate();
		final float right  = ( xEdge == Edge.RIGHT )  ? x : Edge.RIGHT.getCoordinate();
		final float bottom = ( yEdge == Edge.BOTTOM ) ? y : Edge.BOTTOM.getCoordinate();

		// Calculate what the crop window's aspect ratio would be if uncorrected
		final float currentAspectRatio = ( right - left ) / ( bottom - top );

		// If the aspect ratio is wider...
		// ...primary:horizontal, secondary:vertical
		if ( ( currentAspectRatio > targetAspectRatio ) ) {
			edgePair.primary = xEdge;
			edgePair.secondary = yEdge;
		}

		// Otherwise the aspect ratio is taller...
		// ...primary:vertical, secondary:horizontal
		else {
			edgePair.primary = yEdge;
			edgePair.secondary = xEdge;
		}

		// The primary edge is precisely on the coordinates...
		final Edge primary = edgePair.primary;
		// ...the secondary is the corner that was grabbed
		final Edge secondary = edgePair.secondary;

		primary.adjustCoordinate( x, y, imageRect, minWidth, targetAspectRatio );
		secondary.adjustCoordinate( targetAspectRatio );

		// If the secondary coordinate dropped out of the image bounds,
		// correct the error by resizing the primary edge as well
		if ( secondary.isOutsideMargin( imageRect, minWidth ) ) {
			secondary.snapToRect( imageRect );
			primary.adjustCoordinate( targetAspectRatio );
		}

	}
}

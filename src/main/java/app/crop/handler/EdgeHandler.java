package app.crop.handler;

import android.graphics.Rect;

import app.crop.edge.EdgePair;

import com.edmodo.cropper.cropwindow.edge.Edge;

/**
 * Base for crop-window handles; yEdge is the horizontal edge, xEdge the vertical one, and either
 * may be null.
 */
public abstract class EdgeHandler {

	public Edge yEdge;
	public Edge xEdge;
	public EdgePair edgePair;

	/**
	 * Constructor.
	 * 
	 * @param horizontalEdge The horizontal edge (at the top or bottom of the crop window
	 * @param verticalEdge   The vertical edge (left or right of the crop window)
	 */
	public EdgeHandler( Edge horizontalEdge, Edge verticalEdge ) {
		yEdge = horizontalEdge;
		xEdge = verticalEdge;
		// edgePair starts with yEdge as primary; DualEdgeHandler reorders it on each aspect-ratio
		// drag.
		edgePair = new EdgePair( yEdge, xEdge );
	}

	public abstract void updateCropWindow( float x, float y, float targetAspectRatio, Rect imageRect, float snapRadius );

	/**
	 * Free-form drag passes ratio 1.0f to each edge; null edges are skipped, so single-edge
	 * handlers move one edge.
	 */
	public void updateCropWindow( float x, float y, Rect imageRect, float snapRadius )
	{
		// If both edges are active, we need to adjust them both for the given coordinates

		final EdgePair edgePair = this.edgePair;

		// The primary edge is precisely on the coordinates...
		final Edge primary = edgePair.primary;
		// ...and so is the secondary corner
		final Edge secondary = edgePair.secondary;

		if ( primary != null ) {
			primary.adjustCoordinate( x, y, imageRect, snapRadius, 1.0f );
		}

		if ( secondary != null ) {
			secondary.adjustCoordinate( x, y, imageRect, snapRadius, 1.0f );
		}

	}
}

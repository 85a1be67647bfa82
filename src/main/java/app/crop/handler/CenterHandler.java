/*
 * Moves the whole crop window so its center follows the touch point while keeping its width and
 * height, then pulls it back toward the image bounds. Both updateCropWindow overloads run the same
 * steps and read and write the shared Edge coordinates directly. The constructor passes null edges
 * to the base class because no single edge is dragged.
 */
package app.crop.handler;

import android.graphics.Rect;

import com.edmodo.cropper.cropwindow.edge.Edge;

public class CenterHandler extends EdgeHandler {

    public CenterHandler() {
        super(null, null);
    }

    @Override
	public void updateCropWindow( float x, float y, float targetAspectRatio, Rect parent, float snapMargin )
	{

		// Get the boundaries
		final float left   = Edge.LEFT.getCoordinate();
		final float top    = Edge.TOP.getCoordinate();
		final float right  = Edge.RIGHT.getCoordinate();
		final float bottom = Edge.BOTTOM.getCoordinate();

		// Calculate the center offsets
		final float cx = x - ( left + right ) / 2;
		final float cy = y - ( top + bottom ) / 2;

		// Adjust the coordinates
		Edge.LEFT.offset( cx );
		Edge.TOP.offset( cy );
		Edge.RIGHT.offset( cx );
		Edge.BOTTOM.offset( cy );

		// Sanity check

		if ( Edge.LEFT.isOutsideMargin( parent, snapMargin ) ) {
			final float offset = Edge.LEFT.snapToRect( parent );
			Edge.RIGHT.offset( offset );
		}
		else if ( Edge.RIGHT.isOutsideMargin( parent, snapMargin ) ) {
			final float offset = Edge.RIGHT.snapToRect( parent );
			Edge.LEFT.offset( offset );
		}

		if ( Edge.TOP.isOutsideMargin( parent, snapMargin ) ) {
			final float offset = Edge.TOP.snapToRect( parent );
			Edge.BOTTOM.offset( offset );
		}
		else if ( Edge.BOTTOM.isOutsideMargin( parent, snapMargin ) ) {
			final float offset = Edge.BOTTOM.snapToRect( parent );
			Edge.TOP.offset( offset );
		}

	}

	@Override
	public void updateCropWindow( float x, float y, Rect imageRect, float snapRadius )
	{

		// Get the boundaries
		final float left   = Edge.LEFT.getCoordinate();
		final float top    = Edge.TOP.getCoordinate();
		final float right  = Edge.RIGHT.getCoordinate();
		final float bottom = Edge.BOTTOM.getCoordinate();

		// Calculate the center offsets
		final float cx = x - ( left + right ) / 2;
		final float cy = y - ( top + bottom ) / 2;

		// Adjust the coordinates
		Edge.LEFT.offset( cx );
		Edge.TOP.offset( cy );
		Edge.RIGHT.offset( cx );
		Edge.BOTTOM.offset( cy );

		// Sanity check

		if ( Edge.LEFT.isOutsideMargin( imageRect, snapRadius ) ) {
			final float offset = Edge.LEFT.snapToRect( imageRect );
			Edge.RIGHT.offset( offset );
		}
		else if ( Edge.RIGHT.isOutsideMargin( imageRect, snapRadius ) ) {
			final float offset = Edge.RIGHT.snapToRect( imageRect );
			Edge.LEFT.offset( offset );
		}

		if ( Edge.TOP.isOutsideMargin( imageRect, snapRadius ) ) {
			final float offset = Edge.TOP.snapToRect( imageRect );
			Edge.BOTTOM.offset( offset );
		}
		else if ( Edge.BOTTOM.isOutsideMargin( imageRect, snapRadius ) ) {
			final float offset = Edge.BOTTOM.snapToRect( imageRect );
			Edge.TOP.offset( offset );
		}

	}

}

package app.crop.edge;

import com.edmodo.cropper.cropwindow.edge.Edge;

/**
 * Utility class for pairing an horizontal and a vertical edge of a crop window.
 */
public class EdgePair {

    /**
     * Which edge is primary is reordered by DualEdgeHandler; the primary edge is adjusted first.
     */
    public Edge primary;
	public Edge secondary;

    public EdgePair( Edge primary, Edge secondary ) {
        this.primary = primary;
		this.secondary = secondary;
	}
}

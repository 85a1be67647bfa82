/*
 * Pairs a drawable int with a title resource id, both public fields.
 */
package app.publish.model;

public class IconItem {

	public int drawable;
	
	public int titleResId;
	
}

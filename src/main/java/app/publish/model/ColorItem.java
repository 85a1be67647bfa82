/*
 * Holds one int color, which VideoTextViewHolder passes to setImageResource.
 */
package app.publish.model;

public class ColorItem {
	
	public int color;

}

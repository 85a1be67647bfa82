/*
 * Holds a single Bitmap in a public mutable field, with no behavior.
 */
package app.publish.model;

import android.graphics.Bitmap;

public class BitmapItem {

	public Bitmap bitmap;
	
}

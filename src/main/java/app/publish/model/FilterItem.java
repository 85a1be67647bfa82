/*
 * Pairs a FilterBase with an int id, a name and a Bitmap.
 */
package app.publish.model;

import android.graphics.Bitmap;

import app.filter.FilterBase;

public class FilterItem {

	public int id;
	
	public FilterBase filter;
	
	public String name;
	
	public Bitmap bitmap;
	
}

/*
 * Pairs a drawable int with a display name string, both public.
 */
package app.publish.model;

public class NamedIconItem {
	
	public int drawable;
	
	public String name;

}

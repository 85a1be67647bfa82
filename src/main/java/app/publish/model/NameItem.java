/*
 * Wraps a single public name string with no behavior.
 */
package app.publish.model;

public class NameItem {
	
	public String name;

}

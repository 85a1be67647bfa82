/*
 * Groups an int type, a file string and a label, all public and mutable.
 */
package app.publish.model;

public class FileItem {

	public int type;
	public String file;

	public String label;
	
}

/*
 * Plain mutable holder for an image's width and height.
 */
package app.widget.listener;

public class ImageSize {
	public int height;
	public int width;
}

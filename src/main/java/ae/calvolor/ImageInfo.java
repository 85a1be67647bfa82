/*
 * Image asset description holding the pixel size, reference id and file name, each fixed at
 * construction.
 */
package ae.calvolor;

public class ImageInfo {

    public final int width;
    public final int height;
    public final String refId;
    public final String imageFileName;

    public ImageInfo(int width, int height, String refId,String fileName,String timeforground) {
        this.width = width;
        this.height = height;
        this.refId = refId;

        this.imageFileName = fileName;
    }
}

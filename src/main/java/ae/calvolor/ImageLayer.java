/*
 * Immutable timing and size record for an image layer; width and height repeat displayWidth and
 * sourceHeight.
 */
package ae.calvolor;

public class ImageLayer {

    public final long layerId;

    public final String refId;

    public final int width;
    public final int height;

    public final int displayWidth;
    public final int sourceHeight;

    public final String imageId;
    public final float startFrame;
    public final float endFrame;
    public final long startTimeUs;
    public final long durationUs;

    public ImageLayer(long layerId, String refId,int displayWidth,int sourceHeight,String imageId,
                      float startframe,float endframe,long startTimeUs,float frameSpan){
        this.layerId = layerId;
        this.refId = refId;

        this.width = displayWidth;
        this.displayWidth = displayWidth;

        this.height = sourceHeight;
        this.sourceHeight = sourceHeight;

        this.imageId = imageId;
        this.startFrame = startframe;
        this.endFrame = endframe;
        this.startTimeUs = startTimeUs;

        // The last argument acts as frames per second: frames 0 to 60 with 30 give 2000000 µs. A
        // zero divisor gives an infinite or NaN quotient, which the long cast turns into
        // Long.MAX_VALUE or 0.
        this.durationUs = (long) ((endframe-startframe)*1000000f/frameSpan);
    }

    @Override
    public String toString() {
        // The summary leaves out layerId, refId, endFrame and durationUs.
        StringBuilder sb = new StringBuilder();
        sb.append("image_id:" + imageId);
        sb.append(" width:" + width);
        sb.append(" height:" + height);
        sb.append(" startFrame:" + startFrame);
        sb.append(" startTimeUs:" + startTimeUs);

        return sb.toString();
    }
}

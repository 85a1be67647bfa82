/*
 * Mutable playback options with these defaults: start at 0 µs, end time -1, looping on, and frame
 * rate and size taken from the JSON.
 */
package ae.calvolor;

public class PlaybackSettings {

    public long startTimeUs = 0L;
    public long endTimeUs = -1L;
    public boolean isLooping = true;
    public boolean isFrameRateSameAsJson = true;
    public boolean isSizeSameAsJson = true;

     @Override
    public String toString() {
        // Appends each field with its label, in declaration order.
        StringBuilder sb = new StringBuilder() ;
        sb.append("startTimeUs :"+startTimeUs);
        sb.append("endTimeUs: " +endTimeUs);
        sb.append(" isLooping:"+isLooping);
        sb.append(" isFrameRateSameAsJson:"+isFrameRateSameAsJson);
        sb.append(" isSizeSameAsJson:"+isSizeSameAsJson);
         return sb.toString();
    }
}

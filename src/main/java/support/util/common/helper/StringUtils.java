package support.util.common.helper;

/**
 * Buffer and thread helpers of the video SDK's reverse task.
 */
public class StringUtils {

    /** Bytes of a width x height frame at numerator/denominator bytes a pixel (3/2 for YUV 4:2:0). */
    public static int bufferSize(int width, int height, int numerator, int denominator) {
        return width * height * numerator / denominator;
    }

    /** Runs task on a new thread. */
    public static void runAsync(Runnable task) {
        new Thread(task).start();
    }
}

package app.core.common.util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Thread and command-line helpers of the video SDK's concat tasks.
 */
public class StringUtils {

    /** Runs task on a new thread. */
    public static Thread startThread(Runnable task) {
        Thread thread = new Thread(task);
        thread.start();
        return thread;
    }

    /** A modifiable list of the values, in order. */
    public static List<String> listOf(String... values) {
        List<String> list = new ArrayList<>();
        Collections.addAll(list, values);
        return list;
    }

    public static void addAll(List<String> list, String... values) {
        Collections.addAll(list, values);
    }
}

package app.log.trace;

import app.log.UiLog;

/**
 * Trace lines of the database layer; they go to the UiLog link log.
 */
public class AppLogTrace {
    public static void errorLink(String msg) {
        UiLog.errorLink(msg);
    }

    public static void debugLink(String msg) {
        UiLog.debugLink(msg);
    }
}

/*
 * Global static switches; debugEnabled decides whether UiLog's debug and info calls log anything.
 */
package app.log;

public class LogConfig {
    public static boolean debugEnabled = true;
    
    public static boolean release = false;
}

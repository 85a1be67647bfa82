package app.core.log.util;

import app.utils.LogUtil;

/**
 * Debug log of the list screens' loads (the same log as app.utils.LogUtil).
 */
public class LogUtils {

    public static void log(String msg, boolean flag, String tag) {
        LogUtil.log(msg, flag, tag);
    }
}

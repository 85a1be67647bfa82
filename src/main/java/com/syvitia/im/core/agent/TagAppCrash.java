/*
 * Uploads crash logs kept on disk, at most once per clock hour unless forced. writeCrashLog saves
 * crash text as a "log.txt."-prefixed file in the crash directory. When canReport allows it,
 * reportCrash runs reportPendingCrashes on a background task; that method reads each file with
 * getCrashLog and hands a TagAppCrash to Agent.instance. isReportImmediately stores the current
 * hour bucket under "crash_upload", which is what canReport compares against. success deletes the
 * file once it has been reported.
 */
package com.syvitia.im.core.agent;

import android.content.Context;
import android.text.TextUtils;

import bolts.Task;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.syvitia.im.core.module.system.ConfigMng;

import app.image2.StoragePaths;
import app.log.UiLog;
import app.stats.Agent;
import app.common.CommonUtil;

import java.io.File;
import java.io.FileInputStream;

public class TagAppCrash extends TagBaseEvent {
    public static final String TAG = TagAppCrash.class.getSimpleName();

    public static final String LOG_TXT = "log.txt.";

    public final String event = "clientException";
    public final String errorType = "crash";
    public long length;
    public String stack;
    public final File mLogFile;
    /**
     * Set by reportCrashFile so that isReportImmediately skips the hourly check; the hour is still
     * recorded either way.
     */
    public boolean mForceReprot;

    public TagAppCrash(File logFile){
        mLogFile = logFile;
    }

    /**
     * Sends the main log file first, outside the count, then at most three prefixed files from the
     * crash directory. Files without the prefix are skipped and don't count toward the three.
     * Returns null so it can serve as a Void callable for Task.
     */
    public static Void reportPendingCrashes(Context ctx) throws Exception {
        reportCrashFile(StoragePaths.getLogFile(ctx));
        File[] files = StoragePaths.getCrashDir(ctx).listFiles();
        int maxReportNum = 3;
        int reportedNum = 0;
        for (File file : files) {
            if (file != null && file.getName().startsWith(LOG_TXT) && file.exists()) {
                reportCrashFile(file);
                reportedNum++;
            }
            if (reportedNum >= maxReportNum) {
                break;
            }
        }
        return null;
    }

    public static boolean canReport() {
        boolean result = false;
        // at most one report per hour
        long prev = ConfigMng.getInstance().loadLongKey("crash_upload", 0);
        // This is an hour bucket since the epoch: 7,200,000 ms divided by 3,600,000 gives 2, and
        // so does any other time in that hour. A stored 2 therefore blocks reporting until the
        // bucket becomes 3.
        long now = System.currentTimeMillis() / (3600*1000);
        if (0 == prev || prev != now) {
            result = true;
        }
        return result;
    }

    /**
     * Reads the whole file as UTF-8. Returns null if the file is missing, empty, longer than
     * Integer.MAX_VALUE bytes, cut short, or fails to read or decode.
     */
    public static String getCrashLog(File logFile) {
        String text = null;
        if (CommonUtil.isFileExists(logFile)) {
            FileInputStream stream = null;
            byte[] content = null;
            try {
                long fileLength = logFile.length();
                if (fileLength <= Integer.MAX_VALUE) {
                    stream = new FileInputStream(logFile);
                    content = new byte[(int) fileLength];
                    int totalLength = 0;
                    // read may return fewer bytes than asked for, so this loops until the buffer
                    // is full or the stream ends.
                    while (totalLength < content.length) {
                        int len = stream.read(content, totalLength, (content.length - totalLength));
                        if (len < 0) {
                            break;
                        }
                        totalLength += len;
                    }
                    // If the stream ended early, the partial content is dropped rather than sent.
                    if (totalLength != content.length) {
                        content = null;
                    }
                }
            } catch (Throwable e) {
                e.printStackTrace();
                content = null;
            } finally {
                CommonUtil.close(stream);
            }

            if (content != null && content.length > 0) {
                try {
                    text = new String(content, "UTF-8");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return text;
    }

    public static void reportCrash(Context ctx) {
        if (canReport()) {
            Task.callInBackground(() -> reportPendingCrashes(ctx));
        }
    }

    /**
     * A zero-length file is left alone. A non-empty file whose text can't be read is deleted
     * instead of reported.
     */
    public static void reportCrashFile(File file) {
        long length = CommonUtil.getFileLength(file);
        if (length > 0) {
            TagAppCrash report = new TagAppCrash(file);
            report.stack = getCrashLog(file);
            report.mForceReprot = true;
            if (!TextUtils.isEmpty(report.stack)) {
                Agent.instance.onEvent(report);
            } else {
                CommonUtil.delete(file);
            }
        }
    }

    public static void writeCrashLog(Context ctx, String text) {
        if (!TextUtils.isEmpty(text)) {
            // The millisecond suffix, as in "log.txt.123", gives each write its own name and
            // matches the prefix reportPendingCrashes looks for.
            File file = new File(StoragePaths.getCrashDir(ctx), LOG_TXT + System.currentTimeMillis());
            CommonUtil.writeStringToFile(file, text, false);
        }
    }

    @Override
    public void failed(Context c, String errorMsg) {
        UiLog.debug(TAG, " USER_TAG" + event + "--failed");
    }

    @Override
    public JsonArray getBody(Context c) {
        JsonArray jsonArray = new JsonArray();
        try {
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("event", event);
            jsonObject.addProperty("type", errorType);
            jsonObject.addProperty("stackTrace", stack);
            jsonObject.addProperty("timestamp",System.currentTimeMillis());
            jsonArray.add(jsonObject);
        } catch (Exception ex) { }
        UiLog.errorLink("Error: reportCrash, " + jsonArray);
        return jsonArray;
    }

    @Override
    public void success(Context ctx) {
        UiLog.debug(TAG, " USER_TAG" + event + "--success");

        // The file is deleted only here, so a report that fails leaves it in place for a later
        // reportPendingCrashes pass.
        CommonUtil.delete(mLogFile);
    }

    @Override
    public boolean isReportImmediately(Context c) {
        if (!mForceReprot && !canReport()) {
            UiLog.debugLink("Error: reportCrash, isReportImmediately == false");
            return false;
        }
        // never report two times within a hour
        ConfigMng.getInstance().saveLongKey("crash_upload", System.currentTimeMillis() / (3600*1000));
        ConfigMng.getInstance().commitSync();

        UiLog.debugLink("Error: reportCrash, isReportImmediately == true");
        return true;
    }
}

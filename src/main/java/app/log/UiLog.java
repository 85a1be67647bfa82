/*
 * Buffers timestamped log lines in memory. On each append, if at least five seconds have passed
 * since the last flush, a copy is handed to a single background thread that appends it to the file
 * at logFilePath and then prunes old files. Every call also goes to Logcat: errors always, debug
 * and info only while LogConfig.debugEnabled is set. appContext, logDir and logFilePath are
 * assigned from outside. With an empty path nothing is written, and without a context the prune
 * timer lives only in memory.
 */
package app.log;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import app.common.CommonUtil;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class UiLog {
    public static Context appContext;
    public static String logDir;
    public static String logFilePath;
    /**
     * Start of the current six-day prune period in epoch millis; 0 means it has not yet been
     * loaded from preferences.
     */
    public static long uiLogStartTime;
    /**
     * Epoch millis of the last flush, used for the five-second throttle.
     */
    public static long lastFlushTime;
    /**
     * Guarded by its own monitor; appendLog adds lines and flushLogs drains them.
     */
    public static final ArrayList<String> pendingLogs = new ArrayList<>();
    public static ThreadLocal<SimpleDateFormat> dateFormat = new DateFormatThreadLocal();

    /**
     * One thread runs each LogFlushTask in submission order, so batches are written one at a time.
     */
    public static final ExecutorService executor = Executors.newSingleThreadScheduledExecutor();

    /** Appends to the log file; once it reaches 1 MB it is moved aside first. */
    public static void writeToFile(String string) {
        if (!TextUtils.isEmpty(logFilePath)) {
            try {
                File file = new File(logFilePath);
                // At 1 MB (1048576 bytes) or more, the file is renamed to a millis-named .txt in
                // logDir, and the write below still targets logFilePath.
                if (CommonUtil.getFileLength(file) >= (1024 * 1024)) {
                    file.renameTo(new File(logDir, System.currentTimeMillis() + ".txt"));
                }
                CommonUtil.writeStringToFile(file, string, true);
            } catch (Throwable e) {
            }
        }
    }

    /** Every six days, deletes the files in the log directory not modified within the last three days. */
    public static void clearLogFiles() {
        if (uiLogStartTime == 0) {
            // The preferences file name and the key are the same string, matching how saveLongKey
            // stores it.
            uiLogStartTime = appContext == null ? 0 : appContext.getSharedPreferences("uilog_start_time", Context.MODE_PRIVATE).getLong("uilog_start_time", 0);
            if (uiLogStartTime == 0) {
                uiLogStartTime = System.currentTimeMillis();
                saveLongKey("uilog_start_time", uiLogStartTime);
            }
        }

        // Six days is 518,400,000 ms, which fits in an int; nothing is pruned until that much time
        // has passed since the period started.
        if (System.currentTimeMillis() - uiLogStartTime < 6 * 24 * 60 * 60 * 1000) {
            return;
        }

        try {
            File rootFile = new File(logDir);
            if (!rootFile.isDirectory()) {
                return;
            }

            File files[] = rootFile.listFiles();
            if (files == null || files.length == 0) {
                return;
            }

            for (File file : files) {
                // Deletes any entry in logDir last modified more than three days (259,200,000 ms)
                // ago.
                if (file != null && file.lastModified() < System.currentTimeMillis() - 3 * 24 * 60 * 60 * 1000) {
                    file.delete();
                }
            }

            // The period restarts only after a full pass; the early returns above leave it
            // unchanged, so the check repeats on every later flush.
            uiLogStartTime = System.currentTimeMillis();
            saveLongKey("uilog_start_time", uiLogStartTime);
        } catch (Throwable e) {
        }
    }

    public static void d(String tag, String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        if (LogConfig.debugEnabled) {
            Log.d(tag, msg);
            appendLog(msg);
        }
    }

    public static void e(String tag, String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        Log.e(tag, msg);
        // Error lines keep the tag in the stored text, while d and i store only the message.
        appendLog(tag + " : " + msg);
    }

    public static void i(String tag, String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        if (LogConfig.debugEnabled) {
            Log.i(tag, msg);
            appendLog(msg);
        }
    }

    public static void appendLog(String msg) {
        synchronized (pendingLogs) {
            StringBuilder stringBuilder = new StringBuilder();
            // Stored line format: timestamp, two spaces, message.
            stringBuilder.append(dateFormat.get().format(System.currentTimeMillis()));
            stringBuilder.append("  ");
            stringBuilder.append(msg);
            pendingLogs.add(stringBuilder.toString());
        }
        // A line logged less than five seconds after the last flush waits in pendingLogs until a
        // later append triggers one.
        flushLogs();
    }

    /** Hands the pending lines to the writer thread, at most once every five seconds. */
    public static void flushLogs() {
        if (System.currentTimeMillis() - lastFlushTime < 5000) {
            return;
        }
        lastFlushTime = System.currentTimeMillis();
        ArrayList tempList = null;
        synchronized (pendingLogs) {
            if (pendingLogs.size() > 0) {
                // The list is copied and the shared one cleared under the lock, so the writer
                // thread works only on its own list.
                tempList = new ArrayList(pendingLogs);
                pendingLogs.clear();
            }
        }

        if (tempList == null || tempList.size() <= 0) {
            return;
        }

        executor.execute(new LogFlushTask(tempList));
    }

    public static void saveLongKey(String key, long values) {
        if (appContext == null) {
            return;
        }
        // Each key gets its own preferences file named after the key; commit writes synchronously.
        SharedPreferences pref = appContext.getSharedPreferences(key, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putLong(key, values);
        editor.commit();
    }

    /**
     * The single-argument forms log under the fixed tag "link", and e stores the message without
     * the tag.
     */
    public static void e(String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        Log.e("link", msg);
        appendLog(msg);
    }

    public static void d(String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        if (LogConfig.debugEnabled) {
            Log.d("link", msg);
            appendLog(msg);
        }
    }

    /**
     * These longer-named methods only delegate to the short forms.
     */
    public static void debug(String tag, String msg) {
        d(tag, msg);
    }

    public static void debug(String msg) {
        d(msg);
    }

    public static void info(String tag, String msg) {
        i(tag, msg);
    }

    public static void error(String tag, String msg) {
        e(tag, msg);
    }

    public static void error(String msg) {
        e(msg);
    }

    public static void debugLink(String msg) {
        d(msg);
    }

    public static void errorLink(String msg) {
        e(msg);
    }
}

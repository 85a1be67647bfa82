/*
 * Static helpers for the rest of the app: network and connection type, soft keyboard and view
 * helpers, a box blur, app and device info, one shared preferences file, file copy, delete and
 * zip, and dialogs built on DialogBuilder and ListDialogBuilder. The static context saved by
 * setContext is the fallback wherever a helper gets null or no context, so setContext must run
 * before get or a null-context getAppExternalDir. getDeviceId and the preference helpers share the
 * PREFS_NAME file. The message dialogs all funnel into messageBuilder, which fixes the layout and
 * buttons; they only create dialogs, and showViewDialog is the one that also shows.
 */
package app.common;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.os.Process;
import android.os.StatFs;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import androidx.core.content.ContextCompat;

import com.rendatia.android.livephoto.R;
import com.syvitia.im.core.api.HttpRequestModule;
import com.syvitia.im.core.constant.ErrCode;
import com.syvitia.im.core.utils.LanguageUtil;
import com.syvitia.im.core.utils.Md5Util;

import app.billing.DeviceUtils;
import app.dialog.DialogBuilder;
import app.dialog.ListDialogBuilder;
import app.log.UiLog;
import app.ui.tracker.ToastUtil;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Static helpers shared across the app: network state, keyboard, app and device info, files,
 * preferences, dialogs built with app.dialog, toasts and language.
 */
public class CommonUtil {
    public static final String TAG = "CommonUtil";

    /**
     * Application context set at start; getAppContext falls back to it.
     */
    public static Context context;

    /**
     * Preferences file of the statistics agent (app key, url, user id, channel, language).
     */
    public static final String PREFS_NAME = "igg_agent";

    /**
     * Preference key under which getDeviceId keeps its generated id when the Android id is empty.
     */
    public static final String KEY_DEVICE_ID = "device_id";

    /**
     * Stores the application context rather than ctx when one exists, so the static field does not
     * keep an Activity alive; passing null just stores the current value again.
     */
    public static void setContext(Context ctx) {
        context = getAppContext(ctx);
    }

    /**
     * With null this returns the stored context, which is still null before setContext; otherwise
     * the application context, or ctx itself when getApplicationContext returns null.
     */
    public static Context getAppContext(Context ctx) {
        if (ctx == null) {
            return context;
        }
        Context app = ctx.getApplicationContext();
        return app != null ? app : ctx;
    }

    // ---- network ----

    public static NetworkInfo getActiveNetwork(Context ctx) {
        if (ctx == null) {
            return null;
        }
        // Any exception from the service lookup or the query is turned into null, so callers see
        // it as no network.
        try {
            ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
            return cm == null ? null : cm.getActiveNetworkInfo();
        } catch (Exception e) {
            return null;
        }
    }

    public static boolean isNetworkConnected(Context ctx) {
        NetworkInfo info = getActiveNetwork(ctx);
        // Needs a connected network, not just a present one: a network still connecting gives
        // false.
        return info != null && info.isConnected();
    }

    public static boolean isNetworkAvailable(Context ctx) {
        return isNetworkConnected(ctx);
    }

    /**
     * True when the active connection is Wi-Fi.
     */
    public static boolean isWifiEnabled2(Context ctx) {
        NetworkInfo info = getActiveNetwork(ctx);
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * Network type as HttpRequestModule numbers it: 0 none, 1 wap, 2 2G, 3 3G or faster, 4 Wi-Fi,
     * 5 ethernet.
     */
    public static int getNetworkType2(Context ctx) {
        // Example: an active mobile connection without http.proxyHost on LTE gives NETWORKTYPE_3G,
        // the same on EDGE gives NETWORKTYPE_2G, and a disconnected or missing network gives
        // NETWORKTYPE_INVALID.
        NetworkInfo info = getActiveNetwork(ctx);
        if (info == null || !info.isConnected()) {
            return HttpRequestModule.NETWORKTYPE_INVALID;
        }
        int type = info.getType();
        if (type == ConnectivityManager.TYPE_WIFI) {
            return HttpRequestModule.NETWORKTYPE_WIFI;
        }
        if (type == ConnectivityManager.TYPE_ETHERNET) {
            return HttpRequestModule.NETWORKTYPE_ETHERNET;
        }
        if (type == ConnectivityManager.TYPE_MOBILE) {
            // A proxy on a mobile connection is a WAP gateway.
            if (!TextUtils.isEmpty(System.getProperty("http.proxyHost"))) {
                return HttpRequestModule.NETWORKTYPE_WAP;
            }
            return isFastMobileNetwork(ctx) ? HttpRequestModule.NETWORKTYPE_3G : HttpRequestModule.NETWORKTYPE_2G;
        }
        // Any other connection type counts as none.
        return HttpRequestModule.NETWORKTYPE_INVALID;
    }

    /**
     * True for 3G, 4G and 5G mobile networks; 2G and unknown types are slow.
     */
    public static boolean isFastMobileNetwork(Context ctx) {
        // A null TelephonyManager would throw on the next call and also end in the catch, giving
        // false.
        try {
            TelephonyManager tm = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
            switch (tm.getNetworkType()) {
                case TelephonyManager.NETWORK_TYPE_UNKNOWN:
                case TelephonyManager.NETWORK_TYPE_GPRS:
                case TelephonyManager.NETWORK_TYPE_EDGE:
                case TelephonyManager.NETWORK_TYPE_CDMA:
                case TelephonyManager.NETWORK_TYPE_1xRTT:
                case TelephonyManager.NETWORK_TYPE_IDEN:
                    return false;
                default:
                    return true;
            }
        } catch (Exception e) {
            // Reading the network type needs the phone-state permission on newer releases.
            return false;
        }
    }

    public static String getWifiIpAddress(Context ctx) {
        WifiManager wifiManager = (WifiManager) ctx.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        int ip = wifiManager.getConnectionInfo().getIpAddress();
        return (ip & 0xFF) + "." + ((ip >> 8) & 0xFF) + "." + ((ip >> 16) & 0xFF) + "." + ((ip >> 24) & 0xFF);
    }

    /**
     * First IPv4 address of a non-loopback interface, or null.
     */
    public static String getLocalIpAddress() {
        try {
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
            // getNetworkInterfaces can return null when the system reports no interfaces, hence
            // the null test.
            while (interfaces != null && interfaces.hasMoreElements()) {
                Enumeration<InetAddress> addresses = interfaces.nextElement().getInetAddresses();
                while (addresses.hasMoreElements()) {
                    InetAddress address = addresses.nextElement();
                    // Loopback and IPv6 addresses are passed over; the first match in the system's
                    // enumeration order wins.
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            UiLog.errorLink("getLocalIpAddress: " + e);
        }
        return null;
    }

    // ---- keyboard and views ----

    public static void hideKeyboard(View view) {
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Focuses the view and toggles the soft keyboard for it.
     */
    public static void toggleKeyboard(View view) {
        if (view == null) {
            return;
        }
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // If the keyboard is up it is hidden with HIDE_IMPLICIT_ONLY, otherwise it is shown
            // with SHOW_FORCED; the requestFocus above gives it a view to type into.
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
        }
    }

    /**
     * Finds a child of a recycled list row once and keeps it in the row's tag.
     */
    @SuppressWarnings("unchecked")
    public static View findViewCached(View convertView, int id) {
        // The tag must be unset or a SparseArray put here by an earlier call; any other tag object
        // makes this cast throw ClassCastException, so rows used here cannot keep anything else in
        // their tag.
        SparseArray<View> holder = (SparseArray<View>) convertView.getTag();
        if (holder == null) {
            holder = new SparseArray<>();
            convertView.setTag(holder);
        }
        View child = holder.get(id);
        // A null from findViewById is stored, then read back as not cached, so a missing child is
        // looked up again on every call.
        if (child == null) {
            child = convertView.findViewById(id);
            holder.put(id, child);
        }
        return child;
    }

    /**
     * A short grow-and-back pulse, for counters that change.
     */
    public static void playScaleAnimation(View view) {
        if (view == null) {
            return;
        }
        // Scales from 1.0 to 1.3 about the view's centre (pivot 0.5, 0.5 of itself) in 150 ms; the
        // one reversed repeat brings it back, 300 ms in all.
        ScaleAnimation animation = new ScaleAnimation(1f, 1.3f, 1f, 1.3f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(150);
        animation.setRepeatCount(1);
        animation.setRepeatMode(Animation.REVERSE);
        view.startAnimation(animation);
    }

    /**
     * Box blur of the given radius in pixels, run twice; returns a new bitmap.
     */
    public static Bitmap blurBitmap(Bitmap source, int radius) {
        // The copy leaves source untouched and is mutable so setPixels can write into it; a radius
        // below 1 returns the copy as it is.
        Bitmap bitmap = source.copy(Bitmap.Config.ARGB_8888, true);
        if (radius < 1) {
            return bitmap;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        // Two int buffers of w*h each: a 1000x1000 bitmap needs about 8 MB here on top of the
        // copied bitmap.
        int[] pixels = new int[w * h];
        int[] temp = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        // Each pass blurs rows from pixels into temp, then columns from temp back into pixels, so
        // pixels holds the result after every pass; two box passes give a tent-shaped weighting
        // that looks smoother than one.
        for (int pass = 0; pass < 2; pass++) {
            boxBlur(pixels, temp, w, h, radius, true);
            boxBlur(temp, pixels, w, h, radius, false);
        }
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }

    /**
     * One direction of a box blur: each output pixel is the plain mean of the up to 2r+1 pixels
     * around it on its row (horizontal) or column, clipped at the edges. Example: r=2, len=5, i=0
     * sums k=0..2, so n=3 and edge pixels average fewer neighbours. Each window is summed anew, so
     * the cost grows with w*h*r.
     */
    static void boxBlur(int[] in, int[] out, int w, int h, int r, boolean horizontal) {
        int lines = horizontal ? h : w;
        int len = horizontal ? w : h;
        for (int line = 0; line < lines; line++) {
            for (int i = 0; i < len; i++) {
                int a = 0, red = 0, g = 0, b = 0, n = 0;
                for (int k = Math.max(0, i - r); k <= Math.min(len - 1, i + r); k++) {
                    // Rows are contiguous (line*w+k); a column steps by the width (k*w+line).
                    int c = in[horizontal ? line * w + k : k * w + line];
                    a += Color.alpha(c);
                    red += Color.red(c);
                    g += Color.green(c);
                    b += Color.blue(c);
                    n++;
                }
                // Integer division rounds each channel down; n is never 0 because k=i always lies
                // in the window.
                out[horizontal ? line * w + i : i * w + line] = Color.argb(a / n, red / n, g / n, b / n);
            }
        }
    }

    // ---- app and device ----

    public static int getVersionCode(Context ctx) {
        PackageInfo info = getPackageInfo(ctx);
        // 0 when the package info cannot be read.
        return info == null ? 0 : info.versionCode;
    }

    public static String getVersionName(Context ctx) {
        PackageInfo info = getPackageInfo(ctx);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    /**
     * The exception is swallowed, so every caller must handle a null PackageInfo.
     */
    static PackageInfo getPackageInfo(Context ctx) {
        try {
            return ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The Android id, or a random id kept in the preferences when the device has none.
     */
    public static String getDeviceId(Context ctx) {
        // ANDROID_ID comes first; when it is null, empty or reading it throws, the stored id is
        // used. Only when that is also empty is a 32-character hex id made from a random UUID
        // without dashes and committed, so later calls return the same value until the preferences
        // are cleared.
        String id = null;
        try {
            id = Settings.Secure.getString(ctx.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            UiLog.errorLink("getDeviceId: " + e);
        }
        if (TextUtils.isEmpty(id)) {
            id = getPrefString(ctx, KEY_DEVICE_ID, "");
            if (TextUtils.isEmpty(id)) {
                id = UUID.randomUUID().toString().replace("-", "");
                putPrefString(ctx, KEY_DEVICE_ID, id);
            }
        }
        return id;
    }

    public static String getDeviceModelName() {
        String model = Build.MODEL == null ? "" : Build.MODEL;
        String manufacturer = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER;
        // Avoids a doubled brand: manufacturer "Acme" with model "Acme X1" gives "Acme X1", with
        // model "X1" gives "Acme X1". An empty manufacturer matches every model, since any string
        // starts with "".
        if (model.toLowerCase(Locale.ENGLISH).startsWith(manufacturer.toLowerCase(Locale.ENGLISH))) {
            return model;
        }
        return manufacturer + " " + model;
    }

    public static String getCurrentProcessName(Context ctx) {
        // From Android P the name comes straight from Application; before that it is searched
        // among running processes by this pid, and null is returned when none matches or the list
        // is unavailable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Application.getProcessName();
        }
        ActivityManager am = (ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        if (processes != null) {
            int pid = Process.myPid();
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                if (info.pid == pid) {
                    return info.processName;
                }
            }
        }
        return null;
    }

    public static boolean isAppInForeground(Context ctx) {
        ActivityManager am = (ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        if (processes == null) {
            return false;
        }
        String packageName = ctx.getPackageName();
        for (ActivityManager.RunningAppProcessInfo info : processes) {
            // Only the process named after the package is checked; it counts as foreground only at
            // IMPORTANCE_FOREGROUND, so visible or service importance gives false.
            if (packageName.equals(info.processName)) {
                return info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return false;
    }

    /**
     * Opens this app's page in the store app, or in the browser when no store app is installed.
     */
    public static void openAppStore(Context ctx) {
        String packageName = ctx.getPackageName();
        // FLAG_ACTIVITY_NEW_TASK lets this start from a non-Activity context such as the
        // application context.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            ctx.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // The same intent is reused with a web address so a browser can handle it; if that
            // also has no handler the failure is only logged.
            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
            try {
                ctx.startActivity(intent);
            } catch (ActivityNotFoundException ignored) {
                UiLog.errorLink("openAppStore: no activity");
            }
        }
    }

    public static void gotoPermissionSetting(Activity activity, int requestCode) {
        DeviceUtils.openAppSettings(activity, requestCode);
    }

    public static boolean hasWriteStoragePermission(Context ctx) {
        return ContextCompat.checkSelfPermission(ctx, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED;
    }

    // ---- language, time and text ----

    /**
     * Applies the language saved in the settings and returns the context that carries it.
     */
    public static Context initLanguage(Context ctx) {
        return LanguageUtil.restoreLanguage(ctx);
    }

    /**
     * The device's own locale, whatever language the app has switched itself to.
     */
    public static Locale getSystemLocale() {
        // Resources.getSystem() carries the device configuration, not the app's own overrides.
        return getLocale(Resources.getSystem().getConfiguration());
    }

    public static Locale getLocale(Configuration configuration) {
        // From Android N the first locale of the preference list; before that the single locale
        // field.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return configuration.getLocales().get(0);
        }
        return configuration.locale;
    }

    public static long getCurrentTimeSeconds() {
        return System.currentTimeMillis() / 1000;
    }

    /**
     * Today's date, e.g. "2024-05-31".
     */
    public static String getDate() {
        // A new SimpleDateFormat per call, since one instance must not be shared across threads;
        // Locale.ENGLISH keeps Western digits, and the time zone is the device default.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(new Date());
    }

    /**
     * Seconds as "mm:ss"; an hour or more adds the hours, e.g. 3725 gives "1:02:05".
     */
    public static String formatDuration(long seconds) {
        // Negative input is treated as zero. Example: 125 gives "02:05"; minutes are taken within
        // the hour, so they never reach 60.
        if (seconds < 0) {
            seconds = 0;
        }
        long hours = seconds / 3600;
        long minutes = seconds % 3600 / 60;
        long secs = seconds % 60;
        if (hours > 0) {
            return String.format(Locale.ENGLISH, "%d:%02d:%02d", hours, minutes, secs);
        }
        return String.format(Locale.ENGLISH, "%02d:%02d", minutes, secs);
    }

    public static String md5(String text) {
        return Md5Util.getMd5(text);
    }

    /**
     * Message shown for a server error code; -1 and unknown codes give the general error.
     */
    public static String get(int code) {
        // Only the stored context is used, so before setContext this returns "" and showErrorToast
        // passes an empty string.
        Context ctx = getAppContext(null);
        if (ctx == null) {
            return "";
        }
        if (code == ErrCode.MM_ERR_ARG) {
            return ctx.getString(R.string.err_txt_arg);
        }
        return ctx.getString(R.string.error_unified_server_txt);
    }

    public static void showErrorToast(int code) {
        ToastUtil.showMessage(get(code));
    }

    // ---- preferences ----

    public static SharedPreferences getPrefs(Context ctx) {
        // Every preference helper here reads and writes this one private file, which getDeviceId
        // also uses.
        return ctx.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static String getPrefString(Context ctx, String key, String defValue) {
        return getPrefs(ctx).getString(key, defValue);
    }

    public static void putPrefString(Context ctx, String key, String value) {
        // commit writes to disk synchronously and blocks the calling thread, unlike apply; its
        // result is ignored.
        getPrefs(ctx).edit().putString(key, value).commit();
    }

    public static void removePref(Context ctx, String key) {
        getPrefs(ctx).edit().remove(key).commit();
    }

    // ---- storage and files ----

    public static String getExternalStoragePath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    /**
     * The app's own directory on external storage, or its files directory when there is none.
     */
    public static String getAppExternalDir(Context ctx) {
        // A null ctx falls back to the stored context, which must have been set by then or the
        // next line throws NullPointerException.
        if (ctx == null) {
            ctx = context;
        }
        // getExternalFilesDir(null) returns null when shared storage is unavailable, hence the
        // internal files directory fallback.
        File dir = ctx.getExternalFilesDir(null);
        if (dir == null) {
            dir = ctx.getFilesDir();
        }
        return dir.getAbsolutePath();
    }

    public static String getStorageDir(Context ctx) {
        return getAppExternalDir(ctx);
    }

    public static boolean isExternalStorageMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * True when external storage has at least the given number of megabytes free.
     */
    public static boolean hasEnoughStorage(long megabytes) {
        try {
            StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
            // megabytes is converted to bytes in long arithmetic, e.g. 50 gives 52,428,800; a
            // failure to read the storage stats counts as not enough.
            return stat.getAvailableBytes() >= megabytes * 1024 * 1024;
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean isFilePathExists(String path) {
        return !TextUtils.isEmpty(path) && new File(path).exists();
    }

    public static boolean isFileExists(File file) {
        return file != null && file.exists();
    }

    public static long getFileLength(File file) {
        return file != null && file.isFile() ? file.length() : 0;
    }

    public static long getFileSize(String path) {
        return TextUtils.isEmpty(path) ? 0 : getFileLength(new File(path));
    }

    /**
     * Sums file lengths depth-first; directories add nothing themselves, and one that cannot be
     * listed (listFiles null) counts as 0.
     */
    public static long getDirectorySize(File dir) {
        if (dir == null || !dir.exists()) {
            return 0;
        }
        if (dir.isFile()) {
            return dir.length();
        }
        long size = 0;
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                size += getDirectorySize(file);
            }
        }
        return size;
    }

    public static void createDir(String path) {
        createDirs(path);
    }

    public static void createDirs(String path) {
        if (!TextUtils.isEmpty(path)) {
            // The mkdirs result is ignored, so an existing directory and a failure both pass
            // silently.
            new File(path).mkdirs();
        }
    }

    /**
     * Makes the directory exist; with clear set its contents are removed first.
     */
    public static File ensureDirectory(File dir, boolean clear) {
        // With clear set, delete removes the directory itself, not just its contents, and mkdirs
        // then recreates it empty.
        if (clear) {
            delete(dir);
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * Makes the directory the file is written into exist and returns the file.
     */
    public static File checkFile(File file) {
        // getParentFile is null for a bare relative name, which needs no directory made.
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        return file;
    }

    /**
     * Makes the directory of the file exist (the file itself when isDirectory is set) and, with
     * create set, an empty file.
     */
    public static File prepareFile(File file, boolean isDirectory, boolean create) {
        // With isDirectory set, create is ignored.
        if (isDirectory) {
            file.mkdirs();
            return file;
        }
        checkFile(file);
        if (create && !file.exists()) {
            try {
                // A failed createNewFile is only logged; the file is returned whether or not it
                // now exists.
                file.createNewFile();
            } catch (IOException e) {
                UiLog.errorLink("prepareFile: " + e.getMessage());
            }
        }
        return file;
    }

    public static void delete(String path) {
        if (!TextUtils.isEmpty(path)) {
            delete(new File(path));
        }
    }

    /**
     * Deletes the file, or the directory with everything in it.
     */
    public static void delete(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        // Children go first because File.delete fails on a non-empty directory; a failed delete
        // anywhere is not reported.
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    delete(child);
                }
            }
        }
        file.delete();
    }

    public static void close(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception e) {
                // nothing left to do with a stream that fails to close
            }
        }
    }

    public static void writeStringToFile(File file, String text, boolean append) {
        FileOutputStream out = null;
        try {
            checkFile(file);
            out = new FileOutputStream(file, append);
            // The text is written as UTF-8; with append false the file is truncated first.
            out.write(text.getBytes("UTF-8"));
            out.flush();
        } catch (IOException e) {
            UiLog.errorLink("writeStringToFile: " + e.getMessage());
        } finally {
            // close runs on every path and drops its own failure.
            close(out);
        }
    }

    /**
     * Copies one file; returns false when the source is missing or the copy fails.
     */
    public static boolean copyFile(File src, File dst) {
        if (src == null || !src.isFile()) {
            return false;
        }
        InputStream in = null;
        OutputStream out = null;
        try {
            // The destination's directory is made first; an existing dst is overwritten.
            checkFile(dst);
            in = new FileInputStream(src);
            out = new FileOutputStream(dst);
            byte[] buffer = new byte[8192];
            int len;
            // Copies in 8 KB chunks until read returns -1 at end of file.
            while ((len = in.read(buffer)) > 0) {
                out.write(buffer, 0, len);
            }
            out.flush();
            return true;
        } catch (IOException e) {
            UiLog.errorLink("copyFile: " + e.getMessage());
            return false;
        } finally {
            close(in);
            close(out);
        }
    }

    public static boolean copy(String src, String dst) {
        return copyFile(new File(src), new File(dst));
    }

    /**
     * Copies a file, or a directory with everything in it.
     */
    public static boolean copyRecursive(File src, File dst) {
        if (src == null || !src.exists()) {
            return false;
        }
        if (src.isFile()) {
            return copyFile(src, dst);
        }
        // One failed child does not stop the rest; ok ends false if any copy failed. The mkdirs
        // result is not checked, so a directory that cannot be made shows up only as failed child
        // copies.
        dst.mkdirs();
        File[] children = src.listFiles();
        boolean ok = true;
        if (children != null) {
            for (File child : children) {
                ok &= copyRecursive(child, new File(dst, child.getName()));
            }
        }
        return ok;
    }

    /**
     * Zips the directory srcDir into destDir as "<name of srcDir>.zip".
     */
    public static void zipDirectory(String srcDir, String destDir) throws IOException {
        File src = new File(srcDir);
        // Example: srcDir "/a/logs" and destDir "/b" write "/b/logs.zip", overwriting an existing
        // archive of that name.
        File zipFile = checkFile(new File(destDir, src.getName() + ".zip"));
        ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(zipFile));
        try {
            zipInto(zip, src, src.getName());
            // Writes the archive's directory here, so a failure to write it is thrown, not
            // dropped by the quiet close.
            zip.finish();
        } finally {
            close(zip);
        }
    }

    /**
     * Entry names start with the top folder's name, e.g. logs/sub/x.txt. Directories get no
     * entries of their own, so empty ones are left out of the archive.
     */
    static void zipInto(ZipOutputStream zip, File file, String name) throws IOException {
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    zipInto(zip, child, name + "/" + child.getName());
                }
            }
            return;
        }
        // Each entry must be closed before the next putNextEntry; if reading throws, the entry
        // stays open and the exception reaches zipDirectory.
        zip.putNextEntry(new ZipEntry(name));
        InputStream in = new FileInputStream(file);
        try {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) > 0) {
                zip.write(buffer, 0, len);
            }
        } finally {
            close(in);
        }
        zip.closeEntry();
    }

    // ---- dialogs ----

    /**
     * A message dialog builder with the common layout set; callers fill title, message and buttons.
     */
    public static DialogBuilder newDialogBuilder(Context ctx) {
        // Each call gives a fresh builder; nothing is shown until the caller creates and shows the
        // dialog.
        DialogBuilder builder = new DialogBuilder(ctx);
        builder.setContentView(R.layout.layout_custom_dialog);
        return builder;
    }

    public static DialogBuilder createCustomDialog(Context ctx) {
        return newDialogBuilder(ctx);
    }

    static DialogBuilder messageBuilder(Context ctx, CharSequence title, CharSequence message,
                                        int okResId, int cancelResId,
                                        DialogInterface.OnClickListener okListener,
                                        DialogInterface.OnClickListener cancelListener) {
        DialogBuilder builder = newDialogBuilder(ctx);
        builder.title = title;
        builder.message = message;
        builder.setPositiveButton(okResId, okListener);
        // A cancelResId of 0 means no negative button; the positive button is always set.
        if (cancelResId != 0) {
            builder.negativeButtonText = ctx.getString(cancelResId);
            builder.negativeListener = cancelListener;
        }
        return builder;
    }

    public static Dialog showDialogWithTitleAndMessage(Context ctx, String message, String title, int okResId,
                                                       int cancelResId, DialogInterface.OnClickListener okListener,
                                                       DialogInterface.OnClickListener cancelListener) {
        // These methods only create the dialog; the caller must still call show().
        return messageBuilder(ctx, title, message, okResId, cancelResId, okListener, cancelListener).create();
    }

    public static Dialog showDialogWithNegative(Context ctx, String message, int okResId, int cancelResId,
                                                DialogInterface.OnClickListener okListener,
                                                DialogInterface.OnClickListener cancelListener) {
        return messageBuilder(ctx, null, message, okResId, cancelResId, okListener, cancelListener).create();
    }

    public static Dialog showDialogByResource(Context ctx, int messageResId, int okResId, int cancelResId,
                                              DialogInterface.OnClickListener okListener,
                                              DialogInterface.OnClickListener cancelListener) {
        // Resolves the message text, then delegates with no title.
        return showDialogWithNegative(ctx, ctx.getString(messageResId), okResId, cancelResId, okListener, cancelListener);
    }

    public static Dialog showDialogWithResId(Context ctx, int messageResId, int okResId, int cancelResId,
                                             DialogInterface.OnClickListener okListener,
                                             DialogInterface.OnClickListener cancelListener) {
        return showDialogByResource(ctx, messageResId, okResId, cancelResId, okListener, cancelListener);
    }

    public static Dialog showDialogWithResId(Context ctx, int messageResId, int titleResId, int okResId, int cancelResId,
                                             DialogInterface.OnClickListener okListener,
                                             DialogInterface.OnClickListener cancelListener) {
        // showDialogWithTitleAndMessage takes the message before the title, so the resolved
        // strings are passed in that order.
        return showDialogWithTitleAndMessage(ctx, ctx.getString(messageResId), ctx.getString(titleResId),
                okResId, cancelResId, okListener, cancelListener);
    }

    /**
     * One-button dialog with the given button text.
     */
    public static Dialog showSimpleDialog(Context ctx, String message, int okResId,
                                          DialogInterface.OnClickListener okListener) {
        return messageBuilder(ctx, null, message, okResId, 0, okListener, null).create();
    }

    /**
     * One-button notice with an OK button.
     */
    public static Dialog showNoticeDialog(Context ctx, String message, DialogInterface.OnClickListener okListener) {
        // android.R.string.ok is the platform's localized OK text.
        return showSimpleDialog(ctx, message, android.R.string.ok, okListener);
    }

    /**
     * List dialog; a tap on an item dismisses it before the listener runs.
     */
    public static Dialog showListDialog(Context ctx, String title, BaseAdapter adapter,
                                        AdapterView.OnItemClickListener listener) {
        ListDialogBuilder builder = new ListDialogBuilder(ctx);
        builder.setContentView(R.layout.layout_custom_list_dialog);
        builder.title = title;
        builder.adapter = adapter;
        builder.clickListener = new ListDialogBuilder.ListItemClickListener(listener, null);
        return builder.create();
    }

    /**
     * Dialog without a frame holding the view, placed by gravity at full width.
     */
    public static Dialog createGravityDialog(Context ctx, View view, int gravity) {
        Dialog dialog = createDialog(ctx, view, true);
        Window window = dialog.getWindow();
        // With Gravity.BOTTOM, as showViewDialog uses, this gives a full-width strip along the
        // bottom of the screen.
        window.setGravity(gravity);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        return dialog;
    }

    /**
     * Dialog without title or frame holding the view.
     */
    public static Dialog createDialog(Context ctx, View view, boolean cancelable) {
        Dialog dialog = new Dialog(ctx);
        // requestWindowFeature must come before setContentView, or the platform throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        // The transparent background removes the default dialog frame so only the view's own
        // drawing shows.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(cancelable);
        // cancelable governs both the back key and taps outside the dialog.
        dialog.setCanceledOnTouchOutside(cancelable);
        return dialog;
    }

    /**
     * Dialog covering the whole screen with the view; the view draws its own dimmed background.
     */
    public static Dialog createFullScreenDialog(Context ctx, View view, boolean cancelable) {
        // The translucent theme without title bar gives a see-through window with no frame.
        Dialog dialog = new Dialog(ctx, android.R.style.Theme_Translucent_NoTitleBar);
        dialog.setContentView(view);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialog.setCancelable(cancelable);
        return dialog;
    }

    /**
     * Shows the view in a bottom dialog and returns it.
     */
    public static Dialog showViewDialog(Activity activity, View view) {
        // The activity must still be running: showing a dialog for a finished activity throws.
        Dialog dialog = createGravityDialog(activity, view, Gravity.BOTTOM);
        dialog.show();
        return dialog;
    }
}

/*
 * Helpers for the app's device-specific work: they detect the handset maker from
 * Build.MANUFACTURER, read a system property through a getprop child process, and open other apps
 * or settings screens. The launch paths share one pattern: canResolveIntent checks that a matching
 * activity exists, then startActivitySafely starts it, catching any failure and returning false.
 * The permission and safe-manager openers each try a fixed chain of target components or packages
 * and fall back to a more general screen when earlier targets are missing or fail.
 */
package app.billing;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import app.log.UiLog;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.List;

public class DeviceUtils {

    /**
     * Launch order used by openSafeManager: index 0 is tried first, then 1, then 2, and system
     * settings come last.
     */
    public static final String[] safeManagerPackages = {"com.samsung.android.sm_cn", "com.samsung.android.sm", "com.wingui.safemgr"};

    /**
     * Returns 0.0 on other makers and 1.0 when the property yields no line or the read fails.
     * Otherwise the text is parsed with Double.valueOf, so "3.0" gives 3.0 and non-numeric text
     * throws NumberFormatException.
     */
    public static double getVivoOsVersion() {
        String s = null;                   // 判断一下是否是vivo机型，否则返回默认的
        // The match is exact and case-sensitive, unlike isVivo, which ignores case.
        if (!TextUtils.isEmpty(Build.MANUFACTURER) && Build.MANUFACTURER.equals("vivo")) {
            BufferedReader input = null;
            try {
                Process p = Runtime.getRuntime().exec("getprop " + "ro.vivo.os.version");
                input = new BufferedReader(new InputStreamReader(p.getInputStream()), 1024);
                s = input.readLine();
                input.close();
            } catch (IOException ex) {

            } finally {
                // Closes the reader on the exception path, where the close above was skipped; a
                // second close after success has no effect on a BufferedReader.
                try {
                    if (input != null) input.close();
                } catch (IOException e) {
                }
            }
        } else {
            s = "0";
        }
        if (s == null) {
            return 1.0;
        }
        return Double.valueOf(s);
    }

    public static boolean isOppo() {
        return "oppo".equalsIgnoreCase(Build.MANUFACTURER);
    }


    /**
     * 检查系统是否包含 scheme 指定应用
     */
    public static boolean canResolveIntent(Intent intent, Context context) {
        if (intent != null) {
            List list = context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
            return list.size() > 0;
        }
        return false;
    }

    /**
     * 是否是三星机
     */
    public static boolean isSamsung() {
        return "samsung".equalsIgnoreCase(Build.MANUFACTURER);
    }


    /**
     * 启动activity
     */
    public static boolean startActivitySafely(Intent intent, Context context) {
        try {
            if (canResolveIntent(intent, context)) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                return true;
            }
            return false;
        } catch (Exception e) {
            UiLog.error("DeviceUtils", "启动Activity失败！！！！！！");
            return false;
        }
    }

    public static boolean isVivo() {
        return "vivo".equalsIgnoreCase(Build.MANUFACTURER);
    }


    /**
     * Tries three settings screens in order and returns whether one was started. Only the first
     * target is started with startActivityForResult and requestCode; the fallbacks go through
     * startActivitySafely.
     */
    public static boolean applyVivoPermission(Activity activity, int requestCode) {
        Intent intent = new Intent();
        intent.putExtra("packagename", activity.getPackageName());
        intent.setAction("com.vivo.permissionmanager");
        intent.setClassName("com.vivo.permissionmanager", "com.vivo.permissionmanager.activity.SoftPermissionDetailActivity");
        ComponentName componentName = intent.resolveActivity(activity.getPackageManager());
        if (componentName != null) {
            UiLog.errorLink("applyVivoPermission  componentName1 ==> " + componentName);
            try {
                if (canResolveIntent(intent, activity)) {
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity.startActivityForResult(intent, requestCode);
                    return true;
                }
                return false;
            } catch (Exception e) {
                UiLog.error("DeviceUtils", "启动Activity失败！！！！！！");
                return false;
            }

        } else {
            // The same intent is reused, so the package extra stays attached while the action and
            // target class are replaced.
            intent.setAction("com.iqoo.secure");
            intent.setClassName("com.iqoo.secure", "com.iqoo.secure.safeguard.SoftPermissionDetailActivity");//直接跳转到应用权限页面
            componentName = intent.resolveActivity(activity.getPackageManager());
            if (componentName != null) {
                UiLog.errorLink("applyVivoPermission  pkg ==> com.iqoo.secure;  componentName ==>> com.iqoo.secure.safeguard.SoftPermissionDetailActivity");
                return startActivitySafely(intent, activity);
            } else {
                intent.setAction("com.iqoo.secure");
                intent.setClassName("com.iqoo.secure", "com.iqoo.secure.MainActivity");
                componentName = intent.resolveActivity(activity.getPackageManager());
                if (componentName != null) {
                    UiLog.errorLink("applyVivoPermission  pkg ==> com.iqoo.secure;  componentName ==>> com.iqooDU.secure.MainActivity");
                    return startActivitySafely(intent, activity);
                } else {
                    // Nothing resolved here, so startActivitySafely repeats the check and returns
                    // false without starting anything.
                    UiLog.errorLink("applyVivoPermission  pkg ==> com.vivo.permissionmanager;  componentName ==>> com.vivo.permissionmanager.activity.SoftPermissionDetailActivity");
                    return startActivitySafely(intent, activity);
                }

            }
        }
    }

    /**
     * Opens this app's details screen through a "package:<name>" URI; there is no resolve check,
     * so a launch failure reaches the caller.
     */
    public static void openAppSettings(Activity activity, int requestCode) {
        Intent intent = new Intent();
        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
        intent.setData(uri);
        activity.startActivityForResult(intent, requestCode);
    }


    /**
     * @param packageName 包名
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        if (packageName == null || packageName.isEmpty()) {
            return false;
        }
        PackageInfo info = null;
        try {
            info = context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (info == null) {
            return false;
        }
        return true;
    }

    /**
     * An exception from any attempt moves to the next entry of safeManagerPackages; if the final
     * settings launch also fails, that exception reaches the caller.
     */
    public static void openSafeManager(Activity activity) {
        try {
            activity.startActivity(activity.getPackageManager().getLaunchIntentForPackage(safeManagerPackages[0]));
        } catch (Exception e0) {
            try {
                activity.startActivity(activity.getPackageManager().getLaunchIntentForPackage(safeManagerPackages[1]));
            } catch (Exception e1) {
                try {
                    activity.startActivity(activity.getPackageManager().getLaunchIntentForPackage(safeManagerPackages[2]));
                } catch (Exception e2) {
                    activity.startActivity(new Intent(Settings.ACTION_SETTINGS));
                }
            }
        }
    }
}

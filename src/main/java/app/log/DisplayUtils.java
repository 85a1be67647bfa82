/*
 * Converts sp and dp values to pixels and reports the screen size and the status bar height. Only
 * sp2px uses the Resources it is given. The other methods read the system display metrics. The
 * status bar height is found by reflection and kept in a static field.
 */
package app.log;

import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import java.lang.reflect.Field;

public class DisplayUtils {
    public static int statusBarHeight;
    
    /**
     * The int cast truncates, so 0.5 dp at density 1.5 gives 0.75 and then 0.
     */
    public static int sp2px(Resources res, float spValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, spValue, res.getDisplayMetrics());
    }
    
    /**
     * Uses the system metrics, so 10 dp at density 1.5 gives 15 px.
     */
    public static int dp2px(float dpValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, getDisplayMetrics());
    }
    
    public static DisplayMetrics getDisplayMetrics() {
        return Resources.getSystem().getDisplayMetrics();
    }
    
    public static int getScreenHeight() {
        return getDisplayMetrics().heightPixels;
    }
    
    public static int getScreenWidth() {
        return getDisplayMetrics().widthPixels;
    }
    
    /** Reads the status bar height through the internal dimen resource; cached once found. */
    public static int getStatusBarHeight() {
        // Zero means no height has been found yet, so after a failed lookup every later call tries
        // the reflection again.
        if (statusBarHeight != 0) {
            return statusBarHeight;
        }
        
        try {
            Object dimens = Class.forName("com.android.internal.R$dimen").newInstance();
            
            Field field = dimens.getClass().getField("status_bar_height");
            
            // The field holds a resource id, and its string form is parsed back to an int.
            int resId = Integer.parseInt(field.get(dimens).toString());
            
            statusBarHeight = Resources.getSystem().getDimensionPixelSize(resId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return statusBarHeight;
    }
}

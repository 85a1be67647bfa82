/*
 * Sets the window's status bar to the header color darkened toward black by an alpha-based factor,
 * with the blend computed on plain RGB channels.
 */
package app.statusbar;

import android.content.Context;
import android.view.Window;
import android.view.WindowManager;

import com.syvitia.app.framework.wl.R;

public class StatusBarUtil {

    public static final int fakeStatusBarViewId = R.id.statusbarutil_fake_status_bar_view;

    static {
        int fakeTranslucentViewId = R.id.statusbarutil_translucent_view;
    }

    public static void setTranslucentColor(Context applicationContext, Window window, int headerColorWithoutAlph, int alpha) {
        // setStatusBarColor takes effect only while the window draws the system bar backgrounds
        // and its status bar is not translucent, so both flags are adjusted before the color is
        // set.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        int statusBarColor = calcBlendedColor(headerColorWithoutAlph, alpha);
        window.setStatusBarColor(statusBarColor);
    }

    /**
     * Scales each channel by (1 - alpha/255), rounds it with +0.5 and returns an opaque color. For
     * example, 0x3366CC with alpha 51 gives f = 0.8 and the result 0xFF2952A3, while alpha 255
     * gives 0xFF000000. With alpha 0 the input is returned unchanged, including its alpha bits.
     */
    public static int calcBlendedColor(int headerColorWithoutAlph, int alpha) {
        if (alpha != 0) {
            float f = 1 - (alpha / 255f);
            int red = (int) ((headerColorWithoutAlph >> 16 & 0xFF) * f + 0.5);
            int green = (int) ((headerColorWithoutAlph >> 8 & 0xFF) * f + 0.5);
            int blue = (int) ((headerColorWithoutAlph & 0xFF) * f + 0.5);
            headerColorWithoutAlph = 0xFF000000 | (red << 16) | (green << 8) | blue;
        }
        return headerColorWithoutAlph;
    }

}

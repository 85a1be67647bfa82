/*
 * Groups separate static helpers for views, windows and text, and none of them shares state with
 * another. Methods that check Build.VERSION fall back to an older call or do nothing on older
 * platforms. The zero-width-space pair lets text carry one invisible trailing U+200B that can
 * later be removed.
 */
package app.ui.tracker;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import app.log.DisplayUtils;
import app.statusbar.StatusBarUtil;

public class ViewUtils {

    public static final String[] imePackages = {
            "com.android.inputmethod.latin.LatinIME",
            "com.android.inputmethod.latin/.LatinIME"
    };

    /**
     * Divides the screen width, minus horizontal padding and a 1 dp gap between columns, by the
     * column count. For example, width 1080, padding 20+20, a 3 px gap and 3 columns gives
     * (1080−46)/3 = 344, with the remainder dropped. column must be at least 1, because 0 divides
     * by zero.
     */
    public static int calculateColumnWidth(View view, int column) {
        int screenWidth = DisplayUtils.getScreenWidth();
        int paddingLeft = view.getPaddingLeft();
        int paddingRight = view.getPaddingRight();
        int hGap = DisplayUtils.dp2px(1.0F);
        int hPadding = paddingLeft + paddingRight;
        int gaps = (column - 1) * hGap + hPadding;
        return (screenWidth - gaps) / column;
    }

    /**
     * Null is not alive, an Activity is alive until it starts finishing, and any other context
     * always counts as alive.
     */
    public static boolean isContextAlive(Context context) {
        if (context != null) {
            if (context instanceof Activity) {
                return !((Activity) context).isFinishing();
            }
            return true;
        }
        return false;
    }

    public static Bitmap decodeResource(Context context, int resId) {
        Bitmap result = null;
        Drawable drawable = ContextCompat.getDrawable(context, resId);
        // A BitmapDrawable hands back its own bitmap. Other drawables are decoded again with
        // BitmapFactory, which returns null for resources it cannot decode.
        if (drawable instanceof BitmapDrawable) {
            result = ((BitmapDrawable) drawable).getBitmap();
        } else {
            result = BitmapFactory.decodeResource(context.getResources(), resId);
        }
        return result;
    }


    @SuppressLint("NewApi")
    public static void setStatusBarColor(final Context context, final Window window, final int colorResId) {
        if (context == null) {
            return;
        }
        // colorResId is a color resource id, resolved here to a color value before it is passed
        // on.
        final int systemBarColor = ContextCompat.getColor(context, colorResId);
        StatusBarUtil.setTranslucentColor(context, window, systemBarColor, 0);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static void setHardwareLayer(View view, boolean forceHardware) {
        // Does nothing below Honeycomb. false selects a software layer, not LAYER_TYPE_NONE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            if (forceHardware) {
                view.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            } else {
                view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            }
        }
    }


    /**
     * 在尾部添加一个不会显示的特殊字符
     */
    public static CharSequence appendZeroWidthSpace(CharSequence text) {
        // Adds U+200B only if it is not already the last character. A SpannableString is copied
        // into a new builder, a SpannableStringBuilder gets it appended in place and is returned
        // as is, and any other text becomes a plain String without spans.
        if (!TextUtils.isEmpty(text)) {
            char lastChar = text.charAt(text.length() - 1);
            if (lastChar != '\u200B') {
                if (text instanceof SpannableString) {
                    SpannableStringBuilder result = new SpannableStringBuilder(text);
                    result.append('\u200B');
                    return result;
                } else if (text instanceof SpannableStringBuilder) {
                    ((SpannableStringBuilder) text).append('\u200B');
                } else {
                    return text.toString() + "\u200B";
                }
            }
        }
        return text;
    }

    public static CharSequence stripZeroWidthSpace(CharSequence text) {
        // Removes a single trailing U+200B, the one appendZeroWidthSpace adds, and leaves any
        // other text unchanged.
        if (!TextUtils.isEmpty(text)) {
            char lastChar = text.charAt(text.length() - 1);
            if (lastChar == '\u200B') {
                return text.subSequence(0, text.length() - 1);
            }
        }
        return text;
    }

    public static void setImmersive(Window window, boolean immersive) {
        // sets or clears FLAG_HARDWARE_ACCELERATED
        if (immersive) {
            window.setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        } else {
            // Value 0 with this mask clears only this flag and leaves the window's other flags
            // unchanged.
            window.setFlags(0, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        }
    }


    @SuppressLint("NewApi")
    public static void setImageAlphaValue(ImageView imageView, int alphaValue) {
        // setImageAlpha is used from API level 16; older platforms use setAlpha(int). Both take 0
        // to 255.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            imageView.setImageAlpha(alphaValue);
        } else {
            imageView.setAlpha(alphaValue);
        }
    }

}

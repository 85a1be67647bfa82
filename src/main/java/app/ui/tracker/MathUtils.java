package app.ui.tracker;

import java.util.Locale;

/**
 * Rounding for sizes and durations shown to the user.
 */
public class MathUtils {

    /**
     * Rounds half up to one decimal place, e.g. 12.44 gives 12.4 and 5.0 stays 5.0.
     */
    public static double round(double value) {
        return Math.round(value * 10) / 10.0;
    }

    /**
     * One decimal place as text, e.g. 2.0 gives "2.0".
     */
    public static String formatDecimal(double value) {
        return String.format(Locale.ENGLISH, "%.1f", value);
    }
}

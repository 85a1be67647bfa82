/*
 * Formats dates, times, day differences and large counts as text. Each method builds its own
 * Calendar and SimpleDateFormat on every call. They use the default time zone and English-locale
 * patterns.
 */
package app.ui.tracker;

import android.content.Context;
import android.text.format.DateFormat;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimeFormatter {

    private static Calendar today = Calendar.getInstance();
    private static SimpleDateFormat df = new SimpleDateFormat("yyyy-M-d", Locale.ENGLISH);
    private static SimpleDateFormat df2 = new SimpleDateFormat("yyyy/M/d", Locale.ENGLISH);
    private static SimpleDateFormat df3 = new SimpleDateFormat("H:mm", Locale.ENGLISH);
    private static SimpleDateFormat sdf_hour = new SimpleDateFormat("H:mm:ss", Locale.ENGLISH);
    private static SimpleDateFormat sdf_date = new SimpleDateFormat("M-d", Locale.ENGLISH);

    /**
     * Takes seconds since the epoch, not milliseconds, and multiplies by 1000 before formatting as
     * yyyy-MM-dd.
     */
    public static String formatDate(long time) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time * 1000);
        return formatter.format(calendar.getTime());
    }


    /**
     * Takes seconds. For example, 125 gives "02:05" where the zone offset is a whole number of
     * hours. 3725 also gives "02:05" because the hours are not shown.
     */
    public static String formatMinutesSeconds(long time) {
        SimpleDateFormat formatter = new SimpleDateFormat("mm:ss", Locale.ENGLISH);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time * 1000);
        return formatter.format(calendar.getTime());
    }

    /**
     * Takes milliseconds. A time on today's calendar day shows only the time, one earlier in the
     * same year shows MM-dd, and anything else shows yyyy-MM-dd.
     */
    public static String formatRelativeTime(final long milliseconds, Context context) {
        String s = null;
        Calendar calendar = Calendar.getInstance();
        Calendar interval = Calendar.getInstance();
        interval.setTimeInMillis(milliseconds);
        long sec = milliseconds / 1000;
        long now = System.currentTimeMillis() / 1000;
        if (interval.get(Calendar.YEAR) == calendar.get(Calendar.YEAR)
                && interval.get(Calendar.DAY_OF_YEAR) == calendar.get(Calendar.DAY_OF_YEAR)) {
            boolean is24HView = DateFormat.is24HourFormat(context);
            // The 12-hour pattern has no marker, so AM or PM is added by hand. For example, 13:05
            // becomes "01:05 PM".
            SimpleDateFormat formatter = new SimpleDateFormat(is24HView ? "HH:mm" : "hh:mm", Locale.ENGLISH);
            if (is24HView) {
                s = formatter.format(interval.getTime());
            } else {
                String amPm = interval.get(Calendar.AM_PM) == Calendar.AM ? "AM" : "PM";
                s = formatter.format(interval.getTime()) + " " + amPm;
            }
        } else if (interval.get(Calendar.YEAR) == calendar.get(Calendar.YEAR)) {
            SimpleDateFormat formatter = new SimpleDateFormat("MM-dd", Locale.ENGLISH);
            s = formatter.format(interval.getTime());
        } else {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
            s = formatter.format(interval.getTime());
        }
        return s;
    }

    /**
     * Both dates are moved to midnight, and the difference is divided by a 24-hour day and
     * rounded, so a 23- or 25-hour day still counts as one. For example, 1 March 23:00 to 3 March
     * 01:00 gives 2. The result is negative when bdate is earlier.
     */
    public static int daysBetween(Date smdate, Date bdate) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(smdate);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        smdate = cal.getTime();
        cal.setTime(bdate);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        bdate = cal.getTime();
        long time1 = smdate.getTime();
        long time2 = bdate.getTime();
        long between_days = Math.round((time2 - time1) / (1000.0 * 3600 * 24));
        return (int) between_days;
    }

    /**
     * Values below 1000 are shown as they are, values below 999,950 in K, and larger values in M,
     * each with at most one decimal. For example, 1500 gives "1.5K" and 999,950 gives "1M". The 50
     * below a million keeps values that would round up to 1000 from showing as "1,000K".
     */
    public static String formatCount(long count) {
        String result = "";
        NumberFormat format = NumberFormat.getInstance(Locale.US);
        format.setMaximumFractionDigits(1);
        if (count < 1000) {
            result = String.valueOf(count);
        } else if (count < 1000 * 1000 - 50) {
            result = format.format((float) count / 1000) + "K";
        } else{
            result = format.format((float) count / 1000000) + "M";
        }
        return result;
    }
}

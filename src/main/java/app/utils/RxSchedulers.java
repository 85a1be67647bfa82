package app.utils;

import android.content.Context;

import com.rendatia.android.livephoto.ui.home.PaperDetailActivity;

import app.billing.AppPrefs;

/**
 * Opens the detail screen on a list that the caller saved first.
 */
public class RxSchedulers {

    /**
     * Keeps a JSON list (the papers the detail screen pages through) under key in the app settings.
     */
    public static void saveString(Context context, String key, String json) {
        AppPrefs.putPocketLiveValue(context, key, json);
    }

    /**
     * Opens the saved list at position; a positive commentId opens that comment too.
     */
    public static void startPaperDetail(Context context, int position, int recommendIndex, int type, int requestCode, long commentId) {
        PaperDetailActivity.start(context, position, recommendIndex, type, requestCode, commentId, false);
    }
}

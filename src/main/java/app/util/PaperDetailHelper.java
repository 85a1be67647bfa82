package app.util;

import android.content.Context;

import com.rendatia.android.livephoto.ui.home.PaperListDetailActivity;

import app.billing.AppPrefs;

/**
 * Opens the paged wallpaper detail on a list that the caller cached first under a key.
 */
public class PaperDetailHelper {

    public static void putCache(Context context, String key, String json) {
        AppPrefs.putPocketLiveValue(context, key, json);
    }

    /**
     * listType picks the cached list: 1 recommended, 2 newest, any other the detail list.
     */
    public static void openDetail(Context context, int position, int pageIndex, int requestCode, int listType, long commentId) {
        PaperListDetailActivity.start(context, position, pageIndex, requestCode, listType, commentId, false, 0L);
    }
}

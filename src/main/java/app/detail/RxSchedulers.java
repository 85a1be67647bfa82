package app.detail;

import android.content.Context;

import com.rendatia.android.livephoto.ui.home.PaperListDetailActivity;

import app.billing.AppPrefs;

/**
 * Hands a list of wallpapers to the detail screen and opens it at one of them.
 */
public class RxSchedulers {

    /**
     * Keeps a JSON list (the papers the detail screen pages through) in the app settings.
     */
    public static void putString(Context context, String key, String json) {
        AppPrefs.putPocketLiveValue(context, key, json);
    }

    /**
     * Opens the list detail screen at position of the list stored under key_detail_paper_list;
     * type names the list it came from (6 featured, 9 search results ...).
     */
    public static void openDetail(Context context, int position, int index, int requestCode, int type, long commentId) {
        PaperListDetailActivity.start(context, position, index, requestCode, type, commentId, false, 0L);
    }
}

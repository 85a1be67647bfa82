package support.detail;

import android.content.Context;

import app.util.PaperDetailHelper;

/**
 * The message screens' name for PaperDetailHelper.
 */
public class DetailNavigator {

    public static void saveCache(Context context, String key, String json) {
        PaperDetailHelper.putCache(context, key, json);
    }

    public static void openDetail(Context context, int position, int pageIndex, int requestCode, int listType, long commentId) {
        PaperDetailHelper.openDetail(context, position, pageIndex, requestCode, listType, commentId);
    }
}

package app.detail;

import android.content.Context;

import com.rendatia.android.livephoto.ui.home.PaperListDetailActivity;

/**
 * Opens the detail screen at one wallpaper of the list the caller cached.
 */
public class PaperListDetailLauncher {

    /**
     * Opens the list detail screen at position of the list stored under key_detail_paper_list;
     * type names the list it came from (6 featured, 9 search results ...).
     */
    public static void openDetail(Context context, int position, int index, int requestCode, int type, long commentId) {
        PaperListDetailActivity.start(context, position, index, requestCode, type, commentId, false, 0L);
    }
}

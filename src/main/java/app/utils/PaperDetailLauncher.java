package app.utils;

import android.content.Context;

import com.rendatia.android.livephoto.ui.home.PaperDetailActivity;

/**
 * Opens the detail screen on a list that the caller saved first.
 */
public class PaperDetailLauncher {

    /**
     * Opens the saved list at position; a positive commentId opens that comment too.
     */
    public static void startPaperDetail(Context context, int position, int recommendIndex, int type, int requestCode, long commentId) {
        PaperDetailActivity.start(context, position, recommendIndex, type, requestCode, commentId, false);
    }
}

package support.helper;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.lansosdk.box.BitmapLayer;
import com.rendatia.android.livephoto.ui.home.PaperListDetailActivity;
import com.syvitia.im.core.module.model.ShareSdkInfo;

import app.billing.AppPrefs;

/**
 * Helpers of the home feeds and the template screen: the cached list the detail pages through,
 * opening that detail, the share started from a screen and kept until the user is back, the
 * guard against a second tap, and the logo placed on an exported video.
 */
public class RxSchedulers {
    public static void saveCache(Context context, String key, String json) {
        AppPrefs.putPocketLiveValue(context, key, json);
    }

    /**
     * Opens the paged detail on the list cached for listType (1 recommended, 2 newest, any other
     * the detail list) at position.
     */
    public static void openDetail(Context context, int position, int pageIndex, int requestCode, int listType, long commentId, boolean homeFirst) {
        PaperListDetailActivity.start(context, position, pageIndex, requestCode, listType, commentId, homeFirst, 0L);
    }

    public static int share(Activity activity, String title, int platform, ShareSdkInfo info, share.sdk.RxSchedulers.ShareListener listener) {
        return share.sdk.RxSchedulers.share(activity, title, platform, info, listener);
    }

    /**
     * The user is back from the share with this id (0: none).
     */
    public static void consumeState(int shareId) {
        share.sdk.RxSchedulers.release(shareId);
    }

    public static void saveState(Bundle outState, int shareId) {
        share.sdk.RxSchedulers.saveState(outState, shareId);
    }

    public static int restoreState(Bundle savedInstanceState, int shareId) {
        return share.sdk.RxSchedulers.restoreState(savedInstanceState, shareId);
    }

    /**
     * True for a second tap right after the first.
     */
    public static boolean shouldSkipShare(Activity activity) {
        return base.util.RxSchedulers.isFastDoubleClick(activity);
    }

    /**
     * Puts the scaled logo in the bottom right corner of the video, shown for the whole video.
     */
    public static void placeLogo(BitmapLayer layer, float scale, int videoWidth, int videoHeight, int logoWidth, int logoHeight, long durationUs) {
        float width = logoWidth * scale;
        float height = logoHeight * scale;
        layer.setPosition(videoWidth - width / 2f - width / 4f, videoHeight - height / 2f - height / 4f);
        if (durationUs > 0) {
            layer.setDisplayTimeRange(0, durationUs);
        }
    }
}

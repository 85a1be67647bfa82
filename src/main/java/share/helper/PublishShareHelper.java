package share.helper;

import android.app.Activity;

import com.rendatia.android.livephoto.R;
import com.syvitia.im.core.module.model.ShareSdkInfo;

import app.billing.AppPrefs;
import app.ui.tracker.ToastUtil;

/**
 * Helpers of the wallpaper result screen (SetPaperActivity): the saved notice, the publish block
 * for blacklisted accounts, and the share of the made video through share.sdk.ShareManager.
 */
public class PublishShareHelper {

    /** Tells the user where the video was saved. */
    public static void showSaved(Activity activity, String title, String path) {
        ToastUtil.showMessage(activity.getString(R.string.lp_share_download_save) + " " + path);
    }

    /** A blacklisted account (flag stored from the user info) may not publish: true, with a tip. */
    public static boolean shouldBlockPublish(Activity activity) {
        if (AppPrefs.getBoolean2(activity, "key_user_black", false)) {
            ToastUtil.showTip(R.string.lp_blacklist_err_unable);
            return true;
        }
        return false;
    }

    /** The id of the started share, or -1 when none started. */
    public static int share(Activity activity, String title, int platform, ShareSdkInfo info,
                            share.sdk.ShareManager.ShareListener listener) {
        int shareId = share.sdk.ShareManager.share(activity, title, platform, info, listener);
        return shareId == 0 ? -1 : shareId;
    }

    /** The result of a share started for a result: a tip when it went through. */
    public static void onShareResult(Activity activity, int resultCode) {
        if (resultCode == Activity.RESULT_OK) {
            ToastUtil.showTip(R.string.lp_share_toast_success);
        }
    }
}

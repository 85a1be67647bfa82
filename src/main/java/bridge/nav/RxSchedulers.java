package bridge.nav;

import android.app.Activity;
import android.content.Context;

import com.rendatia.android.livephoto.ui.home.ReportPaperActivity;
import com.syvitia.im.core.module.model.ShareSdkInfo;

/**
 * Navigation of the profile screen: its paper list to the detail screen, the report screen, the
 * share sheet and the photo picker.
 */
public class RxSchedulers extends app.utils.RxSchedulers {

    public static void saveDetailPaperList(Context context, String key, String json) {
        saveString(context, key, json);
    }

    /**
     * Returns the id of the started share (0 when none started).
     */
    public static int startShareDialog(Activity activity, String title, int platform, ShareSdkInfo info, share.sdk.RxSchedulers.ShareListener listener) {
        return share.sdk.RxSchedulers.share(activity, title, platform, info, listener);
    }

    /** The user is back: the share with this id is done. */
    public static void cancelRequest(int shareId) {
        share.sdk.RxSchedulers.release(shareId);
    }

    /** Opens the report screen for objectId; requestClass tells what is reported. */
    public static void startUserAction(Activity activity, long objectId, long commentId, int requestClass) {
        ReportPaperActivity.start(activity, objectId, commentId, requestClass);
    }

    public static void startPhotoSelect(Activity activity, int requestCode, int maxSelectNumber, boolean showCamera, String albumName) {
        app.util.RxSchedulers.pickImage(activity, requestCode, maxSelectNumber, showCamera, albumName);
    }
}

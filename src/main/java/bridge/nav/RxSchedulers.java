package bridge.nav;

import android.app.Activity;
import android.content.Context;

/**
 * Navigation of the profile screen: its paper list to the detail screen and the photo picker.
 */
public class RxSchedulers extends app.utils.RxSchedulers {

    public static void saveDetailPaperList(Context context, String key, String json) {
        saveString(context, key, json);
    }

    public static void startPhotoSelect(Activity activity, int requestCode, int maxSelectNumber, boolean showCamera, String albumName) {
        app.util.RxSchedulers.pickImage(activity, requestCode, maxSelectNumber, showCamera, albumName);
    }
}

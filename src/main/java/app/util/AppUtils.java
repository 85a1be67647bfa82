package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationManagerCompat;

import com.rendatia.android.livephoto.http.model.FileTokenReq;

import app.billing.AppPrefs;
import app.network.ApiClient;
import app.ui.tracker.TimeFormatter;

import java.util.Date;

/**
 * The API client reset, the file-token request, day counts, the notification switch and the photo
 * picker.
 */
public class AppUtils {

    /**
     * Points the API client at the server the settings choose (the start screen and a restart after
     * a server or country switch call this before their requests).
     */
    public static void init(Context context) {
        ApiClient.Companion.reset(AppPrefs.getServerUrl(context));
    }

    public static FileTokenReq buildFileTokenReq(int type) {
        return app.rx.FileTokenReqFactory.createFileTokenReq(type);
    }

    public static int daysBetween(Date from, Date to) {
        return TimeFormatter.daysBetween(from, to);
    }

    /**
     * True when the user lets the app post notifications.
     */
    public static boolean areNotificationsEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /**
     * Opens the photo picker on the named album; the picked paths come back through
     * SelectionManager to the caller's onActivityResult under requestCode.
     */
    public static void pickImage(Activity activity, int requestCode, int maxSelectNumber, boolean showCamera, String albumName) {
        Intent intent = new Intent().setClassName(activity, "com.rendatia.android.livephoto.ui.photo.SelectPhotoActivity");
        intent.putExtra("extrs_max_SelecteNumber", maxSelectNumber);
        intent.putExtra("extrs_is_show_camera", showCamera);
        intent.putExtra("extrs_album_name", albumName);
        activity.startActivityForResult(intent, requestCode);
    }
}

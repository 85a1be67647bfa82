/*
 * Builds explicit intents for the two photo-picker screens and starts each one for a result under
 * the caller's request code. The result then comes back to that activity's onActivityResult. The
 * two open overloads differ in their argument lists and in their key prefixes: the grid uses
 * "extrs_" keys and the preview uses "extra_" keys.
 */
package app.route;

import android.app.Activity;
import android.content.Intent;

import com.rendatia.android.livephoto.ui.photo.SelectPhotoActivity;
import com.rendatia.android.livephoto.ui.photo.SelectPreviewActivity;

/**
 * Routes of the photo picker: an album's photo grid (SelectPhotoActivity) and the full-screen
 * preview of an album's photos (SelectPreviewActivity), both started for a result.
 */
public class PhotoPickerLauncher {

    /**
     * Each argument is stored as one extra under a fixed string key. Whatever reads the intent
     * must use the same spelling, for example "extrs_max_SelecteNumber" with its exact capitals.
     */
    public static void open(Activity activity, int requestCode, boolean isSelectCache, boolean isShowCamera,
                            int maxSelectNumber, String albumName, int albumPosition, int photoPosition,
                            boolean isOpenNew, boolean isShowQuality, int qualityType, boolean precacheToMemory) {
        Intent intent = new Intent(activity, SelectPhotoActivity.class);
        intent.putExtra("extrs_is_selectcache", isSelectCache);
        intent.putExtra("extrs_is_show_camera", isShowCamera);
        intent.putExtra("extrs_max_SelecteNumber", maxSelectNumber);
        intent.putExtra("extrs_album_name", albumName);
        intent.putExtra("extrs_album_position", albumPosition);
        intent.putExtra("extrs_photo_position", photoPosition);
        intent.putExtra("extrs_is_open_new", isOpenNew);
        intent.putExtra("extrs_isshow_qualitytype", isShowQuality);
        intent.putExtra("extrs_qualitytype", qualityType);
        intent.putExtra("extrs_precache_to_memory", precacheToMemory);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Only three extras go to the preview: the album name, the album position and the position.
     */
    public static void open(Activity activity, int requestCode, String albumName, int albumPosition, int position) {
        Intent intent = new Intent(activity, SelectPreviewActivity.class);
        intent.putExtra("extra_album_name", albumName);
        intent.putExtra("extra_select_album", albumPosition);
        intent.putExtra("extra_select_position", position);
        activity.startActivityForResult(intent, requestCode);
    }
}

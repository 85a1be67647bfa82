package base.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.rendatia.android.livephoto.ui.photo.SelectAlbumActivity;

import app.photo.edit.listeners.PopMenuConfig;
import app.photo.edit.listeners.PopMenuDialog;

/**
 * Photo picker helpers: open the album list (SelectAlbumActivity) for a result with the picker's
 * options, and show the picker's menu over the screen.
 */
public class UiHelper {

    public static void openAlbum(Activity activity, int requestCode, boolean isSelectCache, boolean isShowCamera,
                                 int maxSelectNumber, String albumName, int photoPosition, int albumPosition,
                                 boolean precacheToMemory, boolean isShowQuality) {
        openAlbumWithQuality(activity, requestCode, isSelectCache, isShowCamera, maxSelectNumber, albumName,
                photoPosition, albumPosition, precacheToMemory, isShowQuality, 0);
    }

    public static void openAlbumWithQuality(Activity activity, int requestCode, boolean isSelectCache,
                                            boolean isShowCamera, int maxSelectNumber, String albumName,
                                            int photoPosition, int albumPosition, boolean precacheToMemory,
                                            boolean isShowQuality, int qualityType) {
        Intent intent = new Intent(activity, SelectAlbumActivity.class);
        intent.putExtra("extrs_is_select_cache", isSelectCache);
        intent.putExtra("extrs_is_show_camera", isShowCamera);
        intent.putExtra("extrs_max_SelecteNumber", maxSelectNumber);
        intent.putExtra("extrs_album_name", albumName);
        intent.putExtra("extrs_photo_position", photoPosition);
        intent.putExtra("extrs_album_position", albumPosition);
        intent.putExtra("extrs_precache_to_memory", precacheToMemory);
        intent.putExtra("extrs_isshow_qualitytype", isShowQuality);
        intent.putExtra("extrs_qualitytype", qualityType);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Shows a menu of the adapter's rows over the screen, tied to the anchor: mode 2 is the bottom
     * menu lifted above the anchor by offsetY, mode 1 the icon grid; a statusBarColor of 0 keeps the
     * default. The bottom menu spans the screen, so menuWidth is not applied to it.
     */
    public static PopMenuDialog showPopupMenu(View anchor, int mode, BaseAdapter adapter, int statusBarColor,
                                              int offsetY, int menuWidth, AdapterView.OnItemClickListener listener) {
        PopMenuConfig config = new PopMenuConfig();
        config.mode = mode;
        config.statusBarColor = statusBarColor;
        config.offsetY = offsetY;
        PopMenuDialog dialog = new PopMenuDialog(anchor.getContext(), anchor, adapter, config, listener);
        dialog.show();
        return dialog;
    }
}

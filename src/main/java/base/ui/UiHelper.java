package base.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListPopupWindow;

import com.rendatia.android.livephoto.ui.photo.SelectAlbumActivity;

/**
 * Photo picker helpers: open the album list (SelectAlbumActivity) for a result with the picker's
 * options, and show a small menu popup under a view.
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
     * A list popup anchored to the view, moved by the offsets; a row click goes to the listener
     * and closes the popup.
     */
    public static ListPopupWindow showPopupMenu(View anchor, int columns, ListAdapter adapter, int selection,
                                                int xOffset, int yOffset,
                                                AdapterView.OnItemClickListener listener) {
        final ListPopupWindow popup = new ListPopupWindow(anchor.getContext());
        popup.setAnchorView(anchor);
        popup.setAdapter(adapter);
        popup.setModal(true);
        popup.setHorizontalOffset(xOffset);
        popup.setVerticalOffset(yOffset);
        popup.setOnItemClickListener((parent, view, position, id) -> {
            if (listener != null) {
                listener.onItemClick(parent, view, position, id);
            }
            popup.dismiss();
        });
        popup.show();
        if (selection >= 0 && popup.getListView() != null) {
            popup.setSelection(selection);
        }
        return popup;
    }
}

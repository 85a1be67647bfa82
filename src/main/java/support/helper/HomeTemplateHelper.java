package support.helper;

import android.content.Context;

import com.lansosdk.box.BitmapLayer;
import com.rendatia.android.livephoto.ui.home.PaperListDetailActivity;

/**
 * Helpers of the home feeds and the template screen: opening the detail on the cached list, and
 * the logo placed on an exported video.
 */
public class HomeTemplateHelper {

    /**
     * Opens the paged detail on the list cached for listType (1 recommended, 2 newest, any other
     * the detail list) at position.
     */
    public static void openDetail(Context context, int position, int pageIndex, int requestCode, int listType, long commentId, boolean homeFirst) {
        PaperListDetailActivity.start(context, position, pageIndex, requestCode, listType, commentId, homeFirst, 0L);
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

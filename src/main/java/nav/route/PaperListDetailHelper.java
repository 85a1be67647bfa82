package nav.route;

import android.app.Activity;
import android.content.Context;

import com.rendatia.android.livephoto.ui.profile.ProfileUserActivity;
import com.syvitia.app.framework.service.download.DownloadService;

import app.live.photo.core.ui.download.VideoTarget;

/**
 * Helpers of the paged wallpaper detail: the author page and the video fetched for a share.
 */
public class PaperListDetailHelper {

    public static void openAuthorPage(Activity activity, long userId, int position, int requestCode) {
        ProfileUserActivity.startForResult(activity, userId, position, 0, requestCode);
    }

    /**
     * Fetches the video at url for a share; the share follows its finish event.
     */
    public static void shareToPlatform(Context context, String url, String id, String name) {
        DownloadService.startDownload(context, VideoTarget.class, url, id, name);
    }
}

package nav.route;

import android.app.Activity;
import android.content.Context;

import com.rendatia.android.livephoto.ui.profile.ProfileUserActivity;
import com.syvitia.app.framework.service.download.DownloadService;
import com.syvitia.im.core.module.model.ShareSdkInfo;
import com.syvitia.im.core.module.model.WallpaperEntry;

import app.live.photo.core.ui.download.VideoTarget;
import app.live.photo.core.ui.download.WallpaperTarget;

/**
 * Helpers of the paged wallpaper detail: the same as the detail screen's (base.router), with the
 * list's own download classes, the author page and the share.
 */
public class RxSchedulers {

    public static String paperFirstCaches(Context context) {
        return base.router.RxSchedulers.getRecommendListJson(context);
    }

    public static String paperSecondCaches(Context context) {
        return base.router.RxSchedulers.getNewListJson(context);
    }

    public static String paperDefaultCaches(Context context) {
        return base.router.RxSchedulers.getOtherListJson(context);
    }

    public static void openAuthorPage(Activity activity, long userId, int position, int requestCode) {
        ProfileUserActivity.startForResult(activity, userId, position, 0, requestCode);
    }

    public static void openPaperOption(Activity activity, long paperId, long commentId, int requestCode) {
        base.router.RxSchedulers.openReport(activity, paperId, commentId, requestCode);
    }

    public static void startPaperDownload(Activity activity, WallpaperEntry entry) {
        base.router.RxSchedulers.downloadPaper(activity, entry, WallpaperTarget.class);
    }

    /**
     * Fetches the video at url for a share; the share follows its finish event.
     */
    public static void shareToPlatform(Context context, String url, String id, String name) {
        DownloadService.startDownload(context, VideoTarget.class, url, id, name);
    }

    public static void openRecommend(Activity activity, long paperId) {
        base.router.RxSchedulers.setPaper(activity, paperId);
    }

    public static int shareWithCallback(Activity activity, String title, int platform, ShareSdkInfo info, share.sdk.RxSchedulers.ShareListener listener) {
        return share.sdk.RxSchedulers.share(activity, title, platform, info, listener);
    }

    public static void handleShareResult(int shareId) {
        share.sdk.RxSchedulers.release(shareId);
    }
}

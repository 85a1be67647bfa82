package base.rx;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.bumptech.glide.request.RequestListener;

import com.syvitia.im.core.module.model.PaperImageInfo;
import com.syvitia.im.core.module.model.WallpaperEntry;
import com.syvitia.imageshow.ImageShow;

import app.billing.AppPrefs;

/**
 * The cover preload and the cached recommended list of the wallpaper detail.
 */
public class PaperDetailCache {

    /**
     * Fetches the paper's large cover into the image cache ahead of showing it; the listener,
     * which may be null, hears how the fetch ends.
     */
    public static void preload(Context context, WallpaperEntry entry, RequestListener<Drawable> listener) {
        PaperImageInfo cover = entry.getBigCover();
        if (cover != null && !TextUtils.isEmpty(cover.getUrl())) {
            ImageShow.getInstance().downloadImage(context, cover.getUrl(), listener);
        }
    }

    /**
     * The JSON list of wallpaper ids kept for the user's recommendations, or "" when none is kept.
     */
    public static String loadCache(Context context, long userId) {
        return AppPrefs.getString2(context, "key_paper_recommend_list_" + userId, "");
    }
}

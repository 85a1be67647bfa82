/*
 * Click handler for a published wallpaper's status badge. When a network is available and the
 * status is 4 or 6, it reads the stored app info JSON and opens the browser screen with that
 * info's wallpaper not-pass reason.
 */
package app.setting.viewholder;

import android.view.View;

import com.rendatia.android.livephoto.ui.browser.BrowserWebActivity;
import com.syvitia.im.core.module.model.AppInfo;
import com.syvitia.im.core.module.model.WallpaperEntry;
import com.syvitia.im.core.utils.GsonUtil;

import app.billing.AppPrefs;
import app.common.CommonUtil;

class PaperStatusClickListener implements View.OnClickListener {
    private final PublishPaperHolder holder;
    private final WallpaperEntry entry;

    public PaperStatusClickListener(PublishPaperHolder holder, WallpaperEntry entry) {
        this.holder = holder;
        this.entry = entry;
    }

    @Override
    public void onClick(View v) {
        // Without a network the tap does nothing and shows no message.
        if (!CommonUtil.isNetworkAvailable(holder.itemView.getContext())) {
            return;
        }
        if (entry.getStatus() == 4 || entry.getStatus() == 6) {
            String appInfoStr = AppPrefs.getAppInfo(holder.itemView.getContext());
            // Any exception in parsing or starting ends the click with nothing opened. This
            // includes the case where no app info is stored, because Gson returns null for a null
            // string.
            try {
                AppInfo appInfo = GsonUtil.gson.fromJson(appInfoStr, AppInfo.class);
                BrowserWebActivity.start2(holder.itemView.getContext(), "", appInfo.getWallpaperNotPassReason(), true);
            } catch (Exception e) {

            }
        }
    }
}

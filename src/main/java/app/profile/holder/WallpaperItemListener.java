/*
 * Handles taps on a profile wallpaper cell. It holds the position and content captured at bind
 * time and passes them to the holder's listener as an item click. When that listener is null, the
 * tap does nothing.
 */
package app.profile.holder;

import android.view.View;

import com.syvitia.im.core.module.model.ContentListInfo;

public class WallpaperItemListener implements View.OnClickListener {

    public final WallpaperViewHolder viewHolder;
    public final int position;
    public final ContentListInfo contentInfo;

    public WallpaperItemListener(WallpaperViewHolder holder, int position, ContentListInfo content) {
        this.viewHolder = holder;
        this.position = position;
        this.contentInfo = content;
    }

    @Override
    public void onClick(View v) {
        if (WallpaperViewHolder.getListener(viewHolder) != null) {
            WallpaperViewHolder.getListener(viewHolder).onItemClick(position, contentInfo);
        }
    }
}

/*
 * SearchClassViewHolder.bindData attaches this click handler to the wallpaper frame; it forwards
 * the bound position and item to the holder's SearchClassAdapter listener.
 */
package app.search.holders;

import android.view.View;

import com.syvitia.im.core.module.model.ContentListInfo;

/**
 * 壁纸点击事件监听
 */
public class WallpaperClickListener implements View.OnClickListener {
    public final SearchClassViewHolder holder;
    public final int position;
    public final ContentListInfo info;

    public WallpaperClickListener(SearchClassViewHolder holder, int position, ContentListInfo info) {
        this.holder = holder;
        this.position = position;
        this.info = info;
    }

    @Override
    public void onClick(View view) {
        // The listener is looked up on each tap through the static accessor; a null listener means
        // the tap is ignored.
        if (SearchClassViewHolder.getListener(holder) != null) {
            SearchClassViewHolder.getListener(holder).onItemClick(position, info);
        }
    }
}

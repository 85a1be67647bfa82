/*
 * SearchGridVideoViewHolder.bindData attaches this click handler to each wallpaper cell; it hands
 * the bound position and list item to the holder's listener.
 */
package app.search.holders;

import android.view.View;

import com.syvitia.im.core.module.model.ContentListInfo;

/**
 * 壁纸点击事件监听
 */
public class GridVideoClickListener implements View.OnClickListener {
    public final SearchGridVideoViewHolder holder;
    public final int position;
    public final ContentListInfo info;

    public GridVideoClickListener(SearchGridVideoViewHolder holder, int position, ContentListInfo info) {
        this.holder = holder;
        this.position = position;
        this.info = info;
    }

    @Override
    public void onClick(View view) {
        // The listener is fetched from the holder on each tap, so a later change to the holder's
        // public field is seen, and a null listener skips the call.
        if (SearchGridVideoViewHolder.getListener(holder) != null) {
            SearchGridVideoViewHolder.getListener(holder).onItemClick(position, info);
        }
    }
}

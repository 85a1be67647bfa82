/*
 * Click handler for a recommendation strip tile that keeps the position and item from bind time
 * and, on a tap, forwards them to the holder's listener as it is at that moment, doing nothing
 * when it is null.
 */
package app.search.holders;

import android.view.View;

import com.syvitia.im.core.module.model.ContentListInfo;

public class ListItemClickListener implements View.OnClickListener {
    public final ListItemViewHolder holder;
    public final int position;
    public final ContentListInfo info;

    public ListItemClickListener(ListItemViewHolder holder, int position, ContentListInfo info) {
        this.holder = holder;
        this.position = position;
        this.info = info;
    }

    @Override
    public void onClick(View view) {
        if (ListItemViewHolder.getListener(holder) != null) {
            ListItemViewHolder.getListener(holder).onItemClick(position, info);
        }
    }
}

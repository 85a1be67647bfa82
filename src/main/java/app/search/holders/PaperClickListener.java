/*
 * Click handler for a wallpaper search result that stores the bound position and item and, on a
 * tap, passes them to the holder's current listener through onItemClick if one is set.
 */
package app.search.holders;

import android.view.View;

import com.syvitia.im.core.module.model.ContentListInfo;

public class PaperClickListener implements View.OnClickListener {
    public final PaperViewHolder holder;
    public final int position;
    public final ContentListInfo info;

    public PaperClickListener(PaperViewHolder holder, int position, ContentListInfo info) {
        this.holder = holder;
        this.position = position;
        this.info = info;
    }

    @Override
    public void onClick(View view) {
        if (PaperViewHolder.getListener(holder) != null) {
            PaperViewHolder.getListener(holder).onItemClick(position, info);
        }
    }
}

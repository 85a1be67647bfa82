/*
 * Click handler for a search tag row that holds the bound position and tag and, on a tap, forwards
 * them to the holder's current listener if it is not null.
 */
package app.search.holders;

import android.view.View;

import com.syvitia.im.core.module.model.SearchTagInfo;

public class TagClickListener implements View.OnClickListener {
    public final TagViewHolder holder;
    public final int position;
    public final SearchTagInfo info;

    public TagClickListener(TagViewHolder holder, int position, SearchTagInfo info) {
        this.holder = holder;
        this.position = position;
        this.info = info;
    }

    @Override
    public void onClick(View view) {
        if (TagViewHolder.getListener(holder) != null) {
            TagViewHolder.getListener(holder).onItemClick(position, info);
        }
    }
}

/*
 * Forwards a click on a search-tag row to the PublishTagViewHolder listener, passing the position
 * and the PublishTagItemInfo captured at bind time.
 */
package app.publish.holder;

import android.view.View;

import com.syvitia.im.core.module.model.PublishTagItemInfo;

public class PublishTagClickListener implements View.OnClickListener {

    public final PublishTagViewHolder holder;
    public final int position;
    public final PublishTagItemInfo info;

    public PublishTagClickListener(PublishTagViewHolder holder, int position, PublishTagItemInfo info) {
        this.holder = holder;
        this.position = position;
        this.info = info;
    }

    @Override
    public void onClick(View view) {
        // The listener is looked up on each click; if it is null the click is ignored.
        if (PublishTagViewHolder.getItemListener(holder) != null) {
            PublishTagViewHolder.getItemListener(holder).onItemClick(position, info);
        }
    }

}

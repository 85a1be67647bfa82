/*
 * Forwards a click on a template card to the TemplatePaperHolder's item listener, passing the
 * position and TemplateListInfo captured when TemplatePaperHolder.bind created this listener.
 */
package app.publish.holder;

import android.view.View;

import com.syvitia.im.core.module.model.TemplateListInfo;

public class TemplateListClickListener implements View.OnClickListener {
    public final TemplatePaperHolder holder;
    public final int position;
    public final TemplateListInfo item;

    public TemplateListClickListener(TemplatePaperHolder holder, int position, TemplateListInfo item) {
        this.holder = holder;
        this.position = position;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        // Fetched at click time rather than stored, so a missing listener simply ignores the
        // click.
        if (TemplatePaperHolder.getItemListener(holder) != null) {
            TemplatePaperHolder.getItemListener(holder).onItemClick(position, item);
        }
    }
}

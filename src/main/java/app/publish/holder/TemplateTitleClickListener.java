/*
 * Sends a click on a template title to the TemplateEditHolder listener via onItemTextClick, the
 * callback TemplateNameClickListener also uses, with the position and info.
 */
package app.publish.holder;

import android.view.View;

import com.syvitia.im.core.module.model.TemplateParamInfo;

public class TemplateTitleClickListener implements View.OnClickListener {

    public final TemplateEditHolder holder;
    public final int position;
    public final TemplateParamInfo info;

    public TemplateTitleClickListener(TemplateEditHolder holder, int position, TemplateParamInfo info) {
        this.holder = holder;
        this.position = position;
        this.info = info;
    }

    @Override
    public void onClick(View view) {
        // Skipped when the holder's listener is null when the click arrives.
        if (TemplateEditHolder.getItemListener(holder) != null) {
            TemplateEditHolder.getItemListener(holder).onItemTextClick(position, info);
        }
    }
}

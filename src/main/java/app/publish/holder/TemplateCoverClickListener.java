/*
 * Sends a click on a template parameter's cover image to the TemplateEditHolder listener as
 * onItemImageClick, with the bound position and TemplateParamInfo.
 */
package app.publish.holder;

import android.view.View;

import com.syvitia.im.core.module.model.TemplateParamInfo;

public class TemplateCoverClickListener implements View.OnClickListener {

    public final TemplateEditHolder holder;
    public final int position;
    public final TemplateParamInfo info;

    public TemplateCoverClickListener(TemplateEditHolder holder, int position, TemplateParamInfo info) {
        this.holder = holder;
        this.position = position;
        this.info = info;
    }

    @Override
    public void onClick(View view) {
        // The listener is fetched at click time; when it is null nothing happens.
        if (TemplateEditHolder.getItemListener(holder) != null) {
            TemplateEditHolder.getItemListener(holder).onItemImageClick(position, info);
        }
    }
}

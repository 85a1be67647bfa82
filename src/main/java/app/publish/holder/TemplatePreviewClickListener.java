/*
 * Sends a click on a template preview to the TemplateEditHolder listener through onItemImageClick,
 * the same callback TemplateCoverClickListener uses, with the position and TemplateParamInfo.
 */
package app.publish.holder;

import android.view.View;

import com.syvitia.im.core.module.model.TemplateParamInfo;

public class TemplatePreviewClickListener implements View.OnClickListener {

    public final TemplateEditHolder holder;
    public final int position;
    public final TemplateParamInfo info;

    public TemplatePreviewClickListener(TemplateEditHolder holder, int position, TemplateParamInfo info) {
        this.holder = holder;
        this.position = position;
        this.info = info;
    }

    @Override
    public void onClick(View view) {
        // Ignored when the holder has no listener at the moment of the click.
        if (TemplateEditHolder.getItemListener(holder) != null) {
            TemplateEditHolder.getItemListener(holder).onItemImageClick(position, info);
        }
    }
}

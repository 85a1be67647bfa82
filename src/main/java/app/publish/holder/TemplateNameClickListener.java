/*
 * Sends a click on a template parameter's name to the TemplateEditHolder listener as
 * onItemTextClick, carrying the position and TemplateParamInfo.
 */
package app.publish.holder;

import android.view.View;

import com.syvitia.im.core.module.model.TemplateParamInfo;

public class TemplateNameClickListener implements View.OnClickListener {

    public final TemplateEditHolder holder;
    public final int position;
    public final TemplateParamInfo info;

    public TemplateNameClickListener(TemplateEditHolder holder, int position, TemplateParamInfo info) {
        this.holder = holder;
        this.position = position;
        this.info = info;
    }

    @Override
    public void onClick(View view) {
        // A null listener on the holder makes the click a no-op; the info passed is the object
        // captured at bind time.
        if (TemplateEditHolder.getItemListener(holder) != null) {
            TemplateEditHolder.getItemListener(holder).onItemTextClick(position, info);
        }
    }

}

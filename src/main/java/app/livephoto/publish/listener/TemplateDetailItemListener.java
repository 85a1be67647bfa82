/*
 * Routes taps on template parameters to their editors. Image parameters open EditImageActivity and
 * text parameters open EditTextActivity, each after an analytics event is logged through Agent.
 */
package app.livephoto.publish.listener;

import com.rendatia.android.livephoto.ui.publish.EditImageActivity;
import com.rendatia.android.livephoto.ui.publish.EditTextActivity;
import com.rendatia.android.livephoto.ui.publish.TemplateDetailActivity;
import com.rendatia.android.livephoto.ui.publish.adapter.TemplateDetailAdapter;
import com.syvitia.im.core.module.model.TemplateParamInfo;
import com.syvitia.im.core.utils.GsonUtil;

import app.stats.Agent;

public class TemplateDetailItemListener implements TemplateDetailAdapter.IItemListener {

    private final TemplateDetailActivity activity;

    public TemplateDetailItemListener(TemplateDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemImageClick(int position, TemplateParamInfo item) {
        // Any exception from logging or launching is swallowed, leaving the detail screen as it
        // was. The value 100 is passed to startEditImage along with the parameter and the template
        // source.
        try {
            Agent.instance.onEvent("07010304");
            EditImageActivity.startEditImage(activity, item, TemplateDetailActivity.getTemplateSource(activity), 100);
        } catch (Exception e) {
        }
    }

    @Override
    public void onItemTextClick(int position, TemplateParamInfo item) {
        try {
            Agent.instance.onEvent("07010305");
            // The text editor receives the parameter as a Gson JSON string rather than the object
            // itself, plus the same template source used for images.
            EditTextActivity.start(activity, GsonUtil.gson.toJson(item), TemplateDetailActivity.getTemplateSource(activity));
        } catch (Exception e) {
        }
    }

}

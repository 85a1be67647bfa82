/*
 * Passes the share dialog's choice, the share type and its ShareSdkInfo, unchanged to the template
 * detail screen's share method.
 */
package app.livephoto.publish.listener;

import com.rendatia.android.livephoto.ui.home.DialogShareDialog;
import com.rendatia.android.livephoto.ui.publish.TemplateDetailActivity;
import com.syvitia.im.core.module.model.ShareSdkInfo;

public class TemplateDetailShareListener implements DialogShareDialog.IDialogListener {
    final TemplateDetailActivity activity;

    public TemplateDetailShareListener (TemplateDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOkClick(int mType, ShareSdkInfo shareSdkInfo) {
        activity.share(mType, shareSdkInfo);
    }

}

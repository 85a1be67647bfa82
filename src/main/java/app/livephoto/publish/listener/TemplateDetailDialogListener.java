/*
 * Cancel stores a preference flag through AppPrefs.setSetNotTipLowMemory with the value 200, while
 * OK starts rendering only if the activity's permission check passes.
 */
package app.livephoto.publish.listener;

import com.rendatia.android.livephoto.ui.home.DialogConfirmCancelDialog;
import com.rendatia.android.livephoto.ui.publish.TemplateDetailActivity;

import app.billing.AppPrefs;

public class TemplateDetailDialogListener implements DialogConfirmCancelDialog.IDialogListener {

    private final TemplateDetailActivity activity;

    public TemplateDetailDialogListener(TemplateDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancelClick() {
        AppPrefs.setSetNotTipLowMemory(activity, 200, true);
    }

    @Override
    public void onOkClick() {
        // If checkPermission(true) returns false, this click renders nothing.
        if (activity.checkPermission(true))
            TemplateDetailActivity.startRender(activity);
    }

}

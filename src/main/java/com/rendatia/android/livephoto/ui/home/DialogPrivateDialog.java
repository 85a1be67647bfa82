/*
 * Holds the views and activity for a private-notice dialog; confirming dismisses the Dialog and
 * starts a storage permission request.
 */
package com.rendatia.android.livephoto.ui.home;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.syvitia.im.core.module.model.AppInfo;

import app.paper.detail.NotificationSettingsTask;
import app.billing.StoragePermissionRequester;

public class DialogPrivateDialog {

    public Dialog dialog;
    public TextView firstText;
    public TextView secondText;
    public TextView titleView;
    public TextView okButton;
    public Activity mContext;
    public AppInfo appInfo;


    /**
     * Requires dialog to be set already and the view's context to be an Activity, because the
     * dialog is dismissed and the context cast without any checks. The request receives a
     * NotificationSettingsTask built from this dialog, the view and that context.
     */
    public void onConfirmClick(View view) {
        Context context = view.getContext();
        dialog.dismiss();
        new StoragePermissionRequester().requestStoragePermission((Activity) context, new NotificationSettingsTask(this, view, context));
    }

    public interface IDialogListener {
        void onOkClick();
    }

    public DialogPrivateDialog(Activity context, String title) {
        this.mContext = context;
    }

}

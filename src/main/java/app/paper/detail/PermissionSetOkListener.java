/*
 * OK-button handler for DialogPermissionSetDialog: it notifies the dialog's listener if one is
 * set, then dismisses the dialog either way.
 */
package app.paper.detail;

import android.view.View;

import com.rendatia.android.livephoto.ui.home.DialogPermissionSetDialog;

public class PermissionSetOkListener implements View.OnClickListener {

    private final DialogPermissionSetDialog permissionDialog;

    public PermissionSetOkListener(DialogPermissionSetDialog permissionDialog){
        this.permissionDialog = permissionDialog;
    }

    @Override
    public void onClick(View v) {
        // The listener runs before dismiss, so it is called while the dialog is still showing.
        if (permissionDialog.listener != null) {
            permissionDialog.listener.onOkClick();
        }
        permissionDialog.dialog.dismiss();
    }

}

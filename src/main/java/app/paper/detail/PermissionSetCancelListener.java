/*
 * Cancel-button handler for DialogPermissionSetDialog: it only dismisses the dialog and does not
 * notify the dialog's listener.
 */
package app.paper.detail;

import android.view.View;

import com.rendatia.android.livephoto.ui.home.DialogPermissionSetDialog;

public class PermissionSetCancelListener implements View.OnClickListener {

    private final DialogPermissionSetDialog permissionDialog;

    public PermissionSetCancelListener(DialogPermissionSetDialog permissionDialog){
        this.permissionDialog = permissionDialog;
    }

    @Override
    public void onClick(View v) {
        permissionDialog.dialog.dismiss();
    }
}

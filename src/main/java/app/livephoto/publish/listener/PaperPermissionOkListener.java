/*
 * When the user accepts the permission dialog, it asks SelectPaperFragment to request the
 * recording permissions through callRequestRecordPermissions.
 */
package app.livephoto.publish.listener;

import com.rendatia.android.livephoto.ui.home.DialogPermissionSetDialog;
import com.rendatia.android.livephoto.ui.publish.SelectPaperFragment;

public class PaperPermissionOkListener implements DialogPermissionSetDialog.IDialogListener {
    public final SelectPaperFragment fragment;

    public PaperPermissionOkListener(SelectPaperFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onOkClick() {
        SelectPaperFragment.callRequestRecordPermissions(fragment);
    }
}

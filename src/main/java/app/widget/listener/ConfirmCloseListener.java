/*
 * Click handler attached to the confirmation prompt that ProgressDialogClickListener shows before
 * an early close. It dismisses both the prompt and the progress dialog, then reports the progress
 * dialog's resultShown and isSuccess flags to its close listener, if one is set.
 */
package app.widget.listener;

import android.app.Dialog;
import android.content.DialogInterface;

import com.rendatia.android.livephoto.ui.widget.ProgressDialogWithAd;

public final class ConfirmCloseListener implements DialogInterface.OnClickListener {

    public final ProgressDialogWithAd dialogWithAd;
    public final Dialog dialog;

    @Override
    public final void onClick(DialogInterface dialogInterface, int v) {
        dialogInterface.dismiss();
        dialog.dismiss();
        ProgressDialogWithAd params = this.dialogWithAd;
        ProgressDialogWithAd.OnDialogCloseListener listener = params.closeListener;
        if (listener != null) {
            listener.onClose(params.resultShown, params.isSuccess);
        }
    }

    public ConfirmCloseListener(Dialog dialog,ProgressDialogWithAd dialogWithAd) {
        this.dialog = dialog;
        this.dialogWithAd = dialogWithAd;
    }
}

/*
 * Click handler for a progress dialog's close control. When the result is already shown, it
 * dismisses the dialog and reports resultShown and isSuccess to the close listener. Otherwise it
 * first shows a confirmation prompt, and ConfirmCloseListener finishes the close from that prompt.
 */
package app.widget.listener;

import android.app.Dialog;
import android.view.View;

import com.rendatia.android.livephoto.ui.widget.ProgressDialogWithAd;
import com.syvitia.language.R;

import app.common.CommonUtil;

public final class ProgressDialogClickListener implements View.OnClickListener {
    public final ProgressDialogWithAd dialogWithAd;

    public ProgressDialogClickListener(ProgressDialogWithAd dialogWithAd) {
        this.dialogWithAd = dialogWithAd;
    }

    @Override
    public final void onClick(View v) {
        final ProgressDialogWithAd params = this.dialogWithAd;
        Dialog dialog = params.dialog;
        // Clicks are ignored when there is no dialog or it is not showing, so a repeat tap after
        // dismissal does nothing.
        if (dialog == null || !dialog.isShowing()) {
            return;
        }
        if (params.resultShown) {

            dialog.dismiss();
            ProgressDialogWithAd.OnDialogCloseListener listener = params.closeListener;
            if (listener != null) {
                listener.onClose(params.resultShown, params.isSuccess);
            }

        } else {

            // Video downloads get a different warning text; both branches attach the same
            // ConfirmCloseListener and no cancel action.
            if (params.isVideo) {
                CommonUtil.showDialogByResource(params.activity, R.string.lp_txt_video_tips_download4,
                        R.string.btn_ok,
                        R.string.lp_comment_button_cancel,
                        new ConfirmCloseListener(dialog,dialogWithAd),
                        null).show();
            }

            else {

                CommonUtil.showDialogByResource(params.activity, R.string.lp_txt_video_tips_discontinue,
                        R.string.btn_ok,
                        R.string.lp_comment_button_cancel,
                        new ConfirmCloseListener(dialog,dialogWithAd),
                        null).show();

            }

        }
    }
}

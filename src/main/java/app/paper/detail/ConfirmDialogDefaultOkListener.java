/*
 * Closes a confirm dialog from its OK button. The dialog's primary listener runs only when the
 * button type is anything other than 3.
 */
package app.paper.detail;

import android.view.View;

import com.rendatia.android.livephoto.ui.home.DialogConfirmDialog;

/**
 * 默认确认对话框确认按钮的点击监听器。
 */
public class ConfirmDialogDefaultOkListener implements View.OnClickListener {

    public final DialogConfirmDialog dialog;

    public ConfirmDialogDefaultOkListener(DialogConfirmDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // With button type 3 the click skips the listener and only dismisses; any other type, for
        // example 1, calls onOkClick first.
        if (DialogConfirmDialog.getButtonType(dialog) != 3) {
            if (DialogConfirmDialog.getListener(dialog) != null) {
                DialogConfirmDialog.getListener(dialog).onOkClick();
            }
        }
        // Dismissal happens on every click, whether or not a listener ran.
        DialogConfirmDialog.getDialog(dialog).dismiss();
    }

}

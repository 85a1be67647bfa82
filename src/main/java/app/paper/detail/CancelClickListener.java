/*
 * Closes a confirm/cancel dialog from its cancel button. If the wrapped dialog has a listener,
 * onCancelClick is called first. The dialog is dismissed on every click, and no button type is
 * checked.
 */
package app.paper.detail;

import android.view.View;

import com.rendatia.android.livephoto.ui.home.DialogConfirmCancelDialog;

/**
 * 取消按钮的点击监听器。
 */
public class CancelClickListener implements View.OnClickListener {
    
    public final DialogConfirmCancelDialog dialog;
    
    public CancelClickListener(DialogConfirmCancelDialog dialog) {
        this.dialog = dialog;
    }
    
    @Override
    public void onClick(View view) {
        if (DialogConfirmCancelDialog.getListener(dialog) != null) {
            DialogConfirmCancelDialog.getListener(dialog).onCancelClick();
        }
        DialogConfirmCancelDialog.getDialog(dialog).dismiss();
    }
    
}

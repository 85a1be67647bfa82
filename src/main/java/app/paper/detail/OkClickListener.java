/*
 * Closes a confirm/cancel dialog from its OK button. The dialog and its listener are read through
 * static accessors on the wrapped dialog.
 */
package app.paper.detail;

import android.view.View;

import com.rendatia.android.livephoto.ui.home.DialogConfirmCancelDialog;

/**
 * 确认按钮的点击监听器。
 *
 * <p>调用 listener 后关闭对话框；若按钮类型为 3 则不触发 listener。</p>
 */
public class OkClickListener implements View.OnClickListener {
    
    public final DialogConfirmCancelDialog dialog;
    
    public OkClickListener(DialogConfirmCancelDialog dialog) {
        this.dialog = dialog;
    }
    
    @Override
    public void onClick(View view) {
        if (DialogConfirmCancelDialog.getButtonType(dialog) != 3) {
            if (DialogConfirmCancelDialog.getListener(dialog) != null) {
                DialogConfirmCancelDialog.getListener(dialog).onOkClick();
            }
        }
        // Dismissal runs on every click, including button type 3, where the listener is skipped.
        DialogConfirmCancelDialog.getDialog(dialog).dismiss();
    }
    
}

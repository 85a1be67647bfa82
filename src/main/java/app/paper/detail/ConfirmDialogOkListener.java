/*
 * Handles the OK button of a confirm dialog, calling up to two callbacks before closing. The
 * primary listener fires only for button type 3.
 */
package app.paper.detail;

import android.view.View;

import com.rendatia.android.livephoto.ui.home.DialogConfirmDialog;

/**
 * 确认对话框确认按钮的点击监听器。
 */
public class ConfirmDialogOkListener implements View.OnClickListener {
    
    public final DialogConfirmDialog dialog;
    
    public ConfirmDialogOkListener(DialogConfirmDialog dialog) {
        this.dialog = dialog;
    }
    
    @Override
    public void onClick(View view) {
        // This is the reverse of the default OK listener: type 3 calls the primary listener here,
        // and other types skip it.
        if (DialogConfirmDialog.getButtonType(dialog) == 3) {
            if (DialogConfirmDialog.getListener(dialog) != null) {
                DialogConfirmDialog.getListener(dialog).onOkClick();
            }
        }
        // The second listener runs on every click when it is set, and always after the primary
        // one, whatever the button type.
        if (DialogConfirmDialog.getSecondListener(dialog) != null) {
            DialogConfirmDialog.getSecondListener(dialog).onOkClick();
        }
        DialogConfirmDialog.getDialog(dialog).dismiss();
    }
    
}

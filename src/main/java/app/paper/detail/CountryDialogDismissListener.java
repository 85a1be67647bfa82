/*
 * Dismisses the country dialog's inner dialog when that dialog is present. No option value is sent
 * to any listener, so the click only closes the dialog.
 */
package app.paper.detail;

import android.view.View;

import com.rendatia.android.livephoto.ui.home.DialogCountryDialog;

/**
 * 关闭弹窗按钮的点击监听器。
 */
public class CountryDialogDismissListener implements View.OnClickListener {
    
    public final DialogCountryDialog dialog;
    
    public CountryDialogDismissListener(DialogCountryDialog dialog) {
        this.dialog = dialog;
    }
    
    @Override
    public void onClick(View view) {
        if (DialogCountryDialog.getDialog(dialog) != null) {
            DialogCountryDialog.getDialog(dialog).dismiss();
        }
    }
    
}

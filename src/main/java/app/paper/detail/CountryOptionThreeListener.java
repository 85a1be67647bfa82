/*
 * Reports option 3 from the country dialog and then closes it.
 */
package app.paper.detail;

import android.view.View;

import com.rendatia.android.livephoto.ui.home.DialogCountryDialog;

/**
 * 选项 3 按钮的点击监听器。
 */
public class CountryOptionThreeListener implements View.OnClickListener {
    
    public final DialogCountryDialog dialog;
    
    public CountryOptionThreeListener(DialogCountryDialog dialog) {
        this.dialog = dialog;
    }
    
    @Override
    public void onClick(View view) {
        // The listener is optional; when it is absent the click only dismisses.
        if (DialogCountryDialog.getListener(dialog) != null) {
            DialogCountryDialog.getListener(dialog).onOkClick(3);
        }
        // Unlike the close listeners, this dismiss does not first check the inner dialog for null.
        DialogCountryDialog.getDialog(dialog).dismiss();
    }
    
}

/*
 * Click handler that passes the value 6 to the DialogCountryDialog listener if one is set; the
 * dialog is dismissed whether or not a listener was called.
 */
package app.paper.detail;

import android.view.View;

import com.rendatia.android.livephoto.ui.home.DialogCountryDialog;

public class CountryDialogOkSix implements View.OnClickListener {

    public final DialogCountryDialog dialog;

    public CountryDialogOkSix(DialogCountryDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {

        if (DialogCountryDialog.getListener(dialog) != null) {
            DialogCountryDialog.getListener(dialog).onOkClick(6);
        }

        DialogCountryDialog.getDialog(dialog).dismiss();
    }
}

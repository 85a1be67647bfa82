/*
 * Click handler that passes the value 5 to the listener of a DialogCountryDialog, when it has one,
 * and then dismisses that dialog's underlying dialog whether or not a listener was called.
 */
package app.paper.detail;

import android.view.View;

import com.rendatia.android.livephoto.ui.home.DialogCountryDialog;

public class CountryDialogOkFive implements View.OnClickListener {

    public final DialogCountryDialog dialog;

    public CountryDialogOkFive(DialogCountryDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {

        if (DialogCountryDialog.getListener(dialog) != null) {
            DialogCountryDialog.getListener(dialog).onOkClick(5);
        }

        DialogCountryDialog.getDialog(dialog).dismiss();
    }

}

package ads.testsuite.ui;

import android.content.DialogInterface;
import android.widget.CompoundButton;

import androidx.appcompat.app.AlertDialog;

/**
 * Listener that is invoked when the state of the disclaimer checkbox is toggled.
 */
public class DisclaimerCheckListener implements CompoundButton.OnCheckedChangeListener {
  public final AlertDialog dialog;

  /**
   * The parent is not kept. Only the dialog is needed to reach its button.
   */
  public DisclaimerCheckListener(
      DisclaimerDialogShowListener parent, AlertDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    // The positive button is enabled exactly while the box is checked, and unchecking turns it off
    // again.
    dialog.getButton(DialogInterface.BUTTON_POSITIVE)
        .setEnabled(isChecked);
  }
}

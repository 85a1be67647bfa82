package ads.testsuite.ui;

import android.content.DialogInterface;
import android.widget.CompoundButton;

import b.b.a.j_2;

/**
 * Listener that is invoked when the state of the disclaimer checkbox is toggled.
 */
public class DisclaimerCheckListener implements CompoundButton.OnCheckedChangeListener {
  public final j_2 dialog;

  /**
   * The parent is not kept. Only the dialog is needed to reach its button.
   */
  public DisclaimerCheckListener(
      DisclaimerDialogShowListener parent, j_2 dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    // The positive button is enabled exactly while the box is checked, and unchecking turns it off
    // again.
    dialog.Cb.getButton(DialogInterface.BUTTON_POSITIVE)
        .setEnabled(isChecked);
  }
}

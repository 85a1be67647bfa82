package ads.testsuite.ui;

import android.content.DialogInterface;
import android.widget.CheckBox;

import androidx.appcompat.app.AlertDialog;

import com.google.android.ads.mediationtestsuite.activities.HomeActivity;

/**
 * Listener for events that are trigged by the disclaimer dialog being shown.
 */
public class DisclaimerDialogShowListener implements DialogInterface.OnShowListener {
  public final CheckBox checkBox;

  public DisclaimerDialogShowListener(HomeActivity activity, CheckBox checkBox) {
    this.checkBox = checkBox;
  }

  @Override
  public void onShow(DialogInterface dialogInterface) {
    // The cast throws ClassCastException if this listener is set on any dialog that is not an AlertDialog.
    AlertDialog dialog = (AlertDialog) dialogInterface;
    // Starts disabled, so the positive button cannot be pressed until the checkbox is ticked.
    dialog.getButton(DialogInterface.BUTTON_POSITIVE)
        .setEnabled(false);
    // Attached after disabling, so a box already checked before showing leaves the button off
    // until it is toggled.
    checkBox.setOnCheckedChangeListener(new DisclaimerCheckListener(this, dialog));
  }
}

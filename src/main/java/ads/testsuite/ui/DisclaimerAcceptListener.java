package ads.testsuite.ui;

import android.content.DialogInterface;

import com.google.android.ads.mediationtestsuite.activities.HomeActivity;
import com.google.android.ads.mediationtestsuite.dataobjects.DataStore;

/** Listener to invoke when the user accepts the disclaimer dialog on the home screen. */
public class DisclaimerAcceptListener implements DialogInterface.OnClickListener {

  public DisclaimerAcceptListener(HomeActivity activity) {
    // No-op. No access to activity is needed.
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    // Only the flag is stored. The which argument is not checked, so any button this listener is
    // attached to counts as acceptance.
    DataStore.setDidAcceptDisclaimer(true);
  }
}

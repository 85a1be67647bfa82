/*
 * Handles whichever dialog button it is attached to on the ad unit detail screen by calling
 * AdUnitDetailActivity.f for the activity. The pressed button's id is ignored.
 */
package ads.testsuite.ui;

import android.content.DialogInterface;

import com.google.android.ads.mediationtestsuite.activities.AdUnitDetailActivity;

/** Dialog button listener for the ad unit detail screen. */
public class DialogConfirmListener implements DialogInterface.OnClickListener {

  public final AdUnitDetailActivity activity;

  public DialogConfirmListener(AdUnitDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    AdUnitDetailActivity.f(activity);
  }
}

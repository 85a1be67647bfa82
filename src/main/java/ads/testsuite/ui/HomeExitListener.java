package ads.testsuite.ui;

import android.content.DialogInterface;

import com.google.android.ads.mediationtestsuite.activities.HomeActivity;

/**
 * Listener that finishes the home screen when its dialog button is clicked.
 */
public class HomeExitListener implements DialogInterface.OnClickListener {
  public final HomeActivity activity;

  public HomeExitListener(HomeActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    // The which argument is ignored, so any button this listener is attached to closes the screen.
    activity.finish();
  }
}

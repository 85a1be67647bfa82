/*
 * Sets the toolbar to GONE once the animation it listens to ends. The toolbar stays visible and
 * keeps its layout space while the animation plays.
 */
package ads.testsuite.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

 /** Hides the toolbar once the animation ends. */
  public class ToolbarHideListener extends AnimatorListenerAdapter {

    public final Toolbar toolbar;

    public ToolbarHideListener(Toolbar toolbar) {
      this.toolbar = toolbar;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
      toolbar.setVisibility(View.GONE);
    }
  }

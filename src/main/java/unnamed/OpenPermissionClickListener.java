/*
 * Click handler that forwards a tap to OpenPermissionActivity.onDownloadClicked, either always or
 * only when an AppPrefs flag is set, depending on the kind given at construction.
 */
package unnamed;

import android.view.View;

import com.rendatia.android.livephoto.ui.setting.OpenPermissionActivity;

import app.billing.AppPrefs;

public final class OpenPermissionClickListener implements View.OnClickListener {
  public final int kind;
  /**
   * Stored as Object but cast to OpenPermissionActivity on each click, so it must be that type.
   */
  public final Object activity;

  @Override
  public final void onClick(View view) {
    int kind = this.kind;

    if (kind != 0) {
      if (kind != 1) {
        throw null;
      }
      // Kind 1 forwards the click only when this preference is true; otherwise the tap does
      // nothing.
      boolean isChecked = AppPrefs.isAutorunStartTimestampEnabled((OpenPermissionActivity) activity);
      if (isChecked) {
        OpenPermissionActivity.onDownloadClicked((OpenPermissionActivity) activity);
      }
    } else {
      // Kind 0 forwards every click with no preference check.
      OpenPermissionActivity.onDownloadClicked((OpenPermissionActivity) activity);
    }
  }

  public OpenPermissionClickListener(int kind, Object activity) {
    this.kind = kind;
    this.activity = activity;
  }
}

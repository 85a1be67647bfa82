/*
 * Permission callback that opens the share dialog once every requested permission is granted. It
 * builds the dialog on first use, applies any new share info and shows the dialog. A denied
 * permission does nothing.
 */
package app.paper.detail;

import android.app.Activity;
import android.view.Gravity;

import com.rendatia.android.livephoto.ui.home.DialogShareDialog;
import com.syvitia.im.core.module.model.ShareSdkInfo;

import app.common.CommonUtil;
import app.permission.PermissionCallback;
import app.ui.tracker.ViewUtils;

public class ShareSdkTask extends PermissionCallback {
	public final Activity activity;
	public final ShareSdkInfo shareInfo;
	public final DialogShareDialog owner;

	public ShareSdkTask(final DialogShareDialog owner, final Activity activity, final ShareSdkInfo shareInfo) {
		super();
		this.owner = owner;
		this.activity = activity;
		this.shareInfo = shareInfo;
	}

	@Override
	public void onPermissionDenied(String name) {
	}

	@Override
	public void onAllGranted() {
		// The grant can arrive after the activity has gone, so everything is skipped when the
		// activity is no longer alive.
		if (!ViewUtils.isContextAlive(activity)) {
			return;
		}
		if (DialogShareDialog.getDialog(owner) == null) {
			DialogShareDialog.setDialog(owner, CommonUtil.createGravityDialog(
					DialogShareDialog.getActivity(owner), DialogShareDialog.createView(owner),
					Gravity.BOTTOM));
		}
		// A null shareInfo keeps whatever info the owner already holds.
		if (shareInfo != null) {
			DialogShareDialog.setShareInfo(owner, shareInfo);
		}
		// Button visibility is recomputed after the share info is set, so it reflects the info for
		// this share.
		DialogShareDialog.updateButtonVisibility(owner);
		DialogShareDialog.getDialog(owner).show();
	}
}

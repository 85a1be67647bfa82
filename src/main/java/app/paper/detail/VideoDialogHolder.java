/*
 * Holds the context, dialog and video view shared by a video dialog's listeners, and releases the
 * player when that dialog is dismissed.
 */
package app.paper.detail;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import com.rendatia.android.livephoto.ui.widget.ijk.IjkVideoView;
import com.syvitia.app.framework.wl.ui.BaseActivity;

public class VideoDialogHolder {
	public Context mContext;
	public Dialog dialog;
	public IjkVideoView videoView;
	public VideoDialogHolder(Context context) {
		this.mContext = context;
	}
	public void onDialogDismiss(Activity activity, DialogInterface dialogInterface) {
		// Releasing needs a BaseActivity and an existing view; any other activity, or a null view,
		// skips it.
		if (activity instanceof BaseActivity && videoView != null) {
			videoView.releasePlayer((BaseActivity)activity);
		}
	}
}

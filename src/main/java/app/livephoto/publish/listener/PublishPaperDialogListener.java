/*
 * Reacts to the confirm/cancel dialog of PublishPaperActivity: confirm does nothing, while cancel
 * writes a paper user-tip preference through AppPrefs.
 */
package app.livephoto.publish.listener;

import com.rendatia.android.livephoto.ui.home.DialogConfirmCancelDialog;
import com.rendatia.android.livephoto.ui.publish.PublishPaperActivity;

import app.billing.AppPrefs;

/**
 * 确认/取消弹窗的按钮监听；
 */
public class PublishPaperDialogListener implements DialogConfirmCancelDialog.IDialogListener {
	
	/** 所属页面 */
	public final PublishPaperActivity activity;
	
	/** 构造函数 */
	public PublishPaperDialogListener(PublishPaperActivity activity) {
		this.activity = activity;
	}

	/**
	 * Confirm leaves all state unchanged; only cancel writes.
	 */
	@Override
	public void onOkClick() {
	}

	@Override
	public void onCancelClick() {
		// The values 5 and false go to setPaperUserTip as they stand, with the activity as
		// context.
		AppPrefs.setPaperUserTip(activity, 5, false);
	}

}

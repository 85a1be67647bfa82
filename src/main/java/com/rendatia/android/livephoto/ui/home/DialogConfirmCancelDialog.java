/*
 * Two-button confirmation view: the constructor inflates the shared two-button layout into this
 * RelativeLayout, fills in the title and button texts, and attaches two click listener objects,
 * each handed this view. show() wraps the view in a full-screen Dialog created on first use and
 * reused afterwards. The static getters return an instance's listener, Dialog and button type to
 * code that holds only the view.
 */
package com.rendatia.android.livephoto.ui.home;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rendatia.android.livephoto.R;

import app.paper.detail.CancelClickListener;
import app.paper.detail.OkClickListener;
import app.common.CommonUtil;

/**
 * 用于双按钮确认提示的dialog
 * 
 * 
 */
public class DialogConfirmCancelDialog extends RelativeLayout {
	public IDialogListener listener;
	public TextView cancelButton;
	public TextView okButton;
	public Dialog dialog;
	public TextView titleView;
	public TextView subtitleView;
	public String title;
	public String subtitle;
	public String okText;
	public String cancelText;
	public boolean cancelable = false;
	/**
	 * Stored from the constructor and only read back through getButtonType; this class itself
	 * never branches on it.
	 */
	public int buttonType = 2;

	public interface IDialogListener {
		void onOkClick();
		void onCancelClick();
	}

	/**
	 * Changes only the title alignment; the null check turns it into a no-op if titleView was not
	 * found in the layout.
	 */
	public void setTitleGravity(int gravity) {
		if (titleView != null) {
			titleView.setGravity(gravity);
		}
	}

	/**
	 * 显示dialog
	 */
	public void show() {
		// The Dialog is created once and kept, so repeated show() calls redisplay the same window
		// rather than building new ones.
		if (dialog == null) {
			dialog = CommonUtil.createFullScreenDialog(getContext(), this, true);
		}
		if (cancelable) {
			dialog.setCancelable(false);
		} else {
			dialog.setCancelable(true);
		}
		dialog.show();
	}

	/**
	 * 构建带两个按钮的对话框
	 * 
	 * @param context
	 * @param title
	 *            标题
	 * @param okText
	 *            右按钮文本
	 * @param cancelText
	 *            左按钮文本
	 * @param listener
	 */
	public DialogConfirmCancelDialog(Activity context, String title,String okText, String cancelText, int buttonType,
									 IDialogListener listener) {

		super(context);
		this.listener = listener;
		this.title = title;
		this.cancelText = cancelText;
		this.okText = okText;
		this.buttonType = buttonType;

		View.inflate(getContext(), R.layout.dialog_two_button, this);

		cancelButton = (TextView) findViewById(R.id.txt_common_cancel);
		okButton = (TextView) findViewById(R.id.txt_common_ok);
		titleView = (TextView) findViewById(R.id.txt_two_button_title);
		subtitleView = (TextView) findViewById(R.id.txt_two_button_title_sub);
		// The cancel button starts hidden and appears only when cancelText is non-empty, so
		// passing null or "" gives a single-button dialog.
		cancelButton.setVisibility(GONE);
		if (!TextUtils.isEmpty(cancelText)) {
			cancelButton.setText(cancelText);
			cancelButton.setVisibility(VISIBLE);
		}
		if (!TextUtils.isEmpty(subtitle)) {
			subtitleView.setText(subtitle);
			subtitleView.setVisibility(VISIBLE);
		} else {
			subtitleView.setVisibility(GONE);
		}
		// An empty okText or title leaves the text defined in the layout in place.
		if (!TextUtils.isEmpty(okText)) {
			okButton.setText(okText);
		}
		if (!TextUtils.isEmpty(title)) {
			titleView.setText(title);
		}
		cancelButton.setOnClickListener(new CancelClickListener(this));
		okButton.setOnClickListener(new OkClickListener(this));
	}

	public static IDialogListener getListener(DialogConfirmCancelDialog dialog) {
		return dialog.listener;
	}

	public static Dialog getDialog(DialogConfirmCancelDialog dialog) {
		return dialog.dialog;
	}

	public static int getButtonType(DialogConfirmCancelDialog dialog) {
		return dialog.buttonType;
	}



}

/*
 * Confirmation view with one or two buttons. Its three constructors differ only in which of title,
 * subtitle, button texts and button type they store before calling initView(). initView() inflates
 * the shared two-button layout into this view and applies those stored fields, so every field must
 * be set before it runs. show() wraps the view in a full-screen Dialog created on first use and
 * reused afterwards. The static getters return an instance's listeners, Dialog and button type to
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

import app.paper.detail.ConfirmDialogOkListener;
import app.paper.detail.ConfirmDialogDefaultOkListener;
import app.common.CommonUtil;

/**
 * 用于双按钮确认提示的dialog
 * <p/>
 * 
 */
public class DialogConfirmDialog extends RelativeLayout {
	public IDialogListener listener;
	public IDialogListener secondListener;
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
	 * The default of 2 shows the cancel button, and the title-only constructor keeps that default,
	 * so that form always shows both buttons.
	 */
	public int buttonType = 2;

	public interface IDialogListener {
		void onOkClick();
	}

	public static int getButtonType(DialogConfirmDialog dialog) {
		return dialog.buttonType;
	}

	public static IDialogListener getListener(DialogConfirmDialog dialog) {
		return dialog.listener;
	}

	public static IDialogListener getSecondListener(DialogConfirmDialog dialog) {
		return dialog.secondListener;
	}

	public static Dialog getDialog(DialogConfirmDialog dialog) {
		return dialog.dialog;
	}

	/**
	 * 显示dialog
	 */
	public void show() {
		// Created once and reused, so later show() calls redisplay the same Dialog.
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
	 * @param listener
	 */
	public DialogConfirmDialog(Activity context, String title, IDialogListener listener) {

		super(context);
		this.listener = listener;
		this.title = title;

		initView();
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
	public DialogConfirmDialog(Activity context, String title, String okText, String cancelText, int buttonType,
			IDialogListener listener) {

		super(context);
		this.listener = listener;
		this.title = title;
		this.cancelText = cancelText;
		this.okText = okText;
		this.buttonType = buttonType;

		initView();
	}

	/**
	 * 构建带两个按钮的对话框
	 * 
	 * @param context
	 * @param title
	 *            标题
	 * @param subtitle
	 *            副标题
	 * @param okText
	 *            右按钮文本
	 * @param cancelText
	 *            左按钮文本
	 * @param listener
	 */
	public DialogConfirmDialog(Activity context, String title, String subtitle, String okText, String cancelText,
			int buttonType, IDialogListener listener) {

		super(context);
		this.listener = listener;
		this.title = title;
		this.subtitle = subtitle;
		this.cancelText = cancelText;
		this.okText = okText;
		this.buttonType = buttonType;

		initView();
	}

	/**
	 * Being final, it cannot be overridden, which matters because every constructor calls it
	 * before any subclass fields would be initialised.
	 */
	public final void initView() {
		View.inflate(getContext(), R.layout.dialog_two_button, this);

		cancelButton = (TextView) findViewById(R.id.txt_common_cancel);
		okButton = (TextView) findViewById(R.id.txt_common_ok);
		titleView = (TextView) findViewById(R.id.txt_two_button_title);
		subtitleView = (TextView) findViewById(R.id.txt_two_button_title_sub);
		// Only buttonType 1 hides the cancel button; any other value, such as 2 or 0, shows it.
		// Unlike the cancel-only dialog, visibility here does not depend on cancelText.
		if (buttonType == 1) {
			cancelButton.setVisibility(GONE);
		} else {
			cancelButton.setVisibility(VISIBLE);
		}
		// An empty string keeps the text from the layout, so only non-empty values replace it.
		if (!TextUtils.isEmpty(cancelText)) {
			cancelButton.setText(cancelText);
		}
		// The subtitle line is visible only when a subtitle was passed, and only the
		// seven-argument constructor passes one.
		if (!TextUtils.isEmpty(subtitle)) {
			subtitleView.setText(subtitle);
			subtitleView.setVisibility(VISIBLE);
		} else {
			subtitleView.setVisibility(GONE);
		}
		if (!TextUtils.isEmpty(okText)) {
			okButton.setText(okText);
		}
		if (!TextUtils.isEmpty(title)) {
			titleView.setText(title);
		}
		cancelButton.setOnClickListener(new ConfirmDialogOkListener(this));
		okButton.setOnClickListener(new ConfirmDialogDefaultOkListener(this));
	}




}

package com.syvitia.app.framework.wl.ui.widget;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvitia.app.framework.wl.R;

import app.ui.tracker.ViewUtils;
import app.ui.widget.bridge.ActivityFinishClickListener;

public class TitleBarView extends RelativeLayout {

	/** 标题栏左侧的布局 */
	public final static int titleBarBackLayoutId = R.id.rl_title_bar_back;
	/** 标题栏左侧的布局的按钮 */
	public final static int titleBarBackId = R.id.title_bar_back;
	/** 标题栏标题 */
	public final static int titleBarTitleId = R.id.title_bar_title;
	/** 标题栏右侧的文字按钮 */
	public final static int titleBarRightTextBtnId = R.id.title_bar_right_txt_btn;
	/** 标题栏右侧的图片按钮 */
	public final static int titleBarRightBtnId = R.id.title_bar_right_btn;
	/** 标题栏返回左侧的图片按钮的显示提醒的小红点 */
	public final static int backRedotNotifyId = R.id.back_redot_notify;
	public final static int BACK_LAYOUT_ID = titleBarBackLayoutId;
	public final static int BACK_VIEW_ID = titleBarBackId;
	/** 返回按钮 */
	public View backButton;
	/** 标题栏背景View，改变其背景色或者透明度 */
	public View backgroundView;
	/** 右侧的布局按钮 */
	public View rightImageButton;
	/** 返回文本 */
	public TextView backTextView;
	/** 返回图片 */
	public ImageView backImageView;
	/** 左侧按钮的显示红点 */
	public View leftRedotView;
	/** 左侧显示更新条数 */
	public TextView msgCountView;
	/** 标题栏标题 */
	public TextView titleTextView;
	/** 右侧的文字按钮 */
	public TextView rightTextButton;
	/** 右侧的图片按钮 */
	public ImageView rightImageView;

	public LinearLayout rightLayout;

	public TitleBarView(Context context) {
		super(context);
	}

	public TitleBarView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public TitleBarView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public TitleBarView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
	}

	/**
	 * 从窗口中查找标题栏：先按标题栏id，再按背景View的父布局
	 */
	public static TitleBarView fromWindow(Window window) {
		View w = window.findViewById(R.id.layout_title_bar);
		if (w instanceof TitleBarView) {
			return (TitleBarView) w;
		}

		View bg = window.findViewById(R.id.title_bar_background_view);
		if (bg != null) {
			// Covers a title bar with a different id, found through the parent of its background
			// view.
			ViewParent parent = bg.getParent();
			if (parent instanceof TitleBarView) {
				return (TitleBarView) parent;
			}
		}

		return null;
	}

	/**
	 * 删除titlebar本身的背景
	 */
	public void removeBackgroundView() {
		// Afterwards the alpha, color and background setters do nothing, because they check
		// backgroundView for null.
		if (backgroundView != null) {
			removeView(backgroundView);
			backgroundView = null;
		}
	}

	public View getTitleBarBackBtn() {
		return backButton;
	}

	public View getTitleRightImageBtn() {
		return rightImageButton;
	}

	public TextView getTitleTextView() {
		return titleTextView;
	}

	@Override
	public void onFinishInflate() {
		super.onFinishInflate();

		// Child views are looked up only here, after XML inflation, so every field stays null
		// until then.
		backgroundView = findViewById(R.id.title_bar_background_view);
		backButton = findViewById(titleBarBackLayoutId);
		titleTextView = (TextView) findViewById(titleBarTitleId);
		backImageView = (ImageView) findViewById(titleBarBackId);
		backTextView = (TextView) findViewById(R.id.tv_title_bar_back);
		leftRedotView = findViewById(backRedotNotifyId);
		msgCountView = (TextView) findViewById(R.id.tv_msg_count);
		rightTextButton = (TextView) findViewById(titleBarRightTextBtnId);
		rightImageButton = findViewById(titleBarRightBtnId);
		rightLayout = (LinearLayout) findViewById(R.id.title_bar_right_layout);
		rightImageView = (ImageView) findViewById(R.id.iv_title_bar_right);
	}

	public void showBack() {
		setTitleBackBtnVisibility(View.VISIBLE);
	}

	public void setBackClickFinish(Activity activity) {
		backButton.setOnClickListener(new ActivityFinishClickListener(this, activity));
	}

	public void setBackClickListener(OnClickListener l) {
		backButton.setOnClickListener(l);
	}

	public void setShowTitleLeftRedot(boolean isShow) {
		if (leftRedotView != null) {
			if (isShow) {
				leftRedotView.setVisibility(View.VISIBLE);
			} else {
				leftRedotView.setVisibility(View.GONE);
			}
		}
	}

	public void setTitle(CharSequence title){
		if (titleTextView != null) {
			titleTextView.setText(title);
		}
	}

	/**
	 * 标题栏左侧按钮的图片
	 *
	 * @param resId
	 */
	public void setTitleBackBtnImage(int resId) {
		backImageView.setImageResource(resId);
	}

	/**
	 * 设置左侧布局的可见性
	 *
	 * @param visibility
	 */
	public void setTitleBackBtnVisibility(int visibility) {
		backButton.setVisibility(visibility);
	}

	/**
	 * 标题栏左侧按钮的文本
	 *
	 * @param resId
	 */
	public void setTitleBackText(int resId) {
		// Resource 0 maps to null, which shows the back image instead of text.
		String text = resId == 0 ? null : getContext().getString(resId);
		setTitleBackText(text);
	}

	public void setTitleBackText(String text) {
		// Image and text are exclusive: empty text shows the image, otherwise the text replaces
		// it.
		if (TextUtils.isEmpty(text)) {
			backImageView.setVisibility(View.VISIBLE);
			backTextView.setVisibility(View.GONE);
		} else {
			backImageView.setVisibility(View.GONE);
			backTextView.setText(text);
			backTextView.setVisibility(View.VISIBLE);
		}

	}

	/**
	 * 标题栏左侧按钮的字体颜色
	 *
	 * @param resId
	 */
	public void setTitleBackTextColor(int resId) {
		// Takes a color resource id and resolves it here, unlike setTitleResColor.
		backTextView.setTextColor(getResources().getColor(resId));
	}

	/**
	 * 设置标题栏透明度
	 *
	 * @param alpha 透明度
	 */
	public void setTitleBarAlpha(float alpha) {
		if (backgroundView == null) {
			return;
		}

		Drawable draw = backgroundView.getBackground();
		if (draw == null) {
			return;
		}

		// mutate() keeps the alpha change on this view's drawable instead of drawables that share
		// its state.
		draw = draw.mutate();
		// Alpha is clamped to [0, 1] and scaled to 0..255, e.g. 0.5 gives round(127.5) = 128.
		if (alpha > 1f) {
			alpha = 1f;
		} else if (alpha < 0f) {
			alpha = 0f;
		}

		draw.setAlpha(Math.round(alpha * 255));
	}

	/**
	 * 标题栏背景的资源，只作为整体的背景
	 *
	 * @param resId
	 */
	public void setTitleBarBackgroundResource(int resId) {
		if (backgroundView != null) {
			backgroundView.setBackgroundResource(resId);
		}
	}

	/**
	 * 标题栏背景颜色，只作为整体的背景
	 *
	 * @param color
	 */
	public void setTitleBarColor(int color) {
		if (backgroundView != null) {
			backgroundView.setBackgroundColor(color);
		}
	}

	/**
	 * 设置标题栏的背景图<br>
	 *
	 * @param resId
	 */
	public void setTitleBarResId(int resId) {
		if (backgroundView != null) {
			backgroundView.setBackgroundResource(resId);
		}
	}

	public void setTitleClickListener(OnClickListener l){
		titleTextView.setOnClickListener(l);
	}

	/**
	 * 设置标题栏左侧布局是否可用
	 *
	 * @param enabled
	 */
	public void setTitleLeftEnable(boolean enabled) {
		// A disabled state is shown as half alpha (128 of 255), only when an image is set.
		if (backImageView.getDrawable() != null) {
			if (enabled) {
				ViewUtils.setImageAlphaValue(backImageView, 255);
			} else {
				ViewUtils.setImageAlphaValue(backImageView, 128);
			}
		}

		backButton.setEnabled(enabled);
	}

	public void setTitleMsgCount(int msgCount) {
		// Zero or negative counts hide the view. Positive counts are shown in full with no cap.
		if (msgCount > 0) {
			msgCountView.setVisibility(View.VISIBLE);
			msgCountView.setText(String.valueOf(msgCount));
		} else {
			msgCountView.setVisibility(View.GONE);
		}
	}

	/**
	 * 标题栏的标题颜色
	 *
	 * @param resId
	 */
	public void setTitleResColor(int resId) {
		// The argument goes straight to setTextColor, so it is used as a color value, not resolved
		// as a resource.
		titleTextView.setTextColor(resId);
	}

	/**
	 * 设置右侧布局是否可用
	 *
	 * @param enabled
	 */
	public void setTitleRightEnable(boolean enabled) {
		rightTextButton.setEnabled(enabled);
		if (rightImageView.getDrawable() != null) {
			if (enabled) {
				ViewUtils.setImageAlphaValue(rightImageView, 255);
			} else {
				ViewUtils.setImageAlphaValue(rightImageView, 128);
			}
		}

		rightImageButton.setEnabled(enabled);
	}

	/**
	 * 设置标题栏右侧图片按钮的图片，若为0，执行隐藏
	 *
	 * @param resId
	 */
	public void setTitleRightImage(int resId) {
		// Resource 0 hides the button, and setImageResource(0) clears the image.
		rightImageButton.setVisibility(resId != 0 ? View.VISIBLE : View.GONE);
		rightImageView.setImageResource(resId);
	}

	/**
	 * 设置标题栏右侧图片按钮的事件
	 *
	 * @param listener
	 */
	public void setTitleRightImageBtnClickListener(OnClickListener listener) {
		rightImageButton.setOnClickListener(listener);
	}

	/**
	 * 隐藏或显示标题栏右侧图片按钮
	 *
	 * @param visibility
	 */
	public void setTitleRightImageVisibility(int visibility) {
		rightImageButton.setVisibility(visibility);
	}

	/**
	 * 设置标题栏右侧文本按钮的事件
	 *
	 * @param listener
	 */
	public void setTitleRightTextBtnClickListener(OnClickListener listener) {
		rightTextButton.setOnClickListener(listener);
	}

	/**
	 * 隐藏或显示标题栏右侧文本按钮
	 *
	 * @param visibility
	 */
	public void setTitleRightTextVisibility(int visibility) {
		rightTextButton.setVisibility(visibility);
	}

	public void setRightCustomView(View view) {
		// Any earlier custom view is always removed first. Null only clears it and leaves the
		// built-in right buttons as they were.
		rightLayout.removeAllViews();
		if (view == null) {
			return;
		}

		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
		rightLayout.addView(view, params);

		// A custom view replaces both built-in right buttons.
		rightImageButton.setVisibility(View.GONE);
		rightTextButton.setVisibility(View.GONE);
	}

	/**
	 * Returns the title string, or null for id 0, which also clears the title text.
	 */
	public String setTitle(int id) {
		if (id == 0) {
			if (titleTextView != null) {
				titleTextView.setText(null);
			}

			return null;
		}

		if (titleTextView != null) {
			titleTextView.setText(id);
		}

		return getContext().getString(id);
	}
}

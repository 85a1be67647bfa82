/*
 * Base screen that routes each Activity lifecycle callback to a lazily created presenter, keeps
 * the shared activity stack and frame-rate monitor in step, and owns one reusable progress dialog
 * and a title bar found in setContentView. It also tracks whether the whole app is in the
 * foreground through a shared "is_active" flag in ConfigStore. onResume sets the flag and stamps a
 * start time when the flag is false. onStop, once the app has left the foreground, reports the
 * seconds since that stamp as use time and clears the flag. markFinished runs its cleanup once,
 * whether reached from finish or onDestroy.
 */
package com.syvitia.app.framework.wl.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.fragment.app.FragmentActivity;

import com.syvitia.app.framework.wl.R;
import com.syvitia.app.framework.wl.presenter.ILifePresenter;
import com.syvitia.app.framework.wl.ui.view.IStatusBarTint;
import com.syvitia.app.framework.wl.ui.widget.TitleBarView;
import com.syvitia.im.core.AppCore;
import com.syvitia.im.core.agent.TagDauEvent;
import com.syvitia.im.core.agent.TagLoadEvent;
import com.syvitia.im.core.agent.TagUseTime;
import com.syvitia.im.core.module.system.ConfigMng;
import com.syvitia.imageshow.ImageShow;

import app.image2.ConfigStore;
import app.ui.tracker.ActivityStack;
import app.ui.tracker.FrameRateMonitor;
import app.ui.tracker.ToastUtil;
import app.ui.tracker.ViewUtils;
import app.permission.PermissionManager;
import app.presenter.ModulePresenter;
import app.log.UiLog;
import app.stats.Agent;
import app.common.CommonUtil;

import java.lang.reflect.Field;
import java.util.List;

/**
 * T is the type getPresenter returns; subclasses override createPresenter to supply it, else a
 * ModulePresenter is used.
 */
public abstract class BaseActivity<T extends ILifePresenter> extends FragmentActivity implements IStatusBarTint {
	public ProgressDialog progressDialog;
	public TitleBarView titleBarView;
	/**
	 * Set by markFinished and never reset, so its cleanup runs once even though finish and
	 * onDestroy both call it.
	 */
	public boolean finished = false;
	/**
	 * True when onCreate got no saved state, meaning a fresh start rather than a recreation; it
	 * gates the network tip in shouldSkipLaunch.
	 */
	public boolean initialLaunch = false;
	public ILifePresenter presenter;
	/**
	 * Presenters queued before presenter exists; getPresenter adds each one to the new presenter,
	 * then sets the list to null.
	 */
	public List<ILifePresenter> pendingPresenters;
	/**
	 * Set in onStop from an app-wide check, so false means the whole app went to the background,
	 * not just this screen.
	 */
	public boolean inForeground = true;

	public static void trackEvent(String eventName) {
		Agent.instance.onEvent(eventName);
	}

	public static void reportEvent(String eventName) {
		trackEvent(eventName);
	}

	public static void displayMessage(String message) {
		ToastUtil.showMessage(message);
	}

	/**
	 * Returns true when the network is connected, exactly as shouldSkipLaunch does.
	 */
	public boolean checkNetwork(boolean tipOnReconnect) {
		return shouldSkipLaunch(tipOnReconnect);
	}

	public void setTitleBarVisible(boolean visible) {
		if (titleBarView != null) {
			titleBarView.setVisibility(visible ? android.view.View.VISIBLE : android.view.View.GONE);
		}
	}

	public final boolean isFinished() {
		return finished;
	}

	/**
	 * Runs the onFinish hook, drops pending permission requests for this host and dismisses the
	 * wait dialog; dropping the dialog reference makes a later show build a new one.
	 */
	public final void markFinished() {
		if (!this.finished) {
			this.finished = true;
			onFinish();
			PermissionManager.getInstance().removeRequestsForHost(this);
			showWaitDlgDefault(false);
			progressDialog = null;
		}
	}

	public void onFinish() {
	}

	@Override
	public void attachBaseContext(Context newBase) {
		super.attachBaseContext(newBase);
		// attachBaseContext runs before onCreate, so AppCore is started with the application
		// context before any lifecycle code here.
		if (newBase != null) {
			AppCore.getInstance().start(newBase.getApplicationContext());
		}
	}

	public void showWaitDlgWithDismiss(String msg, boolean on, DialogInterface.OnDismissListener onDismissListener) {
		updateWaitDlg(msg, true, false, on, null, onDismissListener);
	}

	public void showWaitDlgDefaultWithDismiss(boolean on, DialogInterface.OnDismissListener onDismissListener) {
		showWaitDlgWithDismiss(getString(R.string.msg_waiting), on, onDismissListener);
	}

	public void showWaitDlg(String msg, boolean on) {
		updateWaitDlg(msg, true, false, on, null, null);
	}

	/**
	 * The string is resolved only when showing; when hiding, updateWaitDlg takes the dismiss
	 * branch and never reads msg.
	 */
	public void showWaitDlgRes(int id, boolean on) {
		showWaitDlg(on ? getString(id) : null, on);
	}

	public void showWaitDlgDefault(boolean on) {
		showWaitDlgRes(R.string.msg_waiting, on);
	}

	public void showWaitDlgText(boolean on, boolean cancelable) {
		showWaitDlgOptions(getString(R.string.msg_waiting), on, cancelable);
	}

	public void showWaitDlgOptions(String msg, boolean on, boolean cancelable) {
		updateWaitDlg(msg, cancelable, false, on, null, null);
	}

	/**
	 * Returns true when connected; when offline it returns false and shows the tip only if asked
	 * and this is a fresh launch.
	 */
	public boolean shouldSkipLaunch(boolean tipOnReconnect) {
		boolean connected = CommonUtil.isNetworkConnected(this);
		if (connected) return true;
		if (tipOnReconnect && initialLaunch) {
			ToastUtil.showNetworkTip();
		}
		return false;
	}

	@Override
	public void finish() {

		ActivityStack.instance.removeActivity(this);

		super.finish();
		// Cleanup runs here instead of waiting for onDestroy; the finished flag stops the later
		// call in onDestroy from repeating it.
		markFinished();
		// Only finish sends onRecycle; onDestroy sends onDestroy instead, and onDestroy also calls
		// removeActivity again.
		getPresenter().onRecycle();
	}

	public void setUnbindJNIOnPause2(boolean isUnbind) {
		getPresenter().setUnbindJNIOnPause(isUnbind);
	}

	@Override
	public int getStatusBarColorId() {
		return R.color.skin_color_statusbar;
	}

	@Override
	public boolean hasTranslucentStatusBar() {
		return true;
	}

	public TitleBarView getTitleBarView() {
		return titleBarView;
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	public T createPresenter() {
		return null;
	}

	/**
	 * Any lifecycle method may be the first caller, since each goes through here; creation happens
	 * under this activity's lock, with createPresenter tried before the ModulePresenter fallback.
	 */
	public final T getPresenter() {
		if (presenter == null) {
			synchronized (this) {
				if (presenter == null) {
					presenter = createPresenter();
					if (presenter == null) {
						presenter = new ModulePresenter();
					}

					if (pendingPresenters != null) {
						for (ILifePresenter p : pendingPresenters) {
							// Skips a queued presenter that is the one just created, so it is
							// never added to itself.
							if (p != presenter) {
								presenter.addPresenter(p);
							}
						}
						pendingPresenters = null;
					}

				}
			}
		}
		return (T) presenter;
	}

	/**
	 * Subclasses return false to skip the presenter's onDestroy call; finish still sends
	 * onRecycle.
	 */
	public boolean shouldDestroyPresenter() {
		return true;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {


		super.onCreate(savedInstanceState);

		Agent.instance.onEvent(new TagDauEvent("app_launch"));
		Agent.instance.onEvent(new TagDauEvent("all_launch"));
		Agent.instance.onEvent(new TagDauEvent("activity_launch"));
		// onStart also calls onPageStart, so a first start reaches the monitor twice.
		FrameRateMonitor.getInstance().onPageStart(this);

		ActivityStack.instance.pushActivity(this);
		initialLaunch = savedInstanceState == null;

		// The presenter is created here at the latest, after the activity is on the stack and
		// initialLaunch is known.
		getPresenter().onCreate(this, savedInstanceState);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		ActivityStack.instance.removeActivity(this);

		if (shouldDestroyPresenter()) {
			getPresenter().onDestroy();
		}

		// Does nothing when finish already ran it.
		markFinished();
	}

	@Override
	public void onPause() {
		super.onPause();
		getPresenter().onPause();
		CommonUtil.hideKeyboard(getCurrentFocus());
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		PermissionManager.getInstance().onRequestPermissionsResult(permissions, grantResults);
	}

	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);

		getPresenter().onRestoreInstanceState(savedInstanceState);
	}

	@Override
	public void onResume() {
		// super.onResume may throw IllegalArgumentException; it is swallowed only when the trace
		// holds both an isTopOfTask frame and an onResume frame.
		try {
			super.onResume();
		} catch (IllegalArgumentException w) {
			StackTraceElement[] stackTrace = w.getStackTrace();
			if (stackTrace != null) {
				// 找到onResume之上，isTopOfTask这一级的
				boolean isTopOfTask = false;
				boolean onResume = false;
				for (StackTraceElement stackTraceElement : stackTrace) {
					if ("isTopOfTask".equals(stackTraceElement.getMethodName())) {
						isTopOfTask = true;
					} else if ("onResume".equals(stackTraceElement.getMethodName())) {
						onResume = true;
					}
				}
				// If either frame is missing, this is some other failure and the exception
				// propagates unchanged.
				if (!isTopOfTask || !onResume) {
					throw w;
				}

				// 通过反射将 mCalled 置为 true，标记 onResume 已执行
				UiLog.debug(getClass().getSimpleName(), w.toString());
				// Android checks mCalled after onResume and raises SuperNotCalledException when it
				// is false; if the lookup or write fails, only the original trace is printed and
				// the method carries on.
				try {
					Field mCalled = Activity.class.getDeclaredField("mCalled");
					mCalled.setAccessible(true);
					mCalled.set(this, true);
				} catch (IllegalArgumentException e) {
					w.printStackTrace();
				} catch (IllegalAccessException e) {
					w.printStackTrace();
				} catch (NoSuchFieldException e) {
					w.printStackTrace();
				}
			}
		}

		// Runs whether super.onResume returned normally or its exception was swallowed above.
		setStatusBarColorDefault();
		getPresenter().onResume();
		ConfigStore configStore = ConfigMng.getInstance(this);
		// The flag is shared by all screens, so only the first resume after launch, or after
		// onStop cleared it, takes this branch.
		boolean resume = configStore.loadBooleanKey("is_active", false);
		if (!resume) {
			String debug = "isAppOnForeground true";
			UiLog.debugLink(debug);
			ImageShow.getInstance().resumeRequests(this);
			// Stored in seconds, matching the subtraction in onStop.
			long liveTime = CommonUtil.getCurrentTimeSeconds();
			configStore.saveLongKey("live_time", liveTime);
			configStore.saveBooleanKey("is_active", true);
			configStore.commitAsync();
			// 0 is the default when the key is absent, so the "auto" load event fires only when an
			// id is stored.
			long userId = configStore.loadLongKey("account_user_id", 0L);
			if (userId != 0L) {
				TagLoadEvent autoLoad = new TagLoadEvent("auto");
				Agent.instance.onEvent(autoLoad);
			}

		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

		getPresenter().onSaveInstanceState(outState);

	}

	@Override
	public void onStart() {
		FrameRateMonitor.getInstance().onPageStart(this);
		super.onStart();

	}

	@Override
	public void onStop() {
		super.onStop();
		FrameRateMonitor.getInstance().onPageEnd(this);
		// Checks the whole app after this screen stops; only a move to the background runs the
		// block below.
		inForeground = CommonUtil.isAppInForeground(this);

		if (!inForeground) {
			String debug = "isAppOnForeground false";
			UiLog.debugLink(debug);
			ImageShow.getInstance().pauseRequests(this);
			ConfigStore configStore = ConfigMng.getInstance(this);
			try {
				// A missing live_time falls back to now, giving a diff near 0 and usually no
				// report. Example: live_time 1000 and now 1600 give diffTime 600, stored as
				// key_online_time and sent as 600000 ms.
				long liveTime = configStore.loadLongKey("live_time", CommonUtil.getCurrentTimeSeconds());
				long diffTime = CommonUtil.getCurrentTimeSeconds() - liveTime;
				if (diffTime > 0) {
					UiLog.debug("userTimeEvent time: ", "diffTime --" + diffTime);
					configStore.saveLongKey("key_online_time", diffTime);
					TagUseTime onLiveTime = new TagUseTime(diffTime * 1000L);
					Agent.instance.onEvent(onLiveTime);
				}
			} catch (Exception err) {
			}
			configStore.saveBooleanKey("is_active", false);
			// Wall-clock milliseconds, unlike live_time, which is in seconds.
			configStore.saveLongKey("live_back", System.currentTimeMillis());
			configStore.commitAsync();
		}

	}

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);

		// Only this overload looks the bar up; a layout without one leaves titleBarView null and
		// the title helpers fall back to the window title.
		titleBarView = TitleBarView.fromWindow(getWindow());

		if (titleBarView != null && titleBarView.getTitleBarBackBtn() != null) {
			titleBarView.getTitleBarBackBtn().setOnClickListener(v -> onBackPressed());
		}

	}

	@Override
	public void setStatusBarColorDefault() {
		// hasTranslucentStatusBar returns true by default; subclasses that return false leave the
		// status bar color alone.
		if (hasTranslucentStatusBar()) {
			int id = getStatusBarColorId();
			ViewUtils.setStatusBarColor(this, getWindow(), id);
		}
	}

	@Override
	public final void setStatusBarResource(int id) {
		// Any error while applying the color is swallowed.
		try {
			if (hasTranslucentStatusBar()) {
				ViewUtils.setStatusBarColor(this, getWindow(), id);
			}
		} catch (Throwable e) {

		}
	}

	@Override
	public void setStatusBarVisibility(boolean visible) {

	}

	@Override
	public void setTitle(CharSequence title) {
		super.setTitle(title);
		if (titleBarView != null) {
			titleBarView.setTitle(title);
		}
	}

	@Override
	public void setTitle(int titleId) {
		if (titleBarView != null) {
			super.setTitle(titleBarView.setTitle(titleId));
		} else {
			super.setTitle(titleId);
		}
	}

	/**
	 * One dialog is reused across calls; each show resets its cancelable flag, listeners and
	 * message, so a null listener clears an earlier one. Hiding only dismisses it and keeps the
	 * instance.
	 */
	public void updateWaitDlg(String msg, boolean cancelable, boolean newWin, final boolean on,
							  DialogInterface.OnKeyListener onKeyListener, DialogInterface.OnDismissListener onDismissListener) {
		// While the activity is finishing, even a show request falls to the dismiss branch.
		if (on && !isFinishing()) {
			if (progressDialog == null) {
				progressDialog = new ProgressDialog(this);
			}
			progressDialog.setCancelable(cancelable);
			progressDialog.setCanceledOnTouchOutside(false);
			progressDialog.setOnKeyListener(onKeyListener);
			progressDialog.setOnDismissListener(onDismissListener);
			progressDialog.setMessage(msg);
			if (newWin) {
				// Every wrapper here passes newWin as false, so only direct callers reach this
				// window type.
				progressDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
			}
			// Also blocks showing once markFinished has run.
			if (!isFinished()) {
				progressDialog.show();
			}
		} else {
			if (progressDialog != null) {
				progressDialog.dismiss();
			}
		}
	}
}

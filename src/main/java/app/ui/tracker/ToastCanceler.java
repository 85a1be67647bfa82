/*
 * Cancels ToastUtil's current toast and clears its reference; ToastUtil posts it five seconds
 * after each message.
 */
package app.ui.tracker;

import android.widget.Toast;

public final class ToastCanceler implements Runnable {
	@Override
	public void run() {
		Toast tmpToast = ToastUtil.toast;
		if (tmpToast != null) {
			tmpToast.cancel();
			ToastUtil.toast = null;
		}
	}
}

/*
 * Shows the text in ToastUtil.message as a toast on the looper given at construction. The duration
 * comes from msg.what, but the text is read from the shared field when the message is handled. The
 * previous toast is canceled first, so only the newest one stays on screen.
 */
package app.ui.tracker;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import app.log.LogConfig;
import app.log.UiLog;
import app.service.ipc.ToastContext;
import app.text.StringUtils;

public final class ToastHandler extends Handler {

	public ToastHandler(Looper looper) {
		super(looper);
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		String message = ToastUtil.message;
		// Null text, blank text and the literal string "null" show nothing.
		if (message != null && !TextUtils.isEmpty(message.trim()) && !"null".equals(ToastUtil.message)) {
			// what holds the duration the caller passed, such as Toast.LENGTH_SHORT.
			int length = msg.what;
			Toast previous = ToastUtil.toast;
			if (null != previous) {
				previous.cancel();
			}
			if (ToastUtil.appContext != null) {
				if (LogConfig.debugEnabled) {
					UiLog.errorLink(StringUtils.newBuilder("ToastUtil: ").append(ToastUtil.message).toString());
				}
				// When suppressed is set, no toast is built, but the previous one has already been
				// canceled above.
				if (!ToastUtil.suppressed) {
					Context toastContext = ToastUtil.appContext;
					// Only on API level 25 is the context wrapped in ToastContext before the toast
					// is made.
					if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
						toastContext = new ToastContext(toastContext);
					}
					ToastUtil.toast = Toast.makeText(toastContext, ToastUtil.message, length);
					if (ToastUtil.messageId == 0) {
						// The id is looked up once and cached; 0 means it has not been looked up
						// yet.
						ToastUtil.messageId = Resources.getSystem().getIdentifier("message", "id", "android");
					}
					ToastUtil.toast.show();
				}
			}
		}
	}
}

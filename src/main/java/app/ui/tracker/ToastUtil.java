/*
 * Holds the shared state and entry points for toasts. Callers set appContext once. Each show call
 * then stores its text in message, sends the duration as an empty message to a ToastHandler on the
 * main looper, and schedules ToastCanceler. The handler reads the text from the message field when
 * it runs, not from the queued message.
 */
package app.ui.tracker;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.syvitia.app.framework.wl.R;

import app.log.LogConfig;

public class ToastUtil {
		public static Toast toast;
		public static String message;
		public static volatile boolean suppressed;
		public static int messageId;
		public static Context appContext;
		/**
		 * Bound to the main looper, so toasts are built on the main thread whatever thread calls
		 * the show methods.
		 */
		public static volatile Handler handler = new ToastHandler(Looper.getMainLooper());
		public static Runnable hideRunnable = new ToastCanceler();

		public static void showTip(int stringId) {
			if (stringId != 0)
				showResourceMessage(stringId, Toast.LENGTH_SHORT);
		}

		public static void showNetworkTip() {
			showTip(R.string.lp_txt_video_tips_network1);
		}

		public static void showMessage(String message) {
			if (!TextUtils.isEmpty(message))
				displayMessage(message, Toast.LENGTH_SHORT);
		}

		public static void showMessageFor(String message, int length) {
			if (!TextUtils.isEmpty(message))
				displayMessage(message, length);
		}

		public static void displayMessage(final String message, final int length) {
			// Removing the pending hide first restarts the five-second timer with each call.
			handler.removeCallbacks(hideRunnable);
			ToastUtil.message = message;
			handler.sendEmptyMessage(length);
			// Every toast is canceled five seconds after the latest call, whatever duration was
			// asked for.
			handler.postDelayed(hideRunnable, 5000);
		}

		public static void setContext(final Context context) {
			appContext = context;
		}

		public static void showResourceMessage(int resId, int length) {
			// Does nothing until setContext has given a context, or when resId is 0.
			if (appContext != null && resId != 0) {
				try {
					displayMessage(appContext.getString(resId), length);
				} catch (Throwable e) {
                    // In debug builds a failure such as a missing string resource is thrown again;
                    // otherwise it is only printed.
                    if (LogConfig.debugEnabled) {
                        throw e;
                    } else {
                        e.printStackTrace();
                    }
				}
			}
		}

	}

/*
 * Passes an error text to call.presenter's view while that view is still set; IntegralHistoryCall
 * supplies both the presenter and the message.
 */
package app.setting.feedback;

public class RefreshErrorNotifier implements Runnable {
    public final IntegralHistoryCall call;
    public final String errorMsg;

    public RefreshErrorNotifier(IntegralHistoryCall call, String errorMsg) {
        this.call = call;
        this.errorMsg = errorMsg;
    }

    @Override
    public void run() {
        if (call.presenter.mView != null) {
            call.presenter.mView.onSystemError(errorMsg);
        }
    }
}

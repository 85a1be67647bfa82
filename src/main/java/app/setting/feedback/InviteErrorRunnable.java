/*
 * Posted to the UI thread by InviteCodeCall to show an error message on the invite view, if a view
 * is still attached.
 */
package app.setting.feedback;

public class InviteErrorRunnable implements Runnable{
    public final InviteCodeCall call;
    public final String message;

    public InviteErrorRunnable(InviteCodeCall call, String message) {
        this.call = call;
        this.message = message;
    }

    @Override
    public void run() {
        if (call.presenter.mView != null) {
            call.presenter.mView.onSystemError(message);
        }
    }
}

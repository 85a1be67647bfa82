/*
 * Posted to the UI thread by InviteCodeCall to deliver the server code, message and stored inviter
 * nickname to the view.
 */
package app.setting.feedback;

public class InviteResultRunnable implements Runnable {
    public final InviteCodeCall call;
    public final String code;
    public final String message;

    public InviteResultRunnable(InviteCodeCall call, String code, String message) {

        this.call = call;
        this.code = code;
        this.message = message;
    }

    @Override
    public void run() {
        if (call.presenter.mView != null) {
            // The nickname is read here from the presenter rather than passed in, so it reflects
            // whatever InviteCodeCall last stored.
            call.presenter.mView.onInviteResult(Integer.parseInt(code), message, call.presenter.invitedUserNickName);
        }
    }
}

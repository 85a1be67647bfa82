/*
 * Delivers an error text from InviteStatisticsCallable to the invite view on the UI thread. The
 * text is either the response's error field or the exception text, and nothing happens when no
 * view is attached.
 */
package app.setting.feedback;

import com.rendatia.android.livephoto.ui.setting.presenter.IMyInvitePresenter;

/**
 * Description 在主线程回传错误信息
 */
public class SystemErrorRunnable implements Runnable {

    public final InviteStatisticsCallable owner;
    public final String errorMessage;

    public SystemErrorRunnable(InviteStatisticsCallable owner, String errorMessage) {

        this.owner = owner;
        this.errorMessage = errorMessage;
    }

    @Override
    public void run() {
        IMyInvitePresenter.View view = owner.presenter.mView;
        if (view != null) {
            view.onSystemError(errorMessage);
        }
    }
}

/*
 * Carries the invite statistics parsed by InviteStatisticsCallable onto the UI thread and passes
 * them to the invite view while one is attached.
 */
package app.setting.feedback;

import com.rendatia.android.livephoto.ui.setting.presenter.IMyInvitePresenter;

/**
 * Description 在主线程回传邀请数据
 */
public class InviteDataRunnable implements Runnable {

    public final InviteStatisticsCallable owner;
    public final String inviteCode;
    public final int rewardedAmount;
    public final int invitedNum;

    public InviteDataRunnable(InviteStatisticsCallable owner, String inviteCode, int rewardedAmount, int invitedNum) {

        this.owner = owner;
        this.inviteCode = inviteCode;
        this.rewardedAmount = rewardedAmount;
        this.invitedNum = invitedNum;
    }

    @Override
    public void run() {
        IMyInvitePresenter.View view = owner.presenter.mView;
        if (view != null) {
            // inviteCode holds the response's code string, and parseInt turns it into the int the
            // view receives, so a non-numeric code throws NumberFormatException here.
            view.onInviteData(Integer.parseInt(inviteCode), rewardedAmount, invitedNum);
        }
    }
}

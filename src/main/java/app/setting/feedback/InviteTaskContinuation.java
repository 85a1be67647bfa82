/*
 * Closes the invite request chain and ignores the Boolean result; the view already got its data
 * from the runnables InviteStatisticsCallable posted.
 */
package app.setting.feedback;

import bolts.Continuation;
import bolts.Task;

/**
 * Description 邀请响应
 */
public class InviteTaskContinuation implements Continuation<Boolean, Object> {


    public InviteTaskContinuation(MyInvitePresenter presenter) {
    }

    @Override
    public Object then(Task<Boolean> task) throws Exception {
        return null;
    }
}

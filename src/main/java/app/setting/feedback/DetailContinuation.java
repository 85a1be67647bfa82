/*
 * Continuation chained after the integral history fetch; it ignores the presenter and the finished
 * task and returns null.
 */
package app.setting.feedback;

import bolts.Continuation;
import bolts.Task;

public class DetailContinuation implements Continuation<Boolean, Object> {

    public DetailContinuation(TaskDetailPresenter presenter) {
    }

    @Override
    public Object then(Task<Boolean> task) throws Exception {
        return null;
    }
}

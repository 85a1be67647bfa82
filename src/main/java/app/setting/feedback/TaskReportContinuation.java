/*
 * Continuation chained after TaskReportCall that ignores the task and returns null, since the call
 * posts its own results to the UI thread.
 */
package app.setting.feedback;

import bolts.Continuation;
import bolts.Task;

public class TaskReportContinuation implements Continuation<Boolean, Object> {

    public TaskReportContinuation(TaskPresenter presenter) {
    }

    @Override
    public Object then(Task<Boolean> task) throws Exception {
        return null;
    }
}

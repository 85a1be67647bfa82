/*
 * Adapts a Runnable to a bolts Continuation: when the awaited task finishes, then() passes the
 * runnable to EventDispatcher.runOnTaskDone and returns null.
 */
package app.analytics;

import bolts.Continuation;
import bolts.Task;

public final class ContinuationRunner implements Continuation {
    private final Runnable onComplete;

    public ContinuationRunner(Runnable runnable) {
        this.onComplete = runnable;
    }

    @Override
    public final Object then(Task task) throws Exception {
        EventDispatcher.runOnTaskDone(this.onComplete, task);
        return null;
    }
}

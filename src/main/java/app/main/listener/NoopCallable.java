/*
 * A single shared, stateless Callable that returns null through MainTimerTask.noop; the timer task
 * queues it on the bolts UI executor.
 */
package app.main.listener;

import java.util.concurrent.Callable;

public final class NoopCallable implements Callable {
    public static final NoopCallable INSTANCE = new NoopCallable();

    private NoopCallable() {
    }

    @Override
    public final Object call() throws Exception {
        return MainTimerTask.noop();
    }
}

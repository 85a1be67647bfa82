/*
 * Helpers shared by the task classes. One reads a concrete generic type argument from an object's
 * direct superclass, which the listener tasks use to filter listeners. The other is a lazily
 * created single-thread executor for resending messages, rebuilt on the next request after it has
 * been shut down.
 */
package com.syvitia.im.core.task;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class CoreTask {

    public static volatile ExecutorService sResendMessageExecutor;

    /**
     * Reads argument i of the generic superclass of the object's runtime class; for an anonymous
     * new ListenerCallable<Foo>(){...}, index 0 gives Foo.class. It returns null when the
     * superclass is not parameterized, when the argument is not a plain Class, or when i is out of
     * range.
     */
    public static Class getInterfaceType(Object object, int i) {
        try {
            Type sup = object.getClass().getGenericSuperclass();
            if (sup instanceof ParameterizedType) {
                Type t = ((ParameterizedType) sup).getActualTypeArguments()[i];
                if (t instanceof Class<?>) {
                    return (Class) t;
                }
            }
            return null;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The volatile field and the second check under the lock mean racing callers create only one
     * executor. With a single thread, resend tasks run one at a time in submission order.
     */
    public static Executor getResendMessageExecutor() {
        if (sResendMessageExecutor == null || sResendMessageExecutor.isShutdown()) {
            synchronized (CoreTask.class) {
                if (sResendMessageExecutor == null || sResendMessageExecutor.isShutdown()) {
                    sResendMessageExecutor = Executors.newSingleThreadExecutor();
                }
            }
        }
        return sResendMessageExecutor;
    }

    public static void shutdownResendMessageExecutor() {
        if (sResendMessageExecutor != null && !sResendMessageExecutor.isShutdown()) {
            synchronized (CoreTask.class) {
                sResendMessageExecutor.shutdown();
                sResendMessageExecutor = null;
            }
        }
    }
}

/*
 * Wraps a context so that getSystemService hands out, for the window service, a proxy that
 * forwards each WindowManager call to the real manager and turns a BadTokenException into a null
 * return, while other services pass through unchanged. getApplicationContext returns the wrapper
 * itself, so lookups made through it also reach the proxy.
 */
package app.service.ipc;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.WindowManager;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;

/**
 * Context for toasts on Android 7.1, where showing a toast whose window token has gone throws
 * BadTokenException: its window manager drops that failure instead.
 */
public class ToastContext extends ContextWrapper {

    public ToastContext(Context base) {
        super(base);
    }

    @Override
    public Context getApplicationContext() {
        return this;
    }

    @Override
    public Object getSystemService(String name) {
        Object service = super.getSystemService(name);
        if (!Context.WINDOW_SERVICE.equals(name) || !(service instanceof WindowManager)) {
            return service;
        }
        final WindowManager windowManager = (WindowManager) service;
        InvocationHandler handler = (proxy, method, args) -> {
            try {
                return method.invoke(windowManager, args);
            } catch (InvocationTargetException e) {
                // A void call such as addView then just returns as if it had worked, and any other
                // cause is rethrown unwrapped, so callers see the original exception type.
                if (e.getCause() instanceof WindowManager.BadTokenException) {
                    return null;
                }
                throw e.getCause();
            }
        };
        return Proxy.newProxyInstance(WindowManager.class.getClassLoader(), new Class[]{WindowManager.class}, handler);
    }
}

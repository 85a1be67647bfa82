package app.service.ipc;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.WindowManager;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * Context for toasts on Android 7.1, where a toast whose window token is already gone throws
 * BadTokenException from addView. The window manager it hands out drops that exception.
 */
public class ToastContext extends ContextWrapper {

    public ToastContext(Context base) {
        super(base);
    }

    @Override
    public Context getApplicationContext() {
        return new ContextWrapper(getBaseContext().getApplicationContext()) {
            @Override
            public Object getSystemService(String name) {
                final Object service = super.getSystemService(name);
                if (!Context.WINDOW_SERVICE.equals(name)) {
                    return service;
                }
                return Proxy.newProxyInstance(WindowManager.class.getClassLoader(), new Class<?>[]{WindowManager.class},
                        new InvocationHandler() {
                            @Override
                            public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                                try {
                                    return method.invoke(service, args);
                                } catch (InvocationTargetException e) {
                                    if ("addView".equals(method.getName()) && e.getCause() instanceof WindowManager.BadTokenException) {
                                        e.getCause().printStackTrace();
                                        return null;
                                    }
                                    throw e.getCause();
                                }
                            }
                        });
            }
        };
    }
}

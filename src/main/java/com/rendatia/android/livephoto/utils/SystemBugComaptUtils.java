/*
 * Two independent runtime workarounds. On Samsung devices a lifecycle callback runs when an
 * activity is destroyed and clears a static mContext field of the activity manager's class if it
 * points at that activity. installUncaughtHandler wraps the current default exception handler. It
 * hands OutOfMemoryError, and IndexOutOfBoundsException traced to com.lansosdk, to the weakly held
 * listeners in oomListeners and swallows them. It also swallows one specific
 * com.google.android.gms error on threads whose id is not 1, and passes everything else to the
 * earlier handler. A handler installed after this call replaces the wrapper.
 */
package com.rendatia.android.livephoto.utils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Bundle;

import app.log.UiLog;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SystemBugComaptUtils {

    //<editor-fold desc="移除 上下文 引用"  defaultstate="collapsed">
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    private static class ActivityLeakFixCallbacks implements Application.ActivityLifecycleCallbacks {


        @Override
        public void onActivityCreated(Activity activity, Bundle bundle) {

        }

        @Override
        public void onActivityStarted(Activity activity) {

        }

        @Override
        public void onActivityResumed(Activity activity) {

        }

        @Override
        public void onActivityPaused(Activity activity) {

        }

        @Override
        public void onActivityStopped(Activity activity) {

        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            // The two reflective failures are logged instead of propagated, so a missing or
            // inaccessible field does not throw out of the destroy callback.
            try {
                clearActivityContext(activity);
            } catch (NoSuchFieldException e) {
               UiLog.errorLink("Samsung activity leak fix has to be removed as ActivityManager field has changed");
            } catch (IllegalAccessException e) {
                UiLog.errorLink("Samsung activity leak fix did not work, probably activity has leaked");
            }
        }

        public final void clearActivityContext(Activity activity) throws NoSuchFieldException, IllegalAccessException {
            Object object = activity.getSystemService(Activity.ACTIVITY_SERVICE);
            Class<?> clazz = object.getClass();
            // getDeclaredField looks only at the service object's own class and throws
            // NoSuchFieldException if that class declares no mContext.
            Field field = clazz.getDeclaredField("mContext");
            final int modifiers = field.getModifiers();
            // OR-ing in the STATIC bit leaves modifiers unchanged only when the bit is already
            // set, so only a static field is read with a null receiver; an instance field is
            // skipped.
            if ((modifiers | Modifier.STATIC) == (modifiers)) {
                field.setAccessible(true);
                Object context = field.get(null);
                // The field is cleared only when it holds this exact activity, so a context that
                // belongs to another activity is kept.
                if (context == activity) {
                    field.set(null, null);
                }
            }
        }
    }
    //</editor-fold>

    //<editor-fold desc="补丁 samsung"  defaultstate="collapsed">
    public static void installSamsungFix(Application app) {//兼容核查点  反射
        // Registering lifecycle callbacks needs API 14; the manufacturer check ignores case, so
        // "Samsung" and "SAMSUNG" both match.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            String device = Build.MANUFACTURER;
            boolean equalsIgnoreCase = device.equalsIgnoreCase("samsung");
            if (equalsIgnoreCase) {
                app.registerActivityLifecycleCallbacks(new ActivityLeakFixCallbacks());
            }
        }
    }
    //</editor-fold>

    //<editor-fold desc="捕获OOM异常信息"  defaultstate="collapsed">

    public static final List<WeakReference<OOMListener>> oomListeners = new ArrayList<>();

    public static void installUncaughtHandler() {
        // The earlier default handler is captured before it is replaced, so any exception not
        // swallowed here still reaches it.
        final Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();

        Thread.setDefaultUncaughtExceptionHandler((thread, throwable) -> {

            boolean suppressCrash = false;

            // An OutOfMemoryError goes to every listener that is still alive and then returns, so
            // it never reaches the earlier handler; the listeners' boolean results are not
            // checked.
            if (throwable instanceof OutOfMemoryError) {
                synchronized (oomListeners) {
                    for (final WeakReference<OOMListener> ref : oomListeners) {
                        final OOMListener listener = ref.get();
                        if (listener != null) {
                             listener.onOOMEvent(throwable);
                        }
                    }
                }
                return;
            }

            /* Lanso OOM */
            if (throwable instanceof java.lang.IndexOutOfBoundsException) {
                boolean lansoSDK = false;

                StackTraceElement[] stackTraceElements = throwable.getStackTrace();
                if (stackTraceElements != null) {
                    for (StackTraceElement stackTraceElement : stackTraceElements) {
                        if (stackTraceElement.toString().contains("com.lansosdk")) {
                            lansoSDK = true;
                            break;
                        }
                    }
                }

                String err = throwable.getMessage();
                if (!lansoSDK && err != null && err.contains("com.lansosdk")) {
                    lansoSDK = true;
                }

                if (lansoSDK) {
                    synchronized (oomListeners) {
                        for (final WeakReference<OOMListener> ref : oomListeners) {
                            final OOMListener listener = ref.get();
                            if (listener != null) {
                                listener.onOOMEvent(throwable);
                            }
                        }
                    }
                    return;
                }

            }


            if (throwable != null) {

                // The exception is swallowed only if its message contains "Results have already
                // been set" and some stack frame mentions com.google.android.gms. A null message
                // throws inside the try and is caught, which leaves suppressCrash false.
                if (thread.getId() != 1) {
                    try {
                        if (throwable.getMessage().contains("Results have already been set")) {
                            StackTraceElement[] stackTraceElements = throwable.getStackTrace();
                            if (stackTraceElements != null) {
                                for (StackTraceElement stackTraceElement : stackTraceElements) {
                                    if (stackTraceElement.toString().contains("com.google.android.gms")) {
                                        suppressCrash = true;
                                        break;
                                    }
                                }
                            }
                        }
                    } catch (Throwable ignore) {
                        ignore.printStackTrace();
                    }
                }
            }

            // Anything not returned from or suppressed above is passed on to the handler captured
            // at install time.
            if (!suppressCrash) {
                handler.uncaughtException(thread, throwable);
            }
        });

    }

    /**
     * A listener already present, compared by identity, is not added again, so registering the
     * same object twice leaves one entry.
     */
    public static void addOOMListener(OOMListener listener) {
        synchronized (oomListeners) {
            for (final WeakReference ref : oomListeners) {
                if (ref != null && ref.get() == listener) return;
            }
            oomListeners.add(new WeakReference<>(listener));
        }
    }

    /**
     * In the same pass this removes the given listener and every entry whose referent has been
     * collected; removing through the iterator lets the list shrink while it is being walked.
     * Passing null removes only the collected entries.
     */
    public static void removeOOMListener(OOMListener listener) {
        synchronized (oomListeners) {
            for (final Iterator<WeakReference<OOMListener>> it = oomListeners.iterator(); it.hasNext(); ) {
                final WeakReference<OOMListener> ref = it.next();
                if (ref != null) {
                    OOMListener oomListener = ref.get();
                    if (oomListener == listener || oomListener == null) {
                        it.remove();
                    }
                }
            }
        }
    }

    /**
     * onOOMEvent runs on the thread that threw, while the lock on oomListeners is held.
     */
    public interface OOMListener {
        boolean onOOMEvent(Throwable throwable);
    }
    //</editor-fold>
}

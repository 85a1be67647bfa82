package com.rendatia.android.livephoto;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Instrumentation;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.test.platform.app.InstrumentationRegistry;

import app.billing.AppPrefs;
import app.billing.BillingManager;
import app.common.CommonUtil;
import app.network.ApiClient;
import com.rendatia.android.livephoto.ui.home.HomeRecommendFragment;
import com.syvitia.im.core.module.system.ConfigMng;
import okhttp3.Dispatcher;
import standin.server.StandInServer;

/**
 * Base of the app's tests: the application is the manifest's MyApplication, the backend stand-in
 * runs and server.url points at it before the application is created. The helpers start activities
 * the way the system does (the launcher intent, then every intent the app starts), let the main
 * looper and the app's background threads work, and read what is on screen.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /** The activities started so far, oldest first; the last one not finishing is on screen. */
    protected static final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /** The started activities that are paused (false) or stopped (true). */
    private static final Map<Activity, Boolean> inBackground = new HashMap<>();
    /** The intents the app sent to other apps (settings, store, browser), oldest first. */
    protected static final List<Intent> outside = new ArrayList<>();

    @BeforeClass
    public static void startStandIn() throws Exception {
        // One port for the whole JVM: the app keeps its API client and analytics address in statics.
        int port = StandInServer.start(Integer.getInteger("standin.port", 0));
        System.setProperty("standin.port", String.valueOf(port));
        System.setProperty("server.url", StandInServer.baseUrl());
    }

    @AfterClass
    public static void stopStandIn() {
        StandInServer.stop();
    }

    /**
     * On a device a started activity is created before later timers come due. Here frames run at
     * once, each moving the clock on by a frame's time (the app's frame-rate monitor asks for
     * frames for 60 s), so from the app's startActivity until follow() creates the activity the
     * frames wait for the clock, and idle() holds the clock still.
     */
    @Before
    public void holdFramesForStartedActivities() {
        InstrumentationRegistry.getInstrumentation().addMonitor(new Instrumentation.ActivityMonitor() {
            @Override
            public Instrumentation.ActivityResult onStartActivity(Intent intent) {
                ShadowChoreographer.setPaused(true);
                return null;
            }
        });
    }

    @After
    public void closeActivities() {
        for (int i = stack.size() - 1; i >= 0; i--) {
            close(stack.get(i));
        }
        stack.clear();
        inBackground.clear();
        outside.clear();
        // the app's statics outlive the test: the next test starts without this one's purchase
        BillingManager.Companion.setLastPurchase(null);
    }

    protected static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Starts the app from the launcher as a returning user (the first-run guide already done). */
    protected static Activity startApp() {
        AppPrefs.putPocketLiveValue(app(), "key_first_home_guide", false);
        Activity main = startFirstRun();
        // after the launch-ad step the home feed's first answer opens its first wallpaper's detail
        // over the main screen (HomeRecommendFragment.openAdDetailIfReady): wait for that answer,
        // then go back to the main screen
        if (main != null && CommonUtil.isNetworkConnected(app())) {
            waitUntil("the home feed's first answer", () -> {
                follow();
                HomeRecommendFragment feed = homeFeed();
                return feed != null && !feed.isFirstLoad;
            });
            main = follow();
        }
        for (int i = 0; i < 3 && main != null && !main.getClass().getSimpleName().equals("MainActivity"); i++) {
            main.finish();
            main = follow();
        }
        return main;
    }

    /** The main screen's recommended feed, or null before it is made. */
    protected static HomeRecommendFragment homeFeed() {
        for (ActivityController<? extends Activity> c : stack) {
            if (c.get() instanceof FragmentActivity) {
                HomeRecommendFragment feed = find(((FragmentActivity) c.get()).getSupportFragmentManager());
                if (feed != null) {
                    return feed;
                }
            }
        }
        return null;
    }

    private static HomeRecommendFragment find(FragmentManager manager) {
        for (Fragment fragment : manager.getFragments()) {
            if (fragment instanceof HomeRecommendFragment) {
                return (HomeRecommendFragment) fragment;
            }
            HomeRecommendFragment inner = fragment.isAdded() ? find(fragment.getChildFragmentManager()) : null;
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    /** Starts the app from the launcher and waits until the loading screen has handed on. */
    protected static Activity startFirstRun() {
        launch();
        return waitForMain();
    }

    /** Starts the manifest's launcher activity. */
    protected static Activity launch() {
        // the detail's scroll tip loops an endless child animation that the main looper would step
        // forever: the tip counts as seen
        ConfigMng.getInstance(app()).saveBooleanKey("dialog_first_detail_scroll_click", false);
        ConfigMng.getInstance(app()).commitSync();
        return open(app().getPackageManager().getLaunchIntentForPackage(app().getPackageName()));
    }

    /** Waits until the loading screen has handed on; returns the screen on top. */
    protected static Activity waitForMain() {
        waitUntil("the loading screen to hand on", () -> {
            follow();
            return top() != null && !top().getClass().getSimpleName().equals("LoadingActivity");
        });
        return top();
    }

    /** The activity on screen: the newest one that is not finishing. */
    protected static Activity top() {
        for (int i = stack.size() - 1; i >= 0; i--) {
            Activity a = stack.get(i).get();
            if (!a.isFinishing()) {
                return a;
            }
        }
        return null;
    }

    /**
     * Starts the activities the app asked for since the last call (intents to other apps, such as
     * system settings or a browser, are only recorded), closes finished ones, and returns the top.
     */
    protected static Activity follow() {
        idle();
        Intent next;
        while ((next = shadowOf(app()).getNextStartedActivity()) != null) {
            open(next);
        }
        resumeFrames();
        for (int i = stack.size() - 1; i >= 0; i--) {
            if (stack.get(i).get().isFinishing()) {
                close(stack.remove(i));
            }
        }
        Activity top = top();
        Boolean stopped = top == null ? null : inBackground.remove(top);
        if (stopped != null) {
            ActivityController<? extends Activity> controller = controllerOf(top);
            if (stopped) {
                controller.restart();
            }
            controller.resume().topActivityResumed(true);
            idle();
        }
        return top;
    }

    /** Starts an activity of the app for the intent, as the system would; null for other apps. */
    protected static Activity open(Intent intent) {
        ComponentName component = intent.getComponent();
        if (component == null) {
            ResolveInfo info = app().getPackageManager().resolveActivity(intent, 0);
            if (info == null) {
                outside.add(intent);
                return null;
            }
            component = new ComponentName(info.activityInfo.packageName, info.activityInfo.name);
        }
        if (!component.getPackageName().equals(app().getPackageName())) {
            outside.add(intent);
            return null;
        }
        Activity top = top();
        // an existing instance takes the intent for launch mode singleTask, CLEAR_TOP, or
        // SINGLE_TOP when it is on top; the activities above it finish
        Activity existing = null;
        for (ActivityController<? extends Activity> c : stack) {
            if (!c.get().isFinishing() && c.get().getClass().getName().equals(component.getClassName())) {
                existing = c.get();
            }
        }
        int flags = intent.getFlags();
        if (existing != null && (launchMode(component) == ActivityInfo.LAUNCH_SINGLE_TASK
                || (flags & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0
                || (existing == top && (flags & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0))) {
            for (int i = stack.size() - 1; stack.get(i).get() != existing; i--) {
                stack.get(i).get().finish();
            }
            if (existing == top) {
                controllerOf(existing).pause();
                inBackground.put(existing, false);
            }
            controllerOf(existing).newIntent(intent);
            idle();
            return existing;
        }
        try {
            Class<? extends Activity> cls = Class.forName(component.getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent);
            shadowOf(controller.get()).setIsTaskRoot(top == null);
            if (top != null) {
                controllerOf(top).pause();
                inBackground.put(top, false);
            }
            stack.add(controller);
            controller.create();
            if (shadowOf(app()).peekNextStartedActivity() == null) {
                resumeFrames();
            }
            controller.start().postCreate(null).resume().visible();
            if (ShadowChoreographer.isPaused()) {
                // it started another activity early: its window's first frame still comes
                nextFrame();
                idle();
            }
            controller.topActivityResumed(true).windowFocusChanged(true);
            if (top != null && !controller.get().isFinishing()) {
                controllerOf(top).stop();
                inBackground.put(top, true);
            }
            idle();
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The frames held since the app's startActivity go on, from the next one's time. */
    private static void resumeFrames() {
        if (ShadowChoreographer.isPaused()) {
            ShadowChoreographer.setPaused(false);
            nextFrame();
        }
    }

    /** The clock moves on to the frame that waits, if one does. */
    private static void nextFrame() {
        long vsync = ShadowChoreographer.getNextVsyncTimeNanos() - SystemClock.uptimeNanos();
        ShadowSystemClock.advanceBy(Duration.ofNanos(Math.max(0, vsync)));
    }

    private static int launchMode(ComponentName component) {
        try {
            return app().getPackageManager().getActivityInfo(component, 0).launchMode;
        } catch (PackageManager.NameNotFoundException e) {
            return ActivityInfo.LAUNCH_MULTIPLE;
        }
    }

    protected static ActivityController<? extends Activity> controllerOf(Activity activity) {
        for (ActivityController<? extends Activity> c : stack) {
            if (c.get() == activity) {
                return c;
            }
        }
        throw new IllegalStateException(activity + " was not started here");
    }

    private static void close(ActivityController<? extends Activity> controller) {
        try {
            Boolean stopped = inBackground.remove(controller.get());
            if (stopped == null) {
                controller.pause();
            }
            if (stopped == null || !stopped) {
                controller.stop();
            }
            controller.destroy();
        } catch (RuntimeException e) {
            // an activity that failed half-way through its start is dropped as it is
        }
    }

    /** Runs what is due on the main looper. */
    protected static void idle() {
        // as on a device, a frame's time passes while tasks run: a task that posts itself again
        // at once (a scroller's step) ends when its time is up; an endless one yields after 5000;
        // the clock holds while a started activity waits for follow() to create it
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        for (int n = 1; n <= 5000 && !looper.isIdle(); n++) {
            looper.runOneTask();
            if (n % 50 == 0 && shadowOf(app()).peekNextStartedActivity() == null) {
                ShadowSystemClock.advanceBy(Duration.ofMillis(16));
            }
        }
    }

    /**
     * Lets the main looper's clock and the app's background threads (Rx io, OkHttp, timers) run
     * until the condition holds; fails after 40 s of real time.
     */
    protected static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 40_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            ShadowSystemClock.advanceBy(Duration.ofMillis(20));
            idle();
        }
        idle();
    }

    /**
     * Waits until the app's API calls are answered and the answers handled: a screen that asks
     * again while it opens (a list's refreshes) would otherwise replace what a test does next.
     */
    protected static void settle() {
        int[] quiet = {0};
        waitUntil("the app's requests to be answered", () -> {
            Dispatcher calls = ApiClient.okHttpClient.dispatcher();
            quiet[0] = calls.runningCallsCount() + calls.queuedCallsCount() == 0 ? quiet[0] + 1 : 0;
            return quiet[0] >= 5;
        });
    }

    /** The texts the user sees: the activity's shown text views, then those of shown dialogs. */
    protected static List<String> texts(Activity activity) {
        List<String> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), out);
        for (Dialog dialog : dialogs(activity)) {
            collect(dialog.getWindow().getDecorView(), out);
        }
        return out;
    }

    /** The dialogs shown over the activity, oldest first. */
    protected static List<Dialog> dialogs(Activity activity) {
        List<Dialog> out = new ArrayList<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            Context owner = dialog.getContext();
            while (!(owner instanceof Activity) && owner instanceof ContextWrapper) {
                owner = ((ContextWrapper) owner).getBaseContext();
            }
            if (dialog.isShowing() && dialog.getWindow() != null && (!(owner instanceof Activity) || owner == activity)) {
                out.add(dialog);
            }
        }
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                out.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /** The shown view (in the activity or a shown dialog) whose text is exactly the given one. */
    protected static View findText(Activity activity, String text) {
        List<View> roots = new ArrayList<>();
        for (Dialog dialog : dialogs(activity)) {
            roots.add(0, dialog.getWindow().getDecorView());
        }
        roots.add(activity.getWindow().getDecorView());
        for (View root : roots) {
            View found = find(root, text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static View find(View view, String text) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText().toString().trim())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The shown view with the id, in the newest dialog over the activity first, then the activity. */
    protected static View byId(Activity activity, int id) {
        List<Dialog> shown = dialogs(activity);
        for (int i = shown.size() - 1; i >= 0; i--) {
            View view = shown.get(i).getWindow().getDecorView().findViewById(id);
            if (view != null && view.isShown()) {
                return view;
            }
        }
        View view = activity.findViewById(id);
        return view != null && view.isShown() ? view : null;
    }

    /** The system hands the finished screen's result to the screen that started it. */
    protected static Activity returnResult(Activity finished, Activity caller) {
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(),
                shadowOf(finished).getResultIntent());
        return follow();
    }

    /** Waits for the next service the app starts and runs it, as the system would. */
    protected static void runStartedService(Class<? extends Service> type) {
        Intent[] started = new Intent[1];
        waitUntil("the " + type.getSimpleName() + " to be started", () -> (started[0] = shadowOf(app()).getNextStartedService()) != null);
        Robolectric.buildService(type, started[0]).create().startCommand(0, 1);
    }

    /** Taps the view as the user's finger would: the innermost clickable view around it takes it. */
    protected static Activity tap(View view) {
        while (view != null && !view.hasOnClickListeners()) {
            view = view.getParent() instanceof View ? (View) view.getParent() : null;
        }
        return click(view);
    }

    /** The user leaves the app and comes back to the screen on top. */
    protected static Activity leaveAndReturn() {
        ActivityController<? extends Activity> controller = controllerOf(top());
        controller.pause().stop();
        idle();
        controller.restart().resume().topActivityResumed(true);
        return follow();
    }

    /**
     * A finger's tap on the view at the given fractions of its width and height: the window hands
     * it to whatever lies there.
     */
    protected static void tapAt(View view, float across, float down) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() * across;
        float y = at[1] + view.getHeight() * down;
        long t = SystemClock.uptimeMillis();
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Clicks the view as the user would, then follows what the app started. */
    protected static Activity click(View view) {
        if (view == null) {
            throw new AssertionError("nothing to click");
        }
        view.performClick();
        return follow();
    }
}

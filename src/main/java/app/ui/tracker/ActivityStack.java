/*
 * Keeps one static stack of activities that callers push and remove. Callers can look an activity
 * up by exact class, get the most recently pushed one, or finish every activity or every one of a
 * class except a given instance. Both finishing methods loop over an array copied from the stack
 * first, so changes to the stack during the loop do not affect it. Exceptions in those methods are
 * only printed.
 */
package app.ui.tracker;

import android.app.Activity;

import java.util.Stack;

public class ActivityStack {

    public static volatile ActivityStack instance = new ActivityStack();
    /**
     * Static, so every ActivityStack instance reads and changes the same stack.
     */
    public static volatile Stack<Activity> activities = new Stack<>();

    public ActivityStack() {
        super();
    }

    /**
     * Stack iterates from the oldest push, so this returns the oldest activity of exactly this
     * class, not of a subclass, or null if there is none.
     */
    public Activity findActivity(Class<?> cls) {
        for (Activity act : activities) {
            if (act.getClass().equals(cls)) {
                return act;
            }
        }
        return null;
    }

    public void pushActivity(Activity activity) {
        // The field is public and can be reassigned, so a null stack is recreated here before
        // pushing.
        if (activities == null) {
            activities = new Stack<>();
        }
        activities.push(activity);
    }

    public void removeActivity(Activity activity) {
        if (activity != null) {
            activities.remove(activity);
        }
    }

    public void finishOthers(Class<?> cls, Activity selfAct) {
        try {
            Activity[] copyActivities = activities.toArray(new Activity[activities.size()]);
            for (Activity act : copyActivities) {
                if (act != null && act != selfAct && act.getClass().equals(cls)) {
                    act.finish();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public Activity topActivity() {
        if (activities.isEmpty()) {
            return null;
        }
        // lastElement is the most recently pushed activity.
        return activities.lastElement();
    }

    public void finishAll() {
        try {
            Activity[] copyActivities = activities.toArray(new Activity[activities.size()]);
            for (Activity act : copyActivities) {
                if (act != null) {
                    act.finish();
                }
            }
            // The stack is cleared after every finish call so it no longer holds the finished
            // activities.
            activities.clear();
            System.gc();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

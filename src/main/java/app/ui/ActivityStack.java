/*
 * Tracks live activities in creation order so other code can reach the topmost one and the one
 * just beneath it. As lifecycle callbacks it adds each activity when created and drops it when
 * destroyed, and the other callbacks do nothing. One shared instance comes from getInstance, and
 * SwipeBackHelper reads it to find the two views it drags.
 */
package app.ui;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.Stack;

public class ActivityStack implements Application.ActivityLifecycleCallbacks {

    private static ActivityStack instance;
    /**
     * The last element counts as the top, and order follows the onActivityCreated calls.
     */
    private Stack activities = new Stack<>();

    private ActivityStack() {
    }

    public static ActivityStack getInstance() {
        if (instance == null) {
            synchronized (ActivityStack.class) {
                instance = new ActivityStack();
            }
        }
        return instance;
    }

    public void push(Activity activity) {
        if (activity != null) {
            activities.add(activity);
        }
    }

    public Activity getTopActivity() {
        Activity activity = null;
        if (activities.size() > 0) {
            activity = (Activity) activities.lastElement();
        }
        return activity;
    }

    /**
     * With entries A, B and C this returns B; fewer than two entries give null.
     */
    public Activity getPreviousActivity() {
        int size = activities.size();
        if (size < 2) {
            return null;
        }
        return (Activity) activities.elementAt(size - 2);
    }

    public void remove(Activity activity) {
        if (activity != null) {
            // Removes the matching entry wherever it sits, not only the top, so the rest keep
            // their order.
            activities.remove(activity);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        push(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        remove(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

}

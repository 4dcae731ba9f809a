/*
 * Keeps a static, shared record of live BaseActivity instances in push order, with the newest at
 * the end, and finishes them one at a time, by exact class, all at once, or all but one class.
 * Entries enter only through push and leave through remove or finishAll; finish itself does not
 * touch the stack.
 */
package app.common;

import cn.talbenia.cytevia.lib.base.base.BaseActivity;

import java.util.Iterator;
import java.util.Stack;

public abstract class ActivityStack {

    public static Stack activities =  new Stack<BaseActivity>();

    public static void push(BaseActivity activity) {
        activities.add(activity);
    }

    /**
     * Returns the most recently pushed activity, or null when the stack is empty.
     */
    public static BaseActivity top() {
        return activities.isEmpty() ? null : (BaseActivity) (activities.lastElement());
    }

    /**
     * Finishes every tracked activity and then kills the process; any exception along the way is
     * swallowed.
     */
    public static void exitApp() {
        try {
            ActivityStack.finishAll();
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(0);
        } catch (Exception e) {
        }
    }

    public static void finish(BaseActivity activity) {
        if (null != activity && !activity.isFinishing()) {
            activity.finish();
            // Passing 0,0 suppresses the exit animation.
            activity.overridePendingTransition(0, 0);
        }
    }

    public static void finishByClass(Class clazz) {
        // Scans from newest to oldest and stops after the first exact class match, so a subclass
        // of clazz never matches.
        for (int i = activities.size() - 1; i >= 0; --i) {
            if (activities.get(i).getClass().equals(clazz)) {
                finish((BaseActivity) activities.get(i));
                break;
            }
        }
    }

    public static void finishAll() {
        for (int i = activities.size() - 1; i >= 0; --i) {
            finish((BaseActivity) activities.get(i));
        }
        activities.clear();
    }

    public static void finishOthers(Class clazz) {
        // Finished activities stay in the stack here; they leave only when remove is called for
        // them.
        for (int i = activities.size() - 1; i >= 0; --i) {
            if (!activities.get(i).getClass().equals(clazz)) {
                finish((BaseActivity) activities.get(i));
            }
        }
    }

    public static BaseActivity findActivity(Class activityClass) {
        // Iterates from the oldest entry, so with several instances of one class this returns the
        // first one pushed, while finishByClass picks the newest.
        Iterator it = activities.iterator();
        while (it.hasNext()) {
            BaseActivity ui = (BaseActivity) it.next();
            if (ui.getClass().equals(activityClass)) {
                return ui;
            }
        }
        return null;
    }

    public static int size() {
        return activities.size();
    }

    public static boolean containsActivity(Class clazz) {
        Iterator it = activities.iterator();
        while (it.hasNext()) {
            BaseActivity ui = (BaseActivity) it.next();
            if (ui.getClass().equals(clazz)) {
                return true;
            }
        }
        return false;
    }

    public static void remove(BaseActivity activity) {
        activities.remove(activity);
    }

}

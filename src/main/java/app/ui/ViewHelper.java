/*
 * Supplies window-level views and the screen width for an activity. getContentView returns the
 * decor view's first child, or null for a null activity, and getScreenWidth caches the display
 * width in pixels.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

public class ViewHelper {

    private static ViewHelper instance;

    private int screenWidth;

    public static ViewHelper getInstance() {
        if (instance == null) {
            synchronized (ViewHelper.class) {
                instance = new ViewHelper();
            }
        }
        return instance;
    }

    public View getContentView(Activity activity) {
        ViewGroup decorView = getDecorView(activity);
        if (decorView == null) {
            return null;
        }
        return decorView.getChildAt(0);
    }

    public ViewGroup getDecorView(Activity activity) {
        if (activity == null) {
            return null;
        }
        return (ViewGroup) activity.getWindow().getDecorView();
    }

    public int getScreenWidth(Context context) {
        // Zero means not yet read; once set, the width from the first context is returned to every
        // later caller.
        if (screenWidth == 0) {
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            screenWidth = dm.widthPixels;
        }
        return screenWidth;
    }
}

/*
 * Reads the display's initial density in dpi by reflection on the hidden WindowManagerGlobal
 * window manager service, and returns -1 when any step fails.
 */
package app.common;

import android.view.Display;

import java.lang.reflect.Method;

public abstract class DisplayDensityUtils {
    public static int getInitialDensity() {
        int densityDpi = -1;
        try {
            Class<?> windowManagerGlobalClass = Class.forName("android.view.WindowManagerGlobal");
            Method getWindowManagerService =
                    windowManagerGlobalClass.getMethod("getWindowManagerService");
            getWindowManagerService.setAccessible(true);
            // getWindowManagerService is static, so the receiver passed to invoke is ignored.
            Object windowManager = getWindowManagerService.invoke(windowManagerGlobalClass);
            Method getInitialDisplayDensity =
                    windowManager.getClass().getMethod("getInitialDisplayDensity", int.class);
            getInitialDisplayDensity.setAccessible(true);
            // Queries Display.DEFAULT_DISPLAY, and the boxed Integer result is unboxed into
            // densityDpi.
            densityDpi = (Integer) getInitialDisplayDensity.invoke(windowManager, Display.DEFAULT_DISPLAY);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return densityDpi;
    }
}

/*
 * Static soft-keyboard helpers built on InputMethodManager, plus a layout observer that reports
 * the keyboard opening and closing. hide and hideSoftInput forward to hideKeyboard, and register
 * forwards to observe. A null context falls back to the application from AppContext, and a null
 * view makes show and hide do nothing.
 */
package app.common;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Soft keyboard helpers: show, hide, and watch a view's window for the keyboard opening.
 */
public abstract class KeyboardListener {

    private static InputMethodManager imm(Context context) {
        Context ctx = context != null ? context : AppContext.getApplication();
        return (InputMethodManager) ctx.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    public static void showKeyboard(Context context, View view) {
        if (view == null) {
            return;
        }
        // The view is focused first, since the input method shows for the view that has focus.
        view.requestFocus();
        InputMethodManager imm = imm(context);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static void hideKeyboard(Context context, View view) {
        if (view == null) {
            return;
        }
        InputMethodManager imm = imm(context);
        if (imm != null) {
            // The view's window token is used, so any view in the same window can close the
            // keyboard.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void hide(Context context, View view) {
        hideKeyboard(context, view);
    }

    public static void hideSoftInput(Context context, View view) {
        hideKeyboard(context, view);
    }

    /**
     * Calls listener(keyboardHeight, visible) each time the keyboard opens or closes over the
     * window that holds root. The keyboard counts as open when it covers more than a quarter of
     * the root view's height.
     */
    public static void observe(final View root, final Function2<Integer, Boolean, Unit> listener) {
        root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            // lastVisible is null until the first layout, so the first layout always reports a
            // state.
            private Boolean lastVisible;

            @Override
            public void onGlobalLayout() {
                Rect frame = new Rect();
                root.getWindowVisibleDisplayFrame(frame);
                int screenHeight = root.getRootView().getHeight();
                // With a root height of 2000 and a visible frame bottom of 1200, the height is
                // 800, which is above 2000 / 4 = 500, so visible is true; a frame reaching past
                // the root gives 0.
                int keyboardHeight = Math.max(0, screenHeight - frame.bottom);
                boolean visible = keyboardHeight > screenHeight / 4;
                // Only changes are reported: while the keyboard stays open, a change in its height
                // alone does not call the listener.
                if (lastVisible == null || lastVisible != visible) {
                    lastVisible = visible;
                    listener.invoke(keyboardHeight, visible);
                }
            }
        });
    }

    public static void register(View root, Function2<Integer, Boolean, Unit> listener) {
        observe(root, listener);
    }
}

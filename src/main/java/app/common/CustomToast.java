/*
 * Holds one Toast made by Toast.makeText and passes gravity, custom view, show and cancel through
 * to it. The private constructor makes makeText the only way to get one, and getToast exposes the
 * Toast for anything else.
 */
package app.common;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

/**
 * A Toast wrapper whose view and position the caller sets before show.
 */
public class CustomToast {
    private final Toast toast;

    private CustomToast(Toast toast) {
        this.toast = toast;
    }

    public static CustomToast makeText(Context context, String text, int duration) {
        return new CustomToast(Toast.makeText(context, text, duration));
    }

    public Toast getToast() {
        return toast;
    }

    public void setGravity(int gravity, int xOffset, int yOffset) {
        toast.setGravity(gravity, xOffset, yOffset);
    }

    public void setView(View view) {
        toast.setView(view);
    }

    public void show() {
        toast.show();
    }

    public void cancel() {
        toast.cancel();
    }
}

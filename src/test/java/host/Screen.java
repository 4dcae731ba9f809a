package host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManagerGlobal;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/** What the host's screen shows: the windows on it, their texts, a PNG of them; and a main looper run until it settles. */
public final class Screen {

    private Screen() {
    }

    /** Runs the main looper, with time for the app's background work (network, files) to post back, until nothing changes. */
    public static void settle() {
        String last = null;
        int same = 0;
        for (int i = 0; i < 200 && same < 4; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            String now = String.join("|", texts()) + roots().size();
            same = now.equals(last) ? same + 1 : 0;
            last = now;
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /** The windows' root views, bottom first. */
    public static List<View> roots() {
        List<View> out = new ArrayList<>();
        WindowManagerGlobal wm = WindowManagerGlobal.getInstance();
        for (String name : wm.getViewRootNames()) {
            View v = wm.getRootView(name);
            if (v != null && v.getVisibility() == View.VISIBLE) out.add(v);
        }
        return out;
    }

    /** Texts of the shown TextViews (buttons included), window by window. */
    public static List<String> texts() {
        List<String> out = new ArrayList<>();
        for (View root : roots()) collect(root, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.length() > 0) out.add(t.toString());
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), out);
        }
    }

    /** The first shown view whose text is exactly {@code text}, in the topmost window that has one. */
    public static View withText(String text) {
        List<View> roots = roots();
        for (int i = roots.size() - 1; i >= 0; i--) {
            View found = find(roots.get(i), text);
            if (found != null) return found;
        }
        return null;
    }

    private static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.contentEquals(shows((TextView) v))) return v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View f = find(g.getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** The words a text view shows: its text, or its hint while it has none. */
    private static CharSequence shows(TextView v) {
        return v.getText().length() == 0 && v.getHint() != null ? v.getHint() : v.getText();
    }

    /**
     * A finger's tap on the view. Inside a list it is a touch on the list at the view's centre, as the
     * list's item listeners want; elsewhere the touch goes to the view or, when it takes no taps, to its
     * nearest parent that does, and a disabled one takes it without acting.
     */
    public static void touch(View view) {
        RecyclerView list = null;
        for (ViewParent p = view.getParent(); p instanceof View && list == null; p = p.getParent()) {
            if (p instanceof RecyclerView) list = (RecyclerView) p;
        }
        if (list == null) {
            View target = view;
            while (!target.isClickable() && target.getParent() instanceof View) target = (View) target.getParent();
            if (target.isClickable() && target.isEnabled()) target.performClick();
        } else {
            int[] at = new int[2];
            int[] base = new int[2];
            view.getLocationInWindow(at);
            list.getLocationInWindow(base);
            float x = at[0] - base[0] + view.getWidth() / 2f, y = at[1] - base[1] + view.getHeight() / 2f;
            long now = SystemClock.uptimeMillis();
            list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
            list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        }
    }

    /**
     * Fails unless each view shows whole, as a reader sees it (native graphics), in a window as wide as the screen:
     * a text view with its words on one line and their box uncut, an image view at its picture's size at least.
     */
    public static void assertWhole(View... views) {
        for (View v : views) {
            assertNotNull("a view is not shown", v);
            String name = v instanceof TextView ? ((TextView) v).getText().toString() : v.getResources().getResourceEntryName(v.getId());
            assertEquals(name + ": window width", v.getResources().getDisplayMetrics().widthPixels, v.getRootView().getWidth());
            Rect shown = new Rect();
            assertTrue(name + " is not shown", v.isShown() && v.getLocalVisibleRect(shown));
            int width, height;
            if (v instanceof TextView) {
                TextView t = (TextView) v;
                assertEquals(name + ": lines", 1, t.getLineCount());
                width = (int) Math.ceil(t.getLayout().getLineWidth(0));
                height = t.getLayout().getHeight() + t.getTotalPaddingTop() + t.getTotalPaddingBottom();
            } else {
                Drawable picture = ((ImageView) v).getDrawable();
                width = picture.getIntrinsicWidth();
                height = picture.getIntrinsicHeight();
            }
            assertTrue(name + " is cut to " + shown.width() + "x" + shown.height(), shown.width() >= width && shown.height() >= height);
        }
    }

    /** Draws the windows, bottom first, into one PNG the size of the first window. */
    public static void png(String path) throws Exception {
        List<View> roots = roots();
        if (roots.isEmpty()) return;
        View base = roots.get(0);
        int w = Math.max(1, base.getWidth()), h = Math.max(1, base.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        for (View root : roots) {
            int[] at = new int[2];
            root.getLocationOnScreen(at);
            canvas.save();
            if (root != base) {
                canvas.drawColor(0x66000000);
                canvas.translate((w - root.getWidth()) / 2f, (h - root.getHeight()) / 2f);
            }
            root.draw(canvas);
            canvas.restore();
        }
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}

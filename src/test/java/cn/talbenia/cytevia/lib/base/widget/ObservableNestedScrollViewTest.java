/*
 * Checks that the observable vertical and horizontal scroll views let an EditText beyond their
 * visible area take focus while the scroll offset stays at 0. Each test puts a 5000-pixel spacer
 * before the field so that the field starts outside the view. It lays the tree out, requests
 * focus, settles again, and then reads the window's focused view and the scroll position.
 */
package cn.talbenia.cytevia.lib.base.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import host.Screen;

/** The observable scroll views: a child that takes focus joins the focus chain, and the view keeps its position. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ObservableNestedScrollViewTest {

    @Test
    public void aFieldBelowTheFoldTakesFocusWithoutScrolling() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ObservableNestedScrollView scroll = new ObservableNestedScrollView(activity);
        LinearLayout column = new LinearLayout(activity);
        column.setOrientation(LinearLayout.VERTICAL);
        // With a 5000-pixel spacer above it, the field sits beyond the window's height, so
        // revealing it would need a nonzero scrollY.
        column.addView(new View(activity), new LinearLayout.LayoutParams(100, 5000));
        EditText field = new EditText(activity);
        column.addView(field);
        scroll.addView(column);
        activity.setContentView(scroll);
        // Layout runs before requestFocus so that the field has a position and the scroll view a
        // size. The second settle lets any scroll caused by focus happen before the checks.
        Screen.settle();
        field.requestFocus();
        Screen.settle();
        assertSame(field, activity.getWindow().getDecorView().findFocus());
        assertEquals(0, scroll.getScrollY());
    }

    @Test
    public void aFieldPastTheRightEdgeTakesFocusWithoutScrolling() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ObservableHorizontalScrollView scroll = new ObservableHorizontalScrollView(activity);
        LinearLayout row = new LinearLayout(activity);
        // A LinearLayout is horizontal by default, so no orientation is set for the row; the
        // spacer puts the field past the right edge.
        row.addView(new View(activity), new LinearLayout.LayoutParams(5000, 100));
        EditText field = new EditText(activity);
        row.addView(field);
        scroll.addView(row);
        activity.setContentView(scroll);
        Screen.settle();
        field.requestFocus();
        Screen.settle();
        assertSame(field, activity.getWindow().getDecorView().findFocus());
        assertEquals(0, scroll.getScrollX());
    }
}

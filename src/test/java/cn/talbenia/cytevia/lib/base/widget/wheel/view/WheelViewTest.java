/*
 * Checks how the picker wheel behaves when it is flung and then caught, using a numeric adapter
 * over 0 to 99. A fast upward drag starts a fling. A new touch down in the middle of the fling
 * holds the wheel where it is, and only the next up ends the scroll. The test moves the main
 * looper's clock by hand and counts onScrollingFinished calls to see when the wheel reports the
 * scroll as over.
 */
package cn.talbenia.cytevia.lib.base.widget.wheel.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;

import cn.talbenia.cytevia.lib.base.widget.wheel.adapter.NumericWheelAdapter;
import host.Screen;

/** The picker wheel: flung, caught by the finger, let go. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WheelViewTest {

    @Test
    public void aWheelCaughtMidFlingStaysUnderTheFingerUntilLetGo() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WheelView wheel = new WheelView(activity);
        wheel.setViewAdapter(new NumericWheelAdapter(activity, 0, 99));
        int[] finished = {0};
        wheel.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView w) {
            }

            @Override
            public void onScrollingFinished(WheelView w) {
                finished[0]++;
            }
        });
        activity.setContentView(wheel);
        Screen.settle();
        // Animation frames come only as the clock moves, as on a device.
        ShadowChoreographer.setPaused(true);
        long t = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 400, 0));
        // Four moves 10 ms apart, each 60 px above the last, take the finger from y=400 to y=160.
        // With the up at 50 ms that is 240 px in 50 ms, 4.8 px per ms.
        for (int i = 1; i <= 4; i++) {
            wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 100, 400 - i * 60, 0));
        }
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 100, 160, 0));
        int flung = wheel.getCurrentItem();
        // After 100 ms of frames the fling has moved the wheel past the item it showed at release,
        // and no finish has been reported yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        int held = wheel.getCurrentItem();
        assertNotEquals(flung, held);
        assertEquals(0, finished[0]);

        // The new down comes while the fling is still running. A full idle second then shows that
        // it neither ends the scroll nor moves the wheel.
        long down = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 100, 300, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0, finished[0]);
        assertEquals(held, wheel.getCurrentItem());

        // The up reuses the down time so that it belongs to the same gesture; after it the wheel
        // reports exactly one finish and stays on the held item.
        wheel.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 100, 300, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1, finished[0]);
        assertEquals(held, wheel.getCurrentItem());
    }
}

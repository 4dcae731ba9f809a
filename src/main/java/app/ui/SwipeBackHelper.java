/*
 * Drives an edge swipe-back gesture: a drag that starts near the left edge slides the top
 * activity's content view right while the activity beneath follows from a partly off-screen start.
 * The top activity is finished once its view reaches the screen width. Each touch event must go to
 * handleTouchEvent, which fetches both views through ActivityStack and ViewHelper on every call
 * and moves them itself during ACTION_MOVE. On release it hands off to two ValueAnimators that
 * either complete or undo the swipe. Events are ignored while either animator runs, and the fields
 * carry per-gesture state between events.
 */
package app.ui;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;

public class SwipeBackHelper {

    private static SwipeBackHelper instance;

    /**
     * Width in pixels of the left strip where a down event may start a swipe; downs beyond it are
     * rejected.
     */
    private final int edgeSize = 30;
    private boolean tracking = false;
    /**
     * Stays zero until the first handled event, which reads it from ViewHelper and derives offsetX
     * from it.
     */
    private float screenWidth;
    private float startX;
    private float moveX;
    private float maxX;
    private long downTime;
    // 前一个界面初始偏移量占屏幕宽度的比率
    private float dragRatio = 0.3f;
    // 界面移动偏移量，该值计算出来的屏幕外的，视觉上不需要动画滑入
    private float offsetX;

    /**
     * Both animators are reused: each start only swaps the float range and duration, and the
     * listeners set in the constructor apply the values to the views.
     */
    private ValueAnimator previousAnimator;
    private ValueAnimator currentAnimator;

    private SwipeBackHelper() {
        previousAnimator = ValueAnimator.ofFloat(0, 0);
        previousAnimator.setInterpolator(new LinearInterpolator());
        previousAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Object object = animation.getAnimatedValue();
                View previousView = getPreviousView();
                if (object instanceof Float && previousView != null) {
                    float x = Float.parseFloat(object.toString());
                    // 平移位置不低于偏移量，恰好等于偏移量时直接更新成0
                    if (x < offsetX) {
                        x = offsetX;
                    } else if (x == offsetX) {
                        x = 0;
                    }
                    previousView.setX(x);
                }
            }
        });

        currentAnimator = ValueAnimator.ofFloat(0, 0);
        currentAnimator.setInterpolator(new LinearInterpolator());
        currentAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Object object = animation.getAnimatedValue();
                View currentView = getCurrentView();
                if (object instanceof Float && currentView != null) {
                    float x = Float.parseFloat(object.toString());
                    currentView.setX(x);
                    // Any frame at or past the screen width finishes whichever activity is then on
                    // top, so the last frame of a completing swipe closes the dragged screen.
                    if (x >= screenWidth) {
                        Activity activity = ActivityStack.getInstance().getTopActivity();
                        if (activity != null) {
                            activity.finish();
                        }
                    }
                }
            }
        });
    }

    private void animateCurrentView(float from, float to, int millis) {
        currentAnimator.setFloatValues(from, to);
        // Negative durations are clamped to zero because ValueAnimator rejects a negative
        // duration.
        currentAnimator.setDuration(millis >= 0 ? millis : 0);
        currentAnimator.start();
    }

    private void animatePreviousView(float from, float to, int millis) {
        previousAnimator.setFloatValues(from, to);
        previousAnimator.setDuration(millis >= 0 ? millis : 0);
        previousAnimator.start();
    }

    private View getCurrentView() {
        Activity activity = ActivityStack.getInstance().getTopActivity();
        // The content view is the decor view's first child, as ViewHelper resolves it.
        return activity != null ? ViewHelper.getInstance().getContentView(activity) : null;
    }

    private View getPreviousView() {
        Activity activity = ActivityStack.getInstance().getPreviousActivity();
        return activity != null ? ViewHelper.getInstance().getContentView(activity) : null;
    }

    public static SwipeBackHelper getInstance() {
        if (instance == null) {
            synchronized (SwipeBackHelper.class) {
                instance = new SwipeBackHelper();
            }
        }
        return instance;
    }

    public boolean handleTouchEvent(MotionEvent event) {
        // Skipping events during an animation keeps a new drag from fighting the animators over
        // the same views; false reports the event as unhandled.
        if (currentAnimator.isRunning() || previousAnimator.isRunning()) {
            return false;
        }
        View currentView = getCurrentView();
        View previousView = getPreviousView();
        // Needs two stacked activities, so a swipe on the bottom activity is ignored.
        if (currentView == null || previousView == null) {
            return false;
        }
        final Activity currentActivity = ActivityStack.getInstance().getTopActivity();
        // Example: a width of 1080 with ratio 0.3 gives offsetX -324.
        if (screenWidth <= 0) {
            screenWidth = ViewHelper.getInstance().getScreenWidth(currentActivity);
            offsetX = -screenWidth * dragRatio;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Tracking is set even for downs outside the edge; the later startX checks reject
                // those gestures.
                tracking = true;
                startX = event.getX();
                if (startX > edgeSize) {
                    return false;
                }
                downTime = System.currentTimeMillis();
                // Parks the previous view at offsetX before any movement, so it starts partly
                // off-screen.
                previousView.setX(offsetX);
                break;

            case MotionEvent.ACTION_MOVE:
                if (!tracking) {
                    break;
                }
                if (startX > edgeSize) {
                    return false;
                }
                moveX = event.getX();
                if (moveX > maxX) {
                    maxX = moveX;
                }
                // A finger within 15 px of the right edge finishes the activity at once, with no
                // animation, and leaves the previous view at 0.
                if (moveX > screenWidth - 15) {
                    previousView.setX(0);
                    currentActivity.finish();
                    break;
                }

                // Example: startX 10 and moveX 310 put the current view at 300 and the previous
                // one at -324 + 100 = -224. The clamps keep the current view at 0 or more and the
                // previous one at 0 or less.
                float currentMove = moveX - startX;
                currentMove = currentMove < 0 ? 0 : currentMove;
                currentView.setX(currentMove);
                float previousMove = offsetX + currentMove / 3.0f;
                previousMove = previousMove > 0 ? 0 : previousMove;
                previousView.setX(previousMove);
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                tracking = false;
                if (startX > edgeSize) {
                    return false;
                }
                float endX = event.getX();
                // Scales with the distance still to travel: width 1080 and endX 540 give 150 ms.
                int duration = (int) ((screenWidth - endX) * 300.0f / screenWidth);
                // Speed is in pixels per millisecond since the down event; above 0.5 the swipe
                // completes in half the time, wherever the finger is.
                float speed = (endX - startX) / (System.currentTimeMillis() - downTime);
                if (speed > 0.5) {
                    animateCurrentView(currentView.getX(), screenWidth, duration / 2);
                    animatePreviousView(previousView.getX(), 0, duration/ 2);
                } else {
                    // A slow release past halfway completes the swipe. Otherwise both views return
                    // in 300 - duration ms; for example endX 270 gives duration 225 and a 75 ms
                    // return.
                    if (endX > screenWidth / 2.0f) {
                        animateCurrentView(currentView.getX(), screenWidth, duration);
                        animatePreviousView(previousView.getX(), 0, duration);
                    } else {
                        animateCurrentView(currentView.getX(), 0, 300 - duration > 0 ? 300 - duration : 0);
                        animatePreviousView(previousView.getX(), offsetX, 300 - duration > 0 ? 300 - duration : 0);
                    }
                }
                maxX = 0;
                break;
            default:
                break;
        }
        // Every event reaching here is reported as consumed, including moves outside a tracked
        // gesture.
        return true;
    }

}

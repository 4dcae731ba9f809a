/*
 * Draws a closed ten-point outline scaled to the view's size and moves a filled dot along it with
 * a looping ValueAnimator. onMeasure computes the geometry and paints once, then calls initPath,
 * which builds the Path and PathMeasure and restarts the animator. On each frame the update
 * listener reads currentStatus: REFRESH moves the dot to the animated distance along the path, and
 * INIT pins it to the centre. onDraw draws the outline and the dot. The geometry, paints and path
 * are static, so the first instance that measures a non-zero size fixes them for every later
 * instance.
 */
package cn.talbenia.cytevia.lib.base.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

public class CyteviaLogoView extends View {

    public static final int INIT = 0x01;
    public static final int REFRESH = 0x02;
    public static final int FINISH = 0x03;

    /**
     * With DURATION this gives 51 passes of one second each, so the end callback fires after about
     * 51 seconds unless the animator is cancelled first.
     */
    private static final int REPEAT_COUNT = 50;
    private static final int DURATION = 1000;
    private static final int POINT_COLOR = 0xffdcef08;
    /**
     * Zero means the geometry has not been computed yet. onMeasure recomputes only while either
     * value is zero or less.
     */
    private static int width = 0;
    private static int height = 0;
    private static Paint mPaint;
    private static Path mPath;
    /**
     * pathMeasure对象
     */
    private static PathMeasure pathMeasure;
    /**
     * 路径长度
     */
    private static float pathLength;

    private static Paint pointPaint;

    /**
     * One twentieth of the width. It is used both as the stroke width and as the dot radius, so a
     * 400 px wide view gets 20.
     */
    private static int PAINT_WIDTH;

    /**
     * 当前点位置
     */
    private float[] mCurrentPosition = new float[2];

    /**
     * The ten grid points, laid out in the sketch in onMeasure. initPath reads them, so they must
     * be set before it first runs.
     */
    private static int[] point1 = new int[2];
    private static int[] point2 = new int[2];
    private static int[] point3 = new int[2];
    private static int[] point4 = new int[2];
    private static int[] point5 = new int[2];
    private static int[] point6 = new int[2];
    private static int[] point7 = new int[2];
    private static int[] point8 = new int[2];
    private static int[] point9 = new int[2];
    private static int[] point10 = new int[2];
    private static int[] cneterPoint = new int[2];

    /**
     * Read on every animation frame, so a change through setCurrentStatus shows on the next frame.
     * FINISH matches no case, so the dot stays where it last was.
     */
    private int currentStatus = INIT;

    private ValueAnimator valueAnimator;

    public CyteviaLogoView(Context context) {
        this(context, null);
    }

    public CyteviaLogoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CyteviaLogoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * Each paint is created only once. mPaint takes PAINT_WIDTH at creation, so this must run
     * after PAINT_WIDTH is set.
     */
    private void initPaint() {
        if (mPaint == null) {
            mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            mPaint.setStrokeWidth(PAINT_WIDTH);
            mPaint.setColor(0xff246dff);
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setDither(true);
            mPaint.setStrokeCap(Paint.Cap.ROUND);
            mPaint.setStrokeJoin(Paint.Join.ROUND);
        }

        if (pointPaint == null) {
            pointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            pointPaint.setColor(POINT_COLOR);
            pointPaint.setStyle(Paint.Style.FILL);
            pointPaint.setDither(true);
            pointPaint.setStrokeCap(Paint.Cap.ROUND);
            pointPaint.setStrokeJoin(Paint.Join.ROUND);
        }
    }

    /**
     * The outline visits the points in the order 1, 2, 9, 10, 6, 4, 3, 8, 7, 5 and then closes. It
     * is built only once. Later calls skip straight to restarting the animation.
     */
    private void initPath() {
        if (mPath == null) {
            mPath = new Path();
            mPath.moveTo(point1[0], point1[1]);
            mPath.lineTo(point2[0], point2[1]);
            mPath.lineTo(point9[0], point9[1]);
            mPath.lineTo(point10[0], point10[1]);
            mPath.lineTo(point6[0], point6[1]);
            mPath.lineTo(point4[0], point4[1]);
            mPath.lineTo(point3[0], point3[1]);
            mPath.lineTo(point8[0], point8[1]);
            mPath.lineTo(point7[0], point7[1]);
            mPath.lineTo(point5[0], point5[1]);
            mPath.close();
            // forceClosed is true, so the measured length includes the closing segment back to
            // point 1.
            pathMeasure = new PathMeasure(mPath, true);
            pathLength = pathMeasure.getLength();
        }

        // Runs on every onMeasure pass that reaches initPath, so each re-measure restarts the dot
        // from distance zero.
        startPathAnim();
    }

    /**
     * The old animator is cancelled before it is replaced. Its own listener sets its canceled
     * flag, so that cancellation never reaches animationEndListener.
     */
    private void startPathAnim() {
        if (valueAnimator != null) {
            valueAnimator.cancel();
            valueAnimator.removeAllUpdateListeners();
            valueAnimator = null;
        }
        // The animated value is a distance along the path in pixels, from 0 to the full length.
        valueAnimator = ValueAnimator.ofFloat(0, pathLength);
        valueAnimator.setDuration(DURATION);
        valueAnimator.setRepeatCount(REPEAT_COUNT);
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                switch (currentStatus) {
                    case CyteviaLogoView.REFRESH:
                        float value = (float) animation.getAnimatedValue();
                        // Writes the x,y point at that distance into mCurrentPosition. No tangent
                        // is requested.
                        pathMeasure.getPosTan(value, mCurrentPosition, null);
                        postInvalidate();
                        break;
                    case CyteviaLogoView.INIT:
                        mCurrentPosition[0] = cneterPoint[0];
                        mCurrentPosition[1] = cneterPoint[1];
                        postInvalidate();
                        break;
                }
            }
        });
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            // Kept per listener, so it only tracks the animator this listener was added to.
            private boolean canceled;

            @Override
            public void onAnimationStart(Animator animation) {
                if (valueAnimator == null) {
                    return;
                }
                boolean run = valueAnimator != null && valueAnimator.isRunning();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Only a run that completes all its repeats notifies the listener. A run ended by
                // cancel, or after the field has been cleared, returns early.
                if (valueAnimator == null || canceled) {
                    return;
                }
                if (animationEndListener != null) {
                    animationEndListener.endCallBack();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                canceled = true;
                if (valueAnimator == null) {
                    return;
                }
                boolean run = valueAnimator != null && valueAnimator.isRunning();
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                if (valueAnimator == null) {
                    return;
                }
                boolean run = valueAnimator != null && valueAnimator.isRunning();
            }

            @Override
            public void onAnimationPause(Animator animation) {
                if (valueAnimator == null) {
                    return;
                }
                boolean run = valueAnimator != null && valueAnimator.isRunning();
            }

            @Override
            public void onAnimationResume(Animator animation) {
                if (valueAnimator == null) {
                    return;
                }
                boolean run = valueAnimator != null && valueAnimator.isRunning();
            }
        });
        valueAnimator.start();
    }

    /**
     * Returns null before the first successful measure and after the view is detached.
     */
    public ValueAnimator getValueAnimator() {
        return valueAnimator;
    }

    @Override
    protected void onDetachedFromWindow() {
        // valueAnimator is still set while cancel runs, so the end callback returns early because
        // of the canceled flag rather than the null check.
        if (valueAnimator != null) {
            valueAnimator.cancel();
            valueAnimator.removeAllUpdateListeners();
            valueAnimator = null;
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // mPath stays null until a measure sees a positive size, so drawing is skipped until then.
        if (width <= 0 || height <= 0) {
            return;
        }

        canvas.drawPath(mPath, mPaint);
        canvas.drawCircle(mCurrentPosition[0], mCurrentPosition[1], PAINT_WIDTH, pointPaint
        );
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        if (!(width > 0 && height > 0)) {
            // getWidth and getHeight report the size from the last layout. On the first measure
            // they are 0, so the method returns before initPath and tries again on a later pass.
            width = getWidth();
            height = getHeight();
            if (width <= 0 || height <= 0) {
                return;
            }
            PAINT_WIDTH = width / 20;
            initPaint();

            cneterPoint[0] = width / 2;
            cneterPoint[1] = height / 2;

            //1   2   3   4

            //5   6

            //7   8   9   10;
            int gapORG = width / 10;
            // Example for a 400x400 view: gapORG is 40 and radius is 72. The top and bottom rows
            // sit at x 80, 160, 240 and 320, at y 128 and 272. The middle points sit at x 40 and
            // 360, at y 200.
            int radius = (int) ((gapORG) * (1.8));
            point1[0] = gapORG * 2;
            point1[1] = cneterPoint[1] - radius;

            point2[0] = gapORG * 4;
            point2[1] = cneterPoint[1] - radius;

            point3[0] = gapORG * 6;
            point3[1] = cneterPoint[1] - radius;

            point4[0] = gapORG * 8;
            point4[1] = cneterPoint[1] - radius;


            point5[0] = gapORG;
            point5[1] = cneterPoint[1];

            point6[0] = gapORG * 9;
            point6[1] = cneterPoint[1];


            point7[0] = gapORG * 2;
            point7[1] = cneterPoint[1] + radius;

            point8[0] = gapORG * 4;
            point8[1] = cneterPoint[1] + radius;

            point9[0] = gapORG * 6;
            point9[1] = cneterPoint[1] + radius;

            point10[0] = gapORG * 8;
            point10[1] = cneterPoint[1] + radius;


            // The dot starts at the centre until a REFRESH frame moves it.
            mCurrentPosition[0] = cneterPoint[0];
            mCurrentPosition[1] = cneterPoint[1];

        }
        initPath();
    }

    private AnimationEndListener animationEndListener;

    public void setAnimationEndListener(AnimationEndListener listener) {
        this.animationEndListener = listener;
    }

    public interface AnimationEndListener {
        void endCallBack();
    }

    /**
     * Takes INIT, REFRESH or FINISH. The new value only affects what the running animator does on
     * its next frame.
     */
    public void setCurrentStatus(int currentStatus) {
        this.currentStatus = currentStatus;
    }
}

/*
 * An image view for picking a crop area that fits the picture into the view on first layout, then
 * lets the user pinch-zoom, double-tap zoom and drag it. Every change goes through one shared
 * Matrix: gestures post scales or translations onto it, centerImage or constrainToBorder correct
 * its position, and setImageMatrix applies it. The fit scale found at first layout becomes
 * baseScale, the floor that released gestures animate back to, while MAX_SCALE caps zooming in.
 * Gesture handling runs only after setZoomEnabled(true), and a crop rectangle set with
 * setCheckBorder only survives if it is set after the first layout, which overwrites it.
 */
package cn.talbenia.cytevia.lib.base.cropper;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

public class EqxZoomImageView extends AppCompatImageView implements ViewTreeObserver.OnGlobalLayoutListener, ScaleGestureDetector.OnScaleGestureListener, View.OnTouchListener {
    private ScaleGestureDetector scaleGestureDetector;

    private float baseScale;    // 当前控件的缩放基准

    public EqxZoomImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EqxZoomImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The matrix holds no scale until first layout, so 1 keeps getZoomLevel from dividing by
        // zero before then.
        baseScale = 1.0f;
        doubleTapScale = 1.5f;
        matrix = new Matrix();
        matrixValues = new float[9];
        setScaleType(ImageView.ScaleType.MATRIX);   // 此处设置Matrix自定义图片变换
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setOnTouchListener(this);
        scaleGestureDetector = new ScaleGestureDetector(context, this);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (!zoomEnabled) {
                    return super.onDoubleTap(e);
                }
                // A tap at scale 1 sets a target of 1.5; animateScale replaces any target above
                // MAX_SCALE with baseScale, so repeated double taps climb and then drop back to
                // the fitted size.
                float scale = getCurrentScale();
                float target = scale * doubleTapScale;
                animateScale(e.getX(), e.getY(), scale, target);
                return true;
            }
        });
    }

    private float doubleTapScale;   // 双击支持缩放的倍数
    private Matrix matrix;
    private float[] matrixValues;   // 用于保存矩阵的九个值
    private GestureDetector gestureDetector;
    private boolean zoomEnabled = false;   //是否开启自由缩放功能
    /**
     * Cleared after the first layout that finds a drawable, so the fit and centering are applied
     * once and not stacked onto the matrix on later layouts.
     */
    private boolean layoutPending = true;  // 用于优化onGlobalLayout方法的布局
    /**
     * Drag limits come from here; onGlobalLayout fills it with the first fitted image bounds,
     * replacing any value set before then.
     */
    private RectF checkBorder = new RectF();  // 截图区域
    /**
     * Stays null until the first layout with a drawable has run.
     */
    private RectF originBorder = null;  // 截图框的原始位置
    private int touchSlop;  // 最小滑动距离
    private float lastFocusX;
    private float lastFocusY;
    private int lastPointerCount;    // 最后一次手指的数目
    private boolean dragging;        // 是否处于拖拽状态
    private boolean animating;       // animation正在进行

    /**
     * The shown code only scales uniformly and translates, so the X scale entry is the whole zoom
     * factor.
     */
    public float getCurrentScale() {
        matrix.getValues(matrixValues);
        return matrixValues[Matrix.MSCALE_X];
    }

    // 根据变换矩阵得到图片的位置矩、形
    public RectF getDisplayRect() {
        // An empty rect comes back when there is no drawable, which callers treat as an image of
        // zero size.
        RectF rect = new RectF();
        Drawable d = getDrawable();
        if (d != null) {
            // 矩阵只保存一个变换关系，并不保存任何值，所以要基于缩放前的图片矩形进行位置变换
            rect.set(0, 0,
                    d.getIntrinsicWidth(),
                    d.getIntrinsicHeight());
            // 获得原图片相对控件的变换矩
            matrix.mapRect(rect);
        }
        return rect;
    }

    /** The current scale relative to the base scale. */
    public float getZoomLevel() {
        // With baseScale 0.5 and a matrix scale of 1.0 this returns 2, meaning twice the fitted
        // size.
        return getCurrentScale() / baseScale;
    }

    public RectF getOriginBorder() {
        return originBorder;
    }

    /**
     * 执行动画，缩放到baseScale
     */
    public void zoomToBaseScale() {
        animateScale(getWidth() / 2f,
                getHeight() / 2f, getCurrentScale(), baseScale);
    }

    /**
     * 增加动画，平滑缩放过程
     *
     * @param fx            放大中心点的x
     * @param fy            放大中心点的y
     * @param currentScale  初始缩放比例
     * @param targetScale   目标缩放比例
     */
    private void animateScale(float fx, float fy,
                              float currentScale, float targetScale) {
        // A new request is dropped while one is running; the flag clears only when an update
        // reports fraction 1.
        if (animating) {
            return;
        }

        // MAX_SCALE is an absolute matrix scale, so an overshooting target goes back to the fit
        // instead of being clamped to 4.
        targetScale = targetScale > MAX_SCALE ? baseScale : targetScale;
        ValueAnimator animator = ValueAnimator.ofFloat(currentScale, targetScale);
        animator.setDuration(250);
        animator.start();

        animating = true;
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (animation.getAnimatedFraction() >= 1) {
                    animating = false;
                }
                float scale = (float) animation.getAnimatedValue();
                // setScale replaces the whole matrix, dropping earlier translation, so centerImage
                // must place the image again on each frame.
                matrix.setScale(scale, scale, fx, fy);
                setImageMatrix(matrix);
                centerImage();
                setImageMatrix(matrix);
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // 加入视图树后，注册布局监听
        getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }

    @Override
    public void onGlobalLayout() {
        // Later layouts change nothing, so a resized view keeps its first fit.
        if (!layoutPending) {
            return;
        } // 只在首次布局时初始化

        Drawable d = getDrawable();
        if (d == null) {
            return;
        }

        int cWidth = getWidth();        // 控件宽度
        int cHeight = getHeight();      // 控件高度
        int dWidth = d.getIntrinsicWidth();     // 图片宽度
        int dHeight = d.getIntrinsicHeight();   // 图片高度

        /*
         * 1、计算合适的缩放比例
         * 2、计算居中所需平移
         */
        float scale = 1.0f;
        // 宽图，宽度先填充满
        if (dWidth > cWidth && dHeight <= cHeight) {
            scale = 1.0f * cWidth / dWidth;
        }
        // 高图，高度先填充满
        if (dHeight > cHeight && dWidth <= cWidth) {
            scale = 1.0f * cHeight / dHeight;
        }
        // 宽度和高度都超出屏幕，缩放至填满
        if (dWidth > cWidth && dHeight > cHeight) {
            // For a 2000x1600 image in a 1000x1000 view, scaleX is 0.5 and scaleY 0.625, so 0.5 is
            // chosen and the whole image stays visible.
            float scaleX = 1.0f * cWidth / dWidth;
            float scaleY = 1.0f * cHeight / dHeight;
            // 为保证图片源于的完整性，一般选取较小比例
            scale = Math.min(scaleX, scaleY);
        }
        baseScale = scale;

        // Centering first and then scaling about the view center keeps the image centered; scaling
        // first would centre it using its unscaled size.
        matrix.postTranslate((cWidth - dWidth) / 2f, (cHeight - dHeight) / 2f);
        matrix.postScale(scale, scale, getWidth() / 2f,
                getHeight() / 2f);
        // 控制图片缩放
        setImageMatrix(matrix);
        // matrix保存了当前图片的矩阵变换

        layoutPending = false;

        // 得到初始的图片矩形
        checkBorder.set(getDisplayRect());

        // 保留原始矩
        originBorder = new RectF(checkBorder);
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        float scale = getCurrentScale();
        float scaleFactor = detector.getScaleFactor();
        // 缩放倍数（小于1是缩小，大于一是放大）

        if (getDrawable() == null) {
            return true;
        }

        // Three cases may scale: growing below MAX_SCALE, shrinking above the base, or shrinking
        // while already at or below the base.
        boolean scaleUpAndCanZoom = scale < MAX_SCALE &&
                scaleFactor > 1.0f;
        boolean scaleDownAndCanZoom = scale > baseScale && scaleFactor < 1.0f;

        // 以基准比例为最小值
        boolean tryToFill = scale <= baseScale && scaleFactor < 1.0f;

        if (scaleUpAndCanZoom || scaleDownAndCanZoom || tryToFill) {
            // 已经放大到最大，不可再放大
            // 已经缩小到基准，不可再缩小
            // 中心缩放范围控制
            float newScale = scale * scaleFactor;
            if (newScale < baseScale && scaleDownAndCanZoom) {
                // Only the shrink-from-above case is clamped to the base; in the tryToFill case
                // the image may go under baseScale until ACTION_UP animates it back.
                scaleFactor = baseScale / scale;
            }
            // 检查过大，是否大于最大比例
            if (newScale > MAX_SCALE) {
                // At scale 3.5 with factor 1.2 the result would be 4.2, so the factor becomes
                // 4/3.5 and lands exactly on 4.
                scaleFactor = MAX_SCALE / scale;
            }
            matrix.postScale(scaleFactor, scaleFactor,
                    detector.getFocusX(), detector.getFocusY());
            centerImage();
            setImageMatrix(matrix);
        }
        return true;
    }

    public void onScaleEnd(ScaleGestureDetector detector) {

    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        // Returning false when zoom is off makes the detector skip onScale for this gesture.
        return zoomEnabled;
    }

    private static final float MAX_SCALE = 4.0f;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (!zoomEnabled) {
            return super.onTouchEvent(event);
        }

        // 双击事件交给双击事件监测器
        if (gestureDetector.onTouchEvent(event)) {
            return true;
        }
        // 自由缩放事件交给缩放事件监测器
        scaleGestureDetector.onTouchEvent(event);

        // The focus is the mean of all pointers, so panning follows the centre of a pinch instead
        // of one finger.
        float x = 0, y = 0;     // 多指时为重心还是第一个点？
        final int pointerCount = event.getPointerCount();   // 触点个数
        for (int i = 0; i < pointerCount; i++) {            // 保存重心位置
            x += event.getX(i);
            y += event.getY(i);
        }
        x = x / pointerCount;
        y = y / pointerCount;

        // When a finger is added or lifted the mean jumps; resetting the last focus and dragging
        // stops that jump from moving the image.
        if (lastPointerCount != pointerCount) {
            // 触点变化，应由于用户松手导致移动距离麦变化过大
            dragging = false;
            lastFocusX = x;
            lastFocusY = y;
        }
        lastPointerCount = pointerCount;

        RectF rect = getDisplayRect();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (rect.width() > getWidth() || rect.height() > getHeight()) {
                    // The parent is kept from taking the gesture, such as a scrolling container,
                    // only when the image is larger than the view.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;

            case MotionEvent.ACTION_MOVE:
                if ((rect.width() > getWidth()) || (rect.height() > getHeight())) {
                    // 当图片大小大于控件时，禁止父控件拦截触摸事件
                    getParent().requestDisallowInterceptTouchEvent(true);
                }

                float dx = x - lastFocusX;
                float dy = y - lastFocusY;
                // 拖动判断标准：移动距离大于一定阈值 或者 已经处于拖动状态
                if (!dragging) {
                    // Once past the slop, dragging stays true until the pointer count changes, so
                    // small later moves still pan.
                    dragging = exceedsTouchSlop(dx, dy);
                }

                if (dragging) {
                    // Drawable不能为空，否则matrix会报错
                    if (getDrawable() != null) {
                        // 拖动平移图片
                        matrix.postTranslate(dx, dy);
                        // 检测图片大小，使图片位于截图范围内
                        constrainToBorder();
                        // 将图片应用新变换
                        setImageMatrix(matrix);
                    }
                }
                lastFocusX = x;
                lastFocusY = y;
                break;

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // Zero forces the next event to be treated as a pointer change and reset the
                // focus.
                lastPointerCount = 0;
                // 手指释放小于基准比例，回滚至基准比例
                if (getCurrentScale() < baseScale) {
                    RectF rectF = getDisplayRect();
                    // Scaling about the image center makes it shrink back toward the spot where
                    // the user left it.
                    animateScale(rectF.centerX(), rectF.centerY(),
                            getCurrentScale(), baseScale);
                }
                break;
        }
        return true;
    }

    /**
     * 检查位置
     */
    private void constrainToBorder() {
        RectF rectF = getDisplayRect();
        RectF check = checkBorder;

        float deltaX = 0.0f;
        float deltaY = 0.0f;
        /*
         * 检查用户拖拽后的图片位
         * 图片宽度大于裁剪框宽度，保证图片左右填充满裁剪框
         * 图片宽度小于裁剪框宽度，保证图片最少包含在裁剪框内
         */
        int rectFWidth = Math.round(rectF.width());
        int rectFHeight = Math.round(rectF.height());
        int checkWidth = Math.round(check.width());
        int checkHeight = Math.round(check.height());

        if (rectFWidth >= checkWidth) {
            if (rectF.left > check.left)              // 左边有空缺
                deltaX = -(rectF.left - check.left);
            if (rectF.right < check.right)          // 右边有空缺
                deltaX = check.right - rectF.right;
        }

        // An image shorter than the border gets no vertical correction, so it can move freely
        // inside it.
        if (rectFHeight >= checkHeight) {
            if (rectF.top > check.top)         // 上方有空缺
                deltaY = -(rectF.top - check.top);
            if (rectF.bottom < check.bottom)  // 下方有空缺
                deltaY = check.bottom - rectF.bottom;
        }
        matrix.postTranslate(deltaX, deltaY);
    }

    // 修正图片位置，使其填满控件或居中
    private void centerImage() {
        RectF rectF = getDisplayRect();

        float deltaX = 0.0f;
        float deltaY = 0.0f;

        int width = getWidth();
        int height = getHeight();

        // 图片宽度大于控件宽度
        if (rectF.width() >= width) {
            // When the image is at least as wide as the view, its edges are pulled out to the view
            // edges so no gap shows.
            if (rectF.left > 0)
                deltaX = -rectF.left;
            if (rectF.right < width)
                deltaX = width - rectF.right;
        }
        // 图片高度大于控件高度
        if (rectF.height() >= height) {
            if (rectF.top > 0)
                deltaY = -rectF.top;

            if (rectF.bottom < height)
                deltaY = height - rectF.bottom;

        }
        // 图片小于控件尺寸时居于中间位置
        if (rectF.width() < width)
            deltaX = width / 2f - rectF.right + rectF.width() / 2f;
        if (rectF.height() < height)
            deltaY = height / 2f - rectF.bottom + rectF.height() / 2f;
        matrix.postTranslate(deltaX, deltaY);
    }

    private boolean exceedsTouchSlop(float dx, float dy) {
        // The distance is Euclidean, so a diagonal move of 3 and 4 counts as 5 against the slop.
        return Math.sqrt(dx * dx + dy * dy) > touchSlop;
    }

    /**
     * 设置是否允许自由缩放
     */
    public void setZoomEnabled(boolean enabled) {
        // Without this, touches go to the normal ImageView handling and no pan or zoom happens.
        this.zoomEnabled = enabled;
    }

    /**
     * 设置截图框区域，用于截图
     *
     * @param border 截图框矩阵区域
     */
    public void setCheckBorder(RectF border) {
        // Values are copied into the existing rect, and the first layout overwrites them, so call
        // this after that layout.
        this.checkBorder.set(border);
    }


}

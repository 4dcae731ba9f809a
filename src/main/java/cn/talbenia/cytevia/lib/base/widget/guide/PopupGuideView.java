/*
 * Shows a frameless, undimmed dialog that holds a text bubble with an arrow, placed next to a
 * target view. Callers set the text, arrow position, target, padding, y offset, full-screen flag
 * and listener before calling show, because onCreateView and GuideViewGroup.onLayout read these
 * fields when the view is built and laid out. show records the back-stack id of its transaction.
 * dismissAllowingStateLoss pops that entry and then calls the listener's afterDismiss. The bubble
 * closes when the group is tapped, or by itself three seconds after the view is created if onStart
 * has run by then.
 */
package cn.talbenia.cytevia.lib.base.widget.guide;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.res.IdRes;
import app.res.LayoutIds;
import app.res.StyleRes;

import app.common.UiUtils;
import app.common.Logger;

public class PopupGuideView extends AppCompatDialogFragment {

    private String popText;
    private int arrowPosition;
    private PopupGuideListener listener;
    private View targetView;
    /**
     * Left, top, right and bottom in pixels; with fewer than four values, onCreateView falls back
     * to padding chosen by arrow position.
     */
    private int[] padding;
    /**
     * Set to this in onStart. The three-second auto-dismiss acts only once it is non-null, so a
     * timer that fires before the dialog starts does nothing.
     */
    private PopupGuideView popupGuideView;
    private int yOffset;
    private boolean fullScreenFlag;
    /**
     * Back-stack id returned by show(FragmentTransaction, String); -1 means there is no entry to
     * pop.
     */
    private int backStackId = -1;

    @Override
    public void dismissAllowingStateLoss() {
        super.dismissAllowingStateLoss();
        FragmentManager manager = getFragmentManager();
        // Pops the entry added by show, inclusively, but only while the manager has not saved its
        // state, because popBackStack after the state is saved throws IllegalStateException.
        if (backStackId >= 0 && null != manager && !manager.isStateSaved()) {
            manager.popBackStack(backStackId, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
        // Reset so that a second dismiss, such as a tap followed by the timer, does not pop again.
        backStackId = -1;
        if (null != listener) {
            listener.afterDismiss(targetView);
            // Cleared after the call, so afterDismiss runs at most once for each listener set.
            listener = null;
        }
    }

    public int getArrowPosition() {
        return arrowPosition;
    }

    public PopupGuideListener getListener() {
        return listener;
    }

    public String getPopText() {
        return popText;
    }

    public View getTargetView() {
        return targetView;
    }

    public int getyOffset() {
        return yOffset;
    }

    public boolean isFullScreenFlag() {
        return fullScreenFlag;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The style must be set before super.onCreate so that the dialog built later uses the
        // frameless transparent theme.
        setStyle(DialogFragment.STYLE_NO_FRAME, StyleRes.MyTransparentTheme);
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        GuideViewGroup guideViewGroup = new GuideViewGroup(getContext());
        guideViewGroup.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        View view = inflater.inflate(LayoutIds.base_view_guide_pop_window, container);
        // Explicit padding needs at least four values. Otherwise side arrows get 32/30/42/30 and
        // every other arrow position gets 32/32/32/48, all in raw pixels, since setPadding takes
        // pixels.
        if (null != padding && padding.length >= 4) {
            view.setPadding(padding[0], padding[1], padding[2], padding[3]);
        } else {
            if (arrowPosition == PopupDrawable.ARROW_POSITION_LEFT || arrowPosition == PopupDrawable.ARROW_POSITION_RIGHT) {
                view.setPadding(32, 30, 42, 30);
            } else {
                view.setPadding(32, 32, 32, 48);
            }
        }
        TextView tvPopText = view.findViewById(IdRes.tv_pop_text);
        tvPopText.setText(popText);
        // A click on the group closes the bubble, but only when the fragment is shown as a dialog.
        guideViewGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getShowsDialog()) {
                    dismissAllowingStateLoss();
                }
            }
        });
        int[] targetPos = new int[2];
        if (null != targetView) {
            targetView.getLocationInWindow(targetPos);
            guideViewGroup.setTargetView(targetView);
        }
        // The group keeps its own copy of the arrow position and target, but reads yOffset
        // directly from this fragment as an inner class.
        guideViewGroup.setArrowPosition(arrowPosition);
        PopupDrawable drawable = new PopupDrawable();
        drawable.setArrowPosition(arrowPosition);
        // The same arrow position drives the background drawable, so the drawn arrow matches the
        // side that onLayout picks.
        view.setBackgroundDrawable(drawable);
        guideViewGroup.addView(view);
        // Auto-dismiss after three seconds. A NullPointerException from a fragment torn down in
        // the meantime is only logged.
        UiUtils.postDelayed(3000L, () -> {
            try {
                if (null != popupGuideView) {
                    dismissAllowingStateLoss();
                }
            } catch (NullPointerException e) {
                Logger.debugTagged(PopupGuideView.class.getSimpleName(), e.toString());
            }
        });
        return guideViewGroup;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Setting dimAmount to 0 keeps the content behind the bubble undimmed. The changed
        // attributes take effect only once they are passed back through setAttributes.
        WindowManager.LayoutParams layoutParams = getDialog().getWindow().getAttributes();
        layoutParams.dimAmount = 0;
        if (fullScreenFlag) {
            layoutParams.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        }
        getDialog().getWindow().setAttributes(layoutParams);
        popupGuideView = this;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Turns on hardware acceleration for the dialog's window.
        getDialog().getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        super.onViewCreated(view, savedInstanceState);
        // Lets the dialog be cancelled, for example with the back key.
        setCancelable(true);
    }

    /**
     * 设置提示箭头的位置
     *
     * @param arrowPosition
     */
    public void setArrowPosition(int arrowPosition) {
        this.arrowPosition = arrowPosition;
    }

    /**
     * 设置弹层全屏显示
     *
     * @param fullScreenFlag
     */
    public void setFullScreenFlag(boolean fullScreenFlag) {
        this.fullScreenFlag = fullScreenFlag;
    }

    /**
     * 设置弹层消失监听
     *
     * @param listener
     */
    public void setListener(PopupGuideListener listener) {
        this.listener = listener;
    }

    /**
     * @param padding 设置内边距（顺序分别为：左、上、右、下边距）
     */
    public void setPadding(int... padding) {
        this.padding = padding;
    }

    /**
     * 设置提示文字
     *
     * @param popText
     */
    public void setPopText(String popText) {
        this.popText = popText;
    }

    /**
     * 设置目标控件
     *
     * @param targetView
     */
    public void setTargetView(View targetView) {
        this.targetView = targetView;
    }

    /**
     * 设置从底层控件Y轴的偏移量
     *
     * @param yOffSet
     */
    public void setyOffset(int yOffSet) {
        this.yOffset = yOffSet;
    }

    @Override
    public int show(FragmentTransaction transaction, String tag) {
        // Adding to the back stack makes commitAllowingStateLoss return a non-negative id, which
        // dismissAllowingStateLoss later uses to pop this entry.
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        transaction.add(this, tag).addToBackStack(null);
        backStackId = transaction.commitAllowingStateLoss();
        return backStackId;
    }

    /**
     * 判断坐标是否位于目标控件内
     *
     * @param event
     * @return
     */
    public boolean targetViewContainMotion(MotionEvent event) {
        // Delegates to UiUtils.isTouchInView with the stored target.
        return UiUtils.isTouchInView(targetView, event);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Goes through the transaction overload so that the back-stack id is recorded.
        FragmentTransaction transaction = manager.beginTransaction();
        show(transaction, tag);
    }

    /**
     * Container that places its first child, the bubble, beside the target's on-screen position
     * according to the arrow position.
     */
    class GuideViewGroup extends ViewGroup {

        /**
         * 提示箭头的所在位置
         */
        private int arrowPosition;

        private View targetView;

        public GuideViewGroup(Context context) {
            this(context, null);
        }

        public GuideViewGroup(Context context, AttributeSet attrs) {
            this(context, attrs, 0);
        }

        public GuideViewGroup(Context context, AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
        }

        public int getArrowPosition() {
            return arrowPosition;
        }

        public View getTargetView() {
            return targetView;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            // With no child there is nothing to position.
            if (getChildCount() <= 0) {
                return;
            }
            int[] targetPos = new int[2];
            // Without a target, position and size stay 0, so the bubble is placed relative to the
            // top-left corner of the screen.
            if (targetView != null) {
                targetView.getLocationOnScreen(targetPos);
            }
            int targetX = targetPos[0];
            int targetY = targetPos[1];
            View childView = getChildAt(0);
            int childWidth = childView.getMeasuredWidth();
            int childHeight = childView.getMeasuredHeight();
            int targetViewWidth = 0;
            int targetViewHeight = 0;
            if (targetView != null) {
                targetViewWidth = targetView.getMeasuredWidth();
                targetViewHeight = targetView.getMeasuredHeight();
            }
            int targetMidY = targetY + targetViewHeight / 2;
            int left;
            int top;
            int right;
            int bottom;
            // Example for the default case: a target at x=100, y=500 with width 80, a child of 200
            // by 100 and yOffset 0 give left 0, right 200, top 400, bottom 500. The bubble then
            // sits above the target with its right edge 60 px past the target's centre.
            switch (arrowPosition) {
                // Left edge 60 px left of the target's centre; the bubble sits above the target,
                // shifted by yOffset.
                case PopupDrawable.ARROW_POSITION_LEFT_BOTTOM:
                    left = targetX + targetViewWidth / 2 - 60;
                    right = left + childWidth;
                    top = targetY - childHeight + yOffset;
                    bottom = top + childHeight;
                    break;
                // Bubble 40 px to the right of the target, centred vertically on it.
                case PopupDrawable.ARROW_POSITION_LEFT:
                    left = targetX + targetViewWidth + 40;
                    right = left + childWidth;
                    top = targetMidY - childHeight / 2;
                    bottom = top + childHeight;
                    break;
                case PopupDrawable.ARROW_POSITION_RIGHT:
                    // Bubble's right edge 40 px left of the target, centred vertically on it.
                    right = targetX - 40;
                    left = right - childWidth;
                    top = targetMidY - childHeight / 2;
                    bottom = top + childHeight;
                    break;
                default:
                    left = targetX + targetViewWidth / 2 - childWidth + 60;
                    right = left + childWidth;
                    top = targetY - childHeight + yOffset;
                    bottom = top + childHeight;
                    break;
            }
            childView.layout(left, top, right, bottom);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // super sets this group's own size. Each child is then measured with the same specs so
            // that onLayout can read its measured width and height.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            int count = getChildCount();
            for (int i = 0; i < count; i++) {
                View childView = getChildAt(i);
                measureChild(childView, widthMeasureSpec, heightMeasureSpec);
            }
        }

        public void setArrowPosition(int arrowPosition) {
            this.arrowPosition = arrowPosition;
        }

        public void setTargetView(View targetView) {
            this.targetView = targetView;
        }
    }

}

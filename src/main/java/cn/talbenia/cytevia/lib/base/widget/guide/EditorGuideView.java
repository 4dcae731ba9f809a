/*
 * Shows a guide popup next to a target view, as a frameless dialog over a translucent backdrop.
 * Callers set the target, texts, button listeners, pop location and arrow position before showing.
 * onCreateView reads these once: it fills the inflated layout, picks the arrow side and padding of
 * an EditorPopupDrawable, and wraps the layout in a GuideViewGroup. That group places the popup
 * above or below the target on each layout pass, paints bgColor and calls the optional decorator.
 * show records a back stack id, and both dismiss methods pop that entry.
 */
package cn.talbenia.cytevia.lib.base.widget.guide;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import cn.talbenia.cytevia.lib.base.widget.EditorPopupDrawable;

import app.res.IdRes;
import app.res.LayoutIds;
import app.res.StyleRes;

import app.common.UiUtils;

/**
 * 引导View
 */
public class EditorGuideView extends AppCompatDialogFragment {
    /**
     * These pick the side of the target where the popup sits. onCreateView maps each one to the
     * opposite arrow side and widens that side's padding. GuideViewGroup.onLayout only tells TOP
     * (popup above the target) apart from every other value (popup below).
     */
    public static final int POP_LOCATION_TOP = 1;
    public static final int POP_LOCATION_RIGHT = 2;
    public static final int POP_LOCATION_BOTTOM = 3;
    public static final int POP_LOCATION_LEFT = 4;
    /**
     * 逻辑上的目标View，引导View围绕这个目标产出
     */
    private View targetView;
    /**
     * 目标箭头的位置
     */
    private int arrowPosition;

    /**
     * yOffset是Y轴方向的偏移量
     */
    private int yOffset;

    /**
     * Both are looked up from the inflated layout in onCreateView; the setters only replace the
     * stored reference.
     */
    private Button nextButton;
    private Button preButton;
    /**
     * 上一步, 下一步按钮的点击事件回调
     */
    private View.OnClickListener onNextButtonClickListener;
    /**
     * A null listener makes the matching button INVISIBLE rather than GONE, so it still takes its
     * space in the button row.
     */
    private View.OnClickListener onPreButtonClickListener;

    /**
     * 上一步, 下一步按钮所在容器
     */
    private LinearLayout llButtonContainer;

    /**
     * 在onViewCreated中调用的
     */
    public interface AfterViewCreatedCallback {
        void afterViewCreated(EditorGuideView dialog);
    }

    /**
     * Run at the end of onViewCreated, after the dialog is made non-cancelable and the views are
     * filled, so it can adjust them.
     */
    public AfterViewCreatedCallback afterViewCreatedCallback;

    /**
     * 提示语， 正文提示
     */
    private String popText;
    private TextView tvPopText;
    /**
     * 标题
     */
    private String titleText;
    private TextView tvTitle;

    /**
     * viewColor is handed to EditorPopupDrawable as the popup color; bgColor is the translucent
     * fill GuideViewGroup paints over the whole screen area.
     */
    private int viewColor = Color.parseColor("#FF5B5B5B");
    private int bgColor = Color.parseColor("#D8000000");


    public int getViewColor() {
        return viewColor;
    }

    public void setViewColor(int viewColor) {
        this.viewColor = viewColor;
    }

    /**
     * 下一步按钮文字
     */
    private String nextButtonText;

    /**
     * 装饰者回调
     */
    private TargetViewDecoratorDrawer mTargetViewDecoratorDrawer;

    /**
     * The drawer runs at the end of each GuideViewGroup.onDraw, after the backdrop, and gets this
     * fragment so it can use getTargetViewRectF.
     */
    public void setTargetViewDecoratorDrawer(TargetViewDecoratorDrawer drawer) {
        this.mTargetViewDecoratorDrawer = drawer;
    }

    public TargetViewDecoratorDrawer getTargetViewDecoratorDrawer() {
        return mTargetViewDecoratorDrawer;
    }


    /**
     * 弹出层的位置
     */
    private int popLocation;

    public int getyOffset() {
        return yOffset;
    }

    public void setyOffset(int yOffset) {
        this.yOffset = yOffset;
    }

    public interface TargetViewDecoratorDrawer {
        void drawDecorator(Canvas canvas, EditorGuideView guideView);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The style is set before super.onCreate so the dialog created afterwards is frameless.
        setStyle(AppCompatDialogFragment.STYLE_NO_FRAME, StyleRes.editor_guide_dialog);
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        // This group is the view returned to the dialog; the inflated popup becomes its only
        // child, which onLayout positions.
        GuideViewGroup popupGuideViewGroup = new GuideViewGroup(getContext());
        popupGuideViewGroup.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        View rootView = inflater.inflate(LayoutIds.base_view_editor_guide, container);
        tvPopText = rootView.findViewById(IdRes.tv_pop_text);
        tvPopText.setText(popText);
        tvTitle = rootView.findViewById(IdRes.tv_title);
        llButtonContainer = rootView.findViewById(IdRes.ll_button_container);
        // A null or empty title uses GONE, so the title takes no room.
        if (TextUtils.isEmpty(titleText)) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(titleText);
        }
        preButton = rootView.findViewById(IdRes.btn_pre_step);
        nextButton = rootView.findViewById(IdRes.btn_next_step);

        //上一步按钮
        if (onPreButtonClickListener != null) {
            preButton.setOnClickListener(onPreButtonClickListener);
        } else {
            preButton.setVisibility(View.INVISIBLE);
        }

        //下一步按钮
        if (onNextButtonClickListener != null) {
            nextButton.setOnClickListener(onNextButtonClickListener);
        } else {
            nextButton.setVisibility(View.INVISIBLE);
        }
        // An empty or null text keeps the button's label from the layout.
        if (!TextUtils.isEmpty(nextButtonText)) {
            nextButton.setText(nextButtonText);
        }


        // The group is returned with no child, which makes its onLayout return before it reads
        // targetView.
        if (targetView == null) {
            this.dismissAllowingStateLoss();
            return popupGuideViewGroup;
        }
        targetView.getLocationInWindow(new int[2]);
        popupGuideViewGroup.setTargetView(targetView);

        popupGuideViewGroup.setArrowPosition(arrowPosition);
        EditorPopupDrawable drawable = new EditorPopupDrawable();
        drawable.setViewColor(viewColor);
        // The side facing the target gets 20 px more padding than the others. For example, if
        // dpToPx(10) gives 30, that side is 50 px and the rest are 30 px.
        int dpPadding = UiUtils.dpToPx(10);
        int arrowWidth = dpPadding + 20;
        // An unset or unknown location (such as the default 0) gets a bottom arrow and keeps the
        // layout's own padding.
        switch (popLocation) {
            case POP_LOCATION_TOP:
                drawable.setArrowLocation(EditorPopupDrawable.ARROW_LOCATION_BOTTOM);
                rootView.setPadding(dpPadding, dpPadding, dpPadding, arrowWidth);
                break;
            case POP_LOCATION_RIGHT:
                drawable.setArrowLocation(EditorPopupDrawable.ARROW_LOCATION_LEFT);
                rootView.setPadding(arrowWidth, dpPadding, dpPadding, dpPadding);
                break;
            case POP_LOCATION_BOTTOM:
                drawable.setArrowLocation(EditorPopupDrawable.ARROW_LOCATION_TOP);
                rootView.setPadding(dpPadding, arrowWidth, dpPadding, dpPadding);
                break;
            case POP_LOCATION_LEFT:
                drawable.setArrowLocation(EditorPopupDrawable.ARROW_LOCATION_RIGHT);
                rootView.setPadding(dpPadding, dpPadding, arrowWidth, dpPadding);
                break;
            default:
                drawable.setArrowLocation(EditorPopupDrawable.ARROW_LOCATION_BOTTOM);
                break;
        }
        // The same arrowPosition also goes to GuideViewGroup, which uses it to shift the popup
        // horizontally.
        drawable.setArrowPosition(arrowPosition);
        rootView.setBackgroundDrawable(drawable);
        popupGuideViewGroup.addView(rootView);
        // A ViewGroup skips onDraw by default, so without this the backdrop and decorator would
        // not be drawn.
        popupGuideViewGroup.setWillNotDraw(false);
        return popupGuideViewGroup;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        // A dim amount of 0 turns off the window dim, so only bgColor darkens the screen.
        params.dimAmount = 0;
        getDialog().getWindow().setAttributes(params);
        popupGuideView = this;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // 开启硬件加速
        getDialog().getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        super.onViewCreated(view, savedInstanceState);
        // Back presses and outside touches no longer close the guide; only dismiss calls do.
        setCancelable(false);
        if (afterViewCreatedCallback != null) {
            afterViewCreatedCallback.afterViewCreated(this);
        }

    }

    private EditorGuideView popupGuideView;

    /**
     * This is an inner class, so it reads the fragment's popLocation, bgColor and decorator live
     * at each layout or draw.
     */
    class GuideViewGroup extends ViewGroup {
        public Paint framePaint;

        private View targetView;

        public View getTargetView() {
            return targetView;
        }

        public void setTargetView(View targetView) {
            this.targetView = targetView;
        }


        private int arrowPosition;

        public int getArrowPosition() {
            return arrowPosition;
        }

        public void setArrowPosition(int arrowPosition) {
            this.arrowPosition = arrowPosition;
        }


        public GuideViewGroup(Context context) {
            super(context);
        }

        public GuideViewGroup(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public GuideViewGroup(Context context, AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // Each child is measured with the group's own specs, which gives the popup the
            // measured size that onLayout reads.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            int count = getChildCount();
            for (int i = 0; i < count; i++) {
                View child = getChildAt(i);
                measureChild(child, widthMeasureSpec, heightMeasureSpec);
            }
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            // There is no child when onCreateView found no target.
            if (getChildCount() <= 0) {
                return;
            }
            int[] locate = new int[2];
            // The target's screen position is used here. Only y is later shifted by the group's
            // own screen y.
            targetView.getLocationOnScreen(locate);
            int targetX = locate[0];
            int targetY = locate[1];
            int targetWidth = targetView.getMeasuredWidth();
            int targetHeight = targetView.getMeasuredHeight();
            Rect targetViewRect = new Rect(targetX, targetY, targetX + targetWidth, targetY + targetHeight);

            View popView = getChildAt(0);
            int popViewWidth = popView.getMeasuredWidth();
            int popViewHeight = popView.getMeasuredHeight();
            Rect popViewRect = new Rect(0, 0, popViewWidth, popViewHeight);
            // With TOP, the popup's bottom sits on the target's top; otherwise its top sits at the
            // target's bottom. Only the vertical part of popViewRect is used later.
            if (popLocation == POP_LOCATION_TOP) {
                popViewRect.offsetTo(targetViewRect.left, targetViewRect.top - popViewHeight);
            } else {
                popViewRect.offsetTo(targetViewRect.left, targetViewRect.top + targetHeight);
            }
            float popLeft = 0f;
            // Example with target x=100, width=200 (center 200) and a popup 300 wide: START gives
            // 200-60=140, CENTER gives 200-150=50, and any other value gives 200-300+60=-40.
            int targetViewCenter = targetX + targetWidth / 2;
            int arrowOffsetXDp = 60;
            switch (arrowPosition) {
                case EditorPopupDrawable.ARROW_POSITION_START:
                    //箭头靠左
                    popLeft = targetViewCenter - arrowOffsetXDp;
                    break;
                case EditorPopupDrawable.ARROW_POSITION_CENTER:
                    //居中对齐
                    popLeft = targetViewCenter - popViewRect.width() / 2;
                    break;
                default:
                    //箭头靠右
                    popLeft = (targetViewCenter - popViewRect.width()) + arrowOffsetXDp;
                    break;
            }

            int[] location = new int[2];
            // Subtracting the group's screen top turns the popup's screen y into a y inside the
            // group.
            this.getLocationOnScreen(location);
            int offsetYDp = location[1];

            popView.layout((int) popLeft
                    , popViewRect.top - offsetYDp
                    , (int) (popLeft + popViewRect.width())
                    , popViewRect.bottom - offsetYDp);

        }

        /**
         * Strokes a 3dp blue outline around the rectangle from getTargetViewRectF.
         */
        private void drawTargetBorder(Canvas canvas) {
            RectF rectF = getTargetViewRectF();
            Paint p = new Paint();
            p.setStyle(Paint.Style.STROKE);
            p.setStrokeWidth(UiUtils.dpToPx(3));
            p.setColor(Color.parseColor("#246DFF"));
            canvas.drawRect(rectF, p);
        }

        /**
         * 弹出层区域，固定返回null
         */
        private RectF getPopRectF() {
            return null;

        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            // onDraw runs before the children are drawn, so the backdrop and decorator end up
            // beneath the popup.
            canvas.drawColor(bgColor);
            if (mTargetViewDecoratorDrawer != null) {
                mTargetViewDecoratorDrawer.drawDecorator(canvas, EditorGuideView.this);
            }

        }


    }


    /**
     * 获取目标View相对于引导View的区域
     */
    public RectF getTargetViewRectF() {
        // x is the target's screen x, and y is its screen y minus the root view's screen y. With
        // no root view the offset stays 0. Example: target at (40, 500), 100×50, root at y 80
        // gives (40, 420, 140, 470).
        int[] location = new int[2];
        targetView.getLocationOnScreen(location);
        int targetWidth = targetView.getWidth();
        int targetHeight = targetView.getHeight();

        int[] viewLocation = new int[2];
        if (getView() != null)
            getView().getLocationOnScreen(viewLocation);

        float offsetX = 0;
        float offsetY = 0;
        RectF rectF = new RectF(location[0], location[1] - viewLocation[1], location[0] + targetWidth + offsetX, location[1] - viewLocation[1] + targetHeight + offsetY);

        rectF.inset(0, 0);

        return rectF;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Routing through the transaction overload means every show records a back stack id.
        show(manager.beginTransaction(), tag);
    }

    @Override
    public int show(FragmentTransaction transaction, String tag) {
        // Because addToBackStack is called, the commit returns a back stack id of 0 or more.
        // commitAllowingStateLoss keeps a show after the state is saved from throwing.
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);

        transaction.add(this, tag).addToBackStack(null);
        backStackId = transaction.commitAllowingStateLoss();
        return backStackId;
    }

    /**
     * -1 means no recorded entry; popBackStackEntry resets it, so a second dismiss pops nothing.
     */
    private int backStackId = -1;

    @Override
    public void dismiss() {
        super.dismiss();
        popBackStackEntry();
    }

    @Override
    public void dismissAllowingStateLoss() {
        super.dismissAllowingStateLoss();
        popBackStackEntry();
    }

    /**
     * The base class does not know the id recorded in show, so its dismiss only removes the guide;
     * the back stack entry that show added is popped here.
     */
    private void popBackStackEntry() {
        FragmentManager manager = getFragmentManager();
        // The inclusive pop removes this entry and any above it. The pop is skipped with no
        // manager or once the state is saved, where popBackStack would throw. The id is cleared
        // either way.
        if (backStackId >= 0 && null != manager && !manager.isStateSaved()) {
            manager.popBackStack(backStackId, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
        backStackId = -1;
    }

    public View getTargetView() {
        return targetView;
    }

    public void setTargetView(View targetView) {
        this.targetView = targetView;
    }

    public int getArrowPosition() {
        return arrowPosition;
    }

    public void setArrowPosition(int arrowPosition) {
        this.arrowPosition = arrowPosition;
    }

    public Button getNextButton() {
        return nextButton;
    }

    public void setNextButton(Button nextButton) {
        this.nextButton = nextButton;
    }

    public Button getPreButton() {
        return preButton;
    }

    public void setPreButton(Button preButton) {
        this.preButton = preButton;
    }

    public View.OnClickListener getOnNextButtonClickListener() {
        return onNextButtonClickListener;
    }

    public void setOnNextButtonClickListener(View.OnClickListener onNextButtonClickListener) {
        this.onNextButtonClickListener = onNextButtonClickListener;
    }

    public View.OnClickListener getOnPreButtonClickListener() {
        return onPreButtonClickListener;
    }

    public void setOnPreButtonClickListener(View.OnClickListener onPreButtonClickListener) {
        this.onPreButtonClickListener = onPreButtonClickListener;
    }

    public AfterViewCreatedCallback getAfterViewCreatedCallback() {
        return afterViewCreatedCallback;
    }

    public void setAfterViewCreatedCallback(AfterViewCreatedCallback afterViewCreatedCallback) {
        this.afterViewCreatedCallback = afterViewCreatedCallback;
    }

    public String getPopText() {
        return popText;
    }

    /**
     * Copied into tvPopText only in onCreateView; setting it later does not change the shown text.
     */
    public void setPopText(String popText) {
        this.popText = popText;
    }

    public TextView getTvPopText() {
        return tvPopText;
    }

    public void setTvPopText(TextView tvPopText) {
        this.tvPopText = tvPopText;
    }

    public String getTitleText() {
        return titleText;
    }

    public void setTitleText(String titleText) {
        this.titleText = titleText;
    }

    public TextView getTvTitle() {
        return tvTitle;
    }

    public void setTvTitle(TextView tvTitle) {
        this.tvTitle = tvTitle;
    }

    public int getPopLocation() {
        return popLocation;
    }

    /**
     * Read in onCreateView for the arrow and padding, and again on every onLayout for the vertical
     * placement.
     */
    public void setPopLocation(int popLocation) {
        this.popLocation = popLocation;
    }

    public LinearLayout getLlButtonContainer() {
        return llButtonContainer;
    }

    public void setLlButtonContainer(LinearLayout llButtonContainer) {
        this.llButtonContainer = llButtonContainer;
    }

    public String getNextButtonText() {
        return nextButtonText;
    }

    public void setNextButtonText(String nextButtonText) {
        this.nextButtonText = nextButtonText;
    }

    public int getBgColor() {
        return bgColor;
    }

    /**
     * Read on every onDraw, so a new value shows when the group is next redrawn.
     */
    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
    }
}

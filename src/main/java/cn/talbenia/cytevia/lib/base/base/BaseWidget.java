/*
 * Base for a view-like component driven by explicit calls rather than the fragment lifecycle. The
 * constructor stores the context and parses args. init then builds the root and touch views,
 * views, listeners, data and presenter, in that order. The resumed and visible flags make pause,
 * resume and hide fire their hooks only on a change, while show toggles. Clicks are debounced and
 * then passed as view ids to onBeforeClick and onAfterClick.
 */
package cn.talbenia.cytevia.lib.base.base;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import animation.AnimatorHelper;

import app.common.UiUtils;

/**
 * 基础Widget
 */
public abstract class BaseWidget implements View.OnClickListener, IBaseView {
    /**
     * These are static, so every widget instance shares the ratios and the animator helper.
     */
    protected static float widthRatio, heightRatio;
    protected static AnimatorHelper helper = new AnimatorHelper();
    protected Context context;
    protected View rootView, contentView;
    protected boolean resumed, visible;
    private BasePresenter presenter;

    public BaseWidget(Context context, Object... args) {
        this.context = context;
        // parseArgs and init run inside the superclass constructor, before subclass field
        // initializers. A subclass field with an initializer is reset after these calls.
        parseArgs(args);
        init();
    }

    protected abstract void parseArgs(Object... args);

    public void pause() {
        if (resumed) {
            resumed = false;
            onPaused();
            // Pausing also marks the widget hidden without calling onHidden.
            visible = false;
        }
    }

    public void resume() {
        // prepareResume runs on every call, even when already resumed.
        prepareResume();
        if (!resumed) {
            resumed = true;
            onResumed();
        }
    }

    public void show() {
        if (!visible) {
            visible = true;
            onShown();
        } else {
            // Calling show on a visible widget hides it.
            hide();
        }
    }

    public void hide() {
        if (visible) {
            visible = false;
            onHidden();
        }
    }

    protected void init() {
        rootView = createRootView();
        contentView = createTouchView();
        initViews();
        initListeners();
        initData();
        // The presenter is created after initData, so initData cannot use it.
        presenter = createPresenter();
        if (presenter != null) {
            presenter.attachView(this);
        }
        // 拦截触摸事件
        contentView.setOnTouchListener((view, motionEvent) -> true);
    }

    protected abstract void prepareResume();
    protected abstract void initViews();
    protected abstract void initListeners();
    protected abstract void initData();
    protected abstract void onShown();
    protected abstract void onHidden();
    protected abstract void onResumed();
    protected abstract void onPaused();
    protected abstract View createRootView();
    protected abstract View createTouchView();
    protected abstract BasePresenter createPresenter();
    @Override
    public void showLoading() {
    }

    @Override
    public void dismissLoading() {
    }

    @Override
    public void showError(String msg) {
        UiUtils.showToastText(msg);
    }

    @Override
    public void showInfo(String msg) {
        UiUtils.showToastText(msg);
    }

    @Override
    public final void onClick(View view) {
        // Clicks that arrive too quickly are dropped before either hook runs.
        if (UiUtils.isFastClick()){
            return;
        }
        onBeforeClick(view.getId());
        onAfterClick(view.getId());
    }

    protected abstract void onBeforeClick(int id);
    protected abstract void onAfterClick(int id);
}

/*
 * Base screen that ties a presenter, a single loading dialog and swipe-back touch handling to the
 * activity lifecycle. It also pins resources to font scale 1 and caps density at the value from
 * DisplayDensityUtils. onCreate applies platform workarounds through reflection before and after
 * super.onCreate, then hands control to subclass hooks. The presenter lives in one field:
 * presenter() may fill it early, onCreate fills it otherwise, and onDestroy detaches it. The
 * loading dialog is created on demand and reused while it shows. Dismissing it drops the
 * reference, so the next show builds a new one.
 */
package cn.talbenia.cytevia.lib.base.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import cn.talbenia.cytevia.lib.base.widget.LoadingProgress;

import app.res.ColorResources;
import app.res.StringIds;
import app.ui.SwipeBackHelper;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import app.common.ActivityStack;
import app.common.DisplayDensityUtils;
import app.common.Logger;
import app.common.StringUtils;
import app.common.UiUtils;

/**
 * Base screen with a lazily created presenter, one shared loading dialog and pinned font scale and
 * density. onCreate order: status bar, preInit, stack push, content view, initView, presenter,
 * initData, setListener.
 */
public abstract class BaseActivity<P extends BasePresenter> extends AppCompatActivity implements IBaseView {

    /**
     * Set to this in onCreate and null before it runs.
     */
    protected Context context;
    /**
     * Single loading dialog used by both show methods; null when none is pending, so the next show
     * creates a fresh one.
     */
    private LoadingProgress loadingProgress;

    /**
     * Applied only when showLoadingDialog creates the dialog; nothing in this class changes these
     * two flags from their defaults.
     */
    private boolean cancelable = true;
    private boolean cancel = false;
    /**
     * When false, dispatchTouchEvent skips the swipe-back helper; ordinary touch dispatch still
     * happens.
     */
    private boolean touchEnabled = true;

    /**
     * Filled lazily by presenter() or in onCreate, and cleared in onDestroy after detaching.
     */
    private BasePresenter presenter;

    /**
     * Density last written into the resources by getResources; the -1 start value makes the first
     * getResources call always rewrite the configuration.
     */
    int densityDpi = -1;

    /**
     * On API 24+ writes transparent into the DecorView's hidden semi-transparent status bar colour
     * through reflection; if the class or field is missing, the exception is swallowed and the
     * window keeps its default.
     */
    private void hideSemiTransparentStatusBar() {
        if (Build.VERSION.SDK_INT >= 24) {
            try {
                Field field = Class.forName("com.android.internal.policy.DecorView")
                        .getDeclaredField("mSemiTransparentStatusBarColor");
                field.setAccessible(true);
                field.setInt(getWindow().getDecorView(), Color.TRANSPARENT);  //改为透明
            } catch (Exception ignore) {
            }
        }
    }

    /**
     * Resets this activity's private ActivityInfo orientation to unspecified through reflection
     * and reports success; onCreate ignores the result.
     */
    private boolean unlockScreenOrientation() {
        try {
            Field field = Activity.class.getDeclaredField("mActivityInfo");
            field.setAccessible(true);
            ActivityInfo activityInfo = (ActivityInfo) field.get(this);
            activityInfo.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
            field.setAccessible(false);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * On API 23+ uses the subclass colour, and when isNeedLightTitleBar is true ORs the
     * light-status-bar flag into the existing visibility flags so icons turn dark; older versions
     * get a fixed grey.
     */
    private void initStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(getStatusBarColor());
            if (isNeedLightTitleBar()) {
                int systemUi = getWindow().getDecorView().getSystemUiVisibility();
                getWindow().getDecorView().setSystemUiVisibility(systemUi | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }

        } else {
            getWindow().setStatusBarColor(getResources().getColor(ColorResources.status_color_grey));
        }
    }

    /**
     * Reads the theme's window attributes through the hidden styleable array and asks the hidden
     * ActivityInfo.isTranslucentOrFloating about them; any reflection failure yields false.
     */
    private boolean isTranslucentWindow() {
        Class c;
        boolean translucent = false;
        try {
            c = Class.forName("com.android.internal.R$styleable");
            Field field = c.getField("Window");
            TypedArray typedArray = obtainStyledAttributes((int[]) field.get(null));
            Method method = ActivityInfo.class.getMethod("isTranslucentOrFloating",
                    TypedArray.class);
            method.setAccessible(true);
            translucent = (boolean) method.invoke(null, typedArray);
            typedArray.recycle();
            method.setAccessible(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return translucent;
    }

    /**
     * Subclasses return their presenter; null means the screen runs without one, and presenter()
     * then returns null.
     */
    protected BasePresenter createPresenter() {
        return null;
    }

    protected void initData(Bundle savedInstanceState) {
    }

    protected void setListener() {
    }

    /**
     * 布局资源id，返回0时不设置内容视图
     */
    protected int getLayoutId() {
        return 0;
    }

    /**
     * 当前版本所使用的状态栏的颜色
     */
    protected int getStatusBarColor() {
        return -1;
    }

    /**
     * Starts the target activity with no extras or flags.
     */
    protected void navigateTo(Class destActivity) {
        Intent intent = new Intent(this, destActivity);
        startActivity(intent);
    }

    /**
     * 初始化视图
     */
    protected void initView() {

    }

    /**
     * 在设置view前调用函数，做一些预加载操作
     */
    protected void preInit() {

    }

    /**
     * Read once by initStatusBar during onCreate; return false to keep light status bar icons.
     */
    protected boolean isNeedLightTitleBar() {
        return true;
    }

    /**
     * Creates the presenter on first call and attaches the first non-null view given, else this
     * activity. Attaching happens only while no view is attached, so a later call with another
     * view keeps the first binding. Returns null when createPresenter does.
     */
    @SuppressWarnings("unchecked")
    public P presenter(IBaseView... view) {
        if (presenter == null) {
            presenter = createPresenter();
        }
        if (presenter != null && !presenter.isViewAttached()) {
            if (view != null && view.length > 0 && view[0] != null) {
                presenter.attachView(view[0]);
            } else if (presenter != null) {
                presenter.attachView(this);
            }
        }
        return (P) presenter;
    }

    /**
     * Replaces all decor visibility flags with LAYOUT_FULLSCREEN so content draws under a
     * transparent status bar, then sets or clears only the light-status-bar bit; does nothing
     * below API 23.
     */
    public void setLightStatusBar(boolean lightStatusBar) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
            int systemUi = getWindow().getDecorView().getSystemUiVisibility();
            if (lightStatusBar) {
                getWindow().getDecorView().setSystemUiVisibility(systemUi | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            } else {
                getWindow().getDecorView().setSystemUiVisibility(systemUi & (~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR));
            }
        }
    }

    public void setTouchEnabled(boolean touchEnabled) {
        this.touchEnabled = touchEnabled;
    }

    /**
     * The message is updated on every call, but cancelable and cancel are set only when the dialog
     * is created, so a dialog still held from showUnCancelableLoading stays uncancelable. Does
     * nothing once the activity is finishing; exceptions from showing are printed and dropped.
     */
    public void showLoadingDialog(String mMsg) {
        try {
            if (isFinishing()) {
                return;
            }
            if (loadingProgress == null) {
                loadingProgress = new LoadingProgress();
                loadingProgress.setCancelable(cancelable);
                loadingProgress.setCancel(cancel);
            }
            loadingProgress.setLoadMsg(mMsg);
            // Prevents adding the same fragment twice when called while the dialog is already
            // showing.
            if (!(loadingProgress.isAdded())) {
                loadingProgress.show(getSupportFragmentManager(), "loading");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void showDefaultLoading() {
        showUnCancelableLoading("加载中…");
    }

    /**
     * Forces both flags to false on every call, and also on an already live Dialog, unlike
     * showLoadingDialog, which sets them only at creation.
     */
    public void showUnCancelableLoading(String message) {
        try {
            if (isFinishing()) {
                return;
            }
            if (loadingProgress == null) {
                loadingProgress = new LoadingProgress();
            }
            loadingProgress.setCancelable(false);
            loadingProgress.setCancel(false);
            if (loadingProgress.getDialog() != null) {
                loadingProgress.getDialog().setCancelable(false);//防止用户返回键取消
                loadingProgress.getDialog().setCanceledOnTouchOutside(false);//防止用户点击其他地方取消
            }
            loadingProgress.setLoadMsg(message);
            if (!(loadingProgress.isAdded())) {
                loadingProgress.show(getSupportFragmentManager(), "loading");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Dismisses when the fragment is added, or when it is not added but also not detached, and
     * drops the reference so the next show creates a new dialog. Skipped once the activity is
     * finishing, which leaves cleanup to onDestroy.
     */
    @Override
    public void dismissLoading() {
        try {
            if (isFinishing()) {
                return;
            }
            if (loadingProgress != null && loadingProgress.isAdded()) {
                loadingProgress.dismiss();
                loadingProgress = null;
            } else if (loadingProgress != null && !loadingProgress.isDetached()) {
                loadingProgress.dismiss();
                loadingProgress = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            loadingProgress = null;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (touchEnabled) {
            if (SwipeBackHelper.getInstance().handleTouchEvent(ev)) {
                return true;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Rewrites the configuration whenever font scale is not 1 or density differs from the last
     * value applied. For example, system density 480 with initial density 440 gives 440, while
     * initial density -1 or 520 keeps 480. setToDefaults sets font scale to 1, so the next call
     * with the same density skips the update.
     */
    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        if (resources.getConfiguration().fontScale != 1.0f || resources.getConfiguration().densityDpi != densityDpi) {
            Configuration configuration = new Configuration();
            configuration.setToDefaults();
            densityDpi = resources.getConfiguration().densityDpi;
            int initialDensity = DisplayDensityUtils.getInitialDensity();
            if (initialDensity < densityDpi && initialDensity != -1) {
                densityDpi = initialDensity;
            }
            configuration.densityDpi = densityDpi;
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        return resources;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Rewrites the resources before super handles the change, but only when the new
        // configuration would alter font scale or density.
        if (newConfig.fontScale != 1.0f || newConfig.densityDpi != densityDpi) {
            getResources();
        }
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Removes the saved fragment-manager state from the saved-state registry bundle so
        // fragments such as the loading dialog are not recreated on restore.
        if (savedInstanceState != null) {
            Bundle registryState = savedInstanceState
                    .getBundle("androidx.lifecycle.BundlableSavedStateRegistry.key");
            if (registryState != null) {
                registryState.remove("android:support:fragments");
            }
        }
        // Android 8.0 rejects a fixed orientation on translucent or floating activities inside
        // super.onCreate, so the orientation is cleared before that call.
        if (Build.VERSION.SDK_INT == 26) {
            // 8.0
            if (isTranslucentWindow()) {
                unlockScreenOrientation();
            }
        }
        super.onCreate(savedInstanceState);
        initStatusBar();
        context = this;
        preInit();
        // Registered before content is set; removed in onDestroy after super.onDestroy.
        ActivityStack.push(this);
        hideSemiTransparentStatusBar();
        if (getLayoutId() != 0) {
            setContentView(getLayoutId());
        }
        initView();
        // The presenter may already exist if presenter() was called from preInit or initView.
        if (presenter == null) {
            presenter = createPresenter();
            if (presenter != null) {
                presenter.attachView(this);
            }
        }
        // Runs after the presenter exists, so initData can use it; setListener runs last, with
        // views and data already in place.
        initData(savedInstanceState);
        setListener();
    }

    @Override
    protected void onDestroy() {
        // dismissAllowingStateLoss is used because the state may already be saved, and a plain
        // dismiss would throw then.
        try {
            if (loadingProgress != null) {
                loadingProgress.dismissAllowingStateLoss();
                loadingProgress = null;
            }
        } catch (Exception ex) {
            Logger.errorThrowable(ex);
            loadingProgress = null;
        }
        if (presenter != null) {
            presenter.detachView();
            presenter = null;
        }
        super.onDestroy();
        ActivityStack.remove(this);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void showError(String error) {
        // An empty error falls back to the shared load_data_fail text.
        if (StringUtils.isEmpty(error)) {
            UiUtils.showToastText(UiUtils.getStringById(StringIds.load_data_fail));
        } else {
            UiUtils.showToastText(error);
        }
    }

    @Override
    public void showInfo(String info) {
        UiUtils.showToastText(info);
    }

    /**
     * Uses the cancelable path with the default message, unlike showDefaultLoading, which goes
     * through the uncancelable one.
     */
    @Override
    public void showLoading() {
        showLoadingDialog("加载中…");
    }

}

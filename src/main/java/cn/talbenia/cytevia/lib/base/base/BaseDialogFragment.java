/*
 * Plain dialog-fragment base that mirrors the bottom-sheet base. onCreateView stores the host
 * BaseActivity and builds the root view. onViewCreated binds views, attaches a fresh presenter,
 * restores state, then calls initData and setListener, and onDestroyView dismisses the loading
 * dialog and detaches the presenter. Loading dialogs are added to the host's fragment manager, so
 * the show methods do nothing until onCreateView sets mActivity. It also offers ARouter-based
 * start-for-result, plain navigation and toast helpers.
 */
package cn.talbenia.cytevia.lib.base.base;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import cn.talbenia.cytevia.lib.base.widget.LoadingProgress;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;

import app.res.ColorResources;
import app.res.StringIds;
import app.res.StyleRes;

import app.common.StringUtils;
import app.common.UiUtils;
import app.common.Logger;

public abstract class BaseDialogFragment<P extends BasePresenter> extends DialogFragment implements IBaseView {
    /**
     * Typed presenter, set by onViewCreated or presenter() and cleared in onDestroyView.
     */
    public P mPresenter;
    /**
     * Cast from getActivity in onCreateView; null before that, and the cast fails for a host that
     * is not a BaseActivity.
     */
    protected BaseActivity mActivity;

    /**
     * Shared by both loading variants and reused until onDestroyView clears it.
     */
    private LoadingProgress loadingDia;

    protected abstract void initData();

    protected abstract void setListener();


    @Override
    public void show(FragmentManager manager, String tag) {
        // Remove plus add in one transaction allows re-showing an instance that is already added;
        // commit tolerates state loss, and failures are logged and toasted.
        try {
            FragmentTransaction ft = manager.beginTransaction();
            ft.remove(this);
            ft.add(this, tag);
            ft.commitAllowingStateLoss();
        } catch (Exception ex) {
            Logger.errorThrowable(ex);
            UiUtils.showToastText(ex.getMessage());
        }
    }

    protected void preLoad() {
    }

    /**
     * Layout id to inflate; 0 switches to getBindingRootView.
     */
    protected int getRootView() {
        return 0;
    }

    protected void bindViews(View rootView) {
    }

    /**
     * 是否需要浅色状态栏的标识
     */
    protected boolean isNeedLightTitleBar() {
        return false;
    }

    protected abstract BasePresenter createPresenter();

    protected View getBindingRootView() {
        return null;
    }

    public void showLoadingUnCancelable() {
        showLoadingUnCancelable("加载中…");
    }

    /**
     * Forces both flags false on every call, and on an already live Dialog as well. The text is
     * set only just before the dialog is shown, so calling while it is showing leaves the message
     * unchanged.
     */
    public void showLoadingUnCancelable(String loadingTxt) {
        try {
            if (loadingDia == null) {
                loadingDia = new LoadingProgress();
            }
            loadingDia.setCancelable(false);
            loadingDia.setCancel(false);
            if (loadingDia.getDialog() != null) {
                loadingDia.getDialog().setCancelable(false);//防止用户返回键取消
                loadingDia.getDialog().setCanceledOnTouchOutside(false);//防止用户点击其他地方取消
            }
            if (!(loadingDia.isAdded())) {
                if (mActivity != null) {
                    loadingDia.setLoadMsg(loadingTxt);
                    loadingDia.show(mActivity.getSupportFragmentManager(), "loading");
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void showLoading() {
        showLoading("加载中…");
    }

    /**
     * The message is applied only at creation, and a dialog first made by showLoadingUnCancelable
     * keeps its uncancelable flags here.
     */
    public void showLoading(String msg) {
        try {
            if (loadingDia == null) {
                loadingDia = new LoadingProgress();
                loadingDia.setLoadMsg(msg);
            }
            if (!(loadingDia.isAdded())) {
                if (mActivity != null)
                    loadingDia.show(mActivity.getSupportFragmentManager(), "loading");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void dismissLoading() {
        // Keeps the instance for reuse; skipped while the host is finishing.
        try {
            if (mActivity != null && mActivity.isFinishing()) {
                return;
            }
            if (loadingDia != null && loadingDia.isAdded()) {
                loadingDia.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showError(String msg) {
        // An empty message falls back to the load_data_fail string.
        if (StringUtils.isEmpty(msg)) {
            UiUtils.showToastText(UiUtils.getStringById(StringIds.load_data_fail));
        } else {
            UiUtils.showToastText(msg);
        }
    }

    @Override
    public void showInfo(String msg) {
        UiUtils.showToastText(msg);
    }

    protected void goActivity(Class<?> activity) {
        // Does nothing before onCreateView sets mActivity.
        if (mActivity != null) {
            Intent intent = new Intent(mActivity, activity);
            mActivity.startActivity(intent);
        }
    }

    public void showNetError() {
        UiUtils.showToastText("网络链接异常，请稍后重试");
    }

    /**
     * LogisticsCenter.completion resolves the postcard's route so getDestination returns the
     * target class. Its extras are copied into a plain intent started from this fragment, so the
     * result comes back to this fragment's onActivityResult. Routing failures are logged and
     * nothing starts.
     */
    protected void startActivityForResult(Postcard postcard, int requestCode) {
        try {
            LogisticsCenter.completion(postcard);
            Intent intent = new Intent(getActivity(), postcard.getDestination());
            intent.putExtras(postcard.getExtras());
            this.startActivityForResult(intent, requestCode);
        } catch (Exception ex) {
            Logger.errorThrowable(ex);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before the dialog is created so the transparent theme applies.
        setStyle(BaseDialogFragment.STYLE_NORMAL, StyleRes.LibTransparentTheme); // 透明
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // With the flag on, API 23+ gets a white status bar with dark icons and older versions get
        // grey.
        if (isNeedLightTitleBar()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                dialog.getWindow().setStatusBarColor(getResources().getColor(ColorResources.status_color_white));
                int systemUi = dialog.getWindow().getDecorView().getSystemUiVisibility();
                dialog.getWindow().getDecorView().setSystemUiVisibility(systemUi | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

            } else {
                dialog.getWindow().setStatusBarColor(getResources().getColor(ColorResources.status_color_grey));
            }
        }
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mActivity = (BaseActivity) getActivity();
        preLoad();
        View rootView;
        if (getRootView() != 0) {
            rootView = inflater.inflate(getRootView(), container, false);
        } else {
            rootView = getBindingRootView();
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews(view);
        // Replaces any presenter made earlier through presenter() with a new one attached to this
        // fragment.
        mPresenter = (P) createPresenter();
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
        restoreFragmentState(savedInstanceState);
        initData();
        setListener();
    }

    protected void restoreFragmentState(Bundle savedInstanceState) {

    }

    @Override
    public void onDestroyView() {
        // Uses a plain dismiss and ignores any failure from it.
        try {
            if (loadingDia != null) {
                loadingDia.dismiss();
            }
            loadingDia = null;
        } catch (Exception e) {
        }
        if (mPresenter != null) {
            mPresenter.detachView();
            mPresenter = null;
        }
        super.onDestroyView();
    }

    /**
     * 将presenter绑定到指定的view，未指定时绑定到当前fragment
     */
    public <V extends IBaseView> P presenter(V... view) {
        // Created lazily and attached only while no view is attached, so the first binding stays;
        // returns null when createPresenter does.
        if (mPresenter == null) {
            mPresenter = (P) createPresenter();
        }
        if (mPresenter != null && !mPresenter.isViewAttached()) {
            if (view != null && view.length > 0 && view[0] != null) {
                mPresenter.attachView(view[0]);
            } else if (mPresenter != null) {
                mPresenter.attachView(this);
            }
        }
        return mPresenter;
    }

    @Override
    public void dismiss() {
        try {
            super.dismissAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

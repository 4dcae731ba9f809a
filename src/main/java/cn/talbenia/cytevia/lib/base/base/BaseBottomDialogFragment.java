/*
 * Bottom-sheet dialog base with the same presenter and loading-dialog contract as the activity
 * base. onCreateView records the host as a BaseActivity, runs preLoad, builds the root from a
 * layout id or a binding view, and registers a show listener that opens the sheet at full height.
 * onViewCreated then binds views, attaches a new presenter, restores state, and calls initData and
 * setListener. onDestroyView dismisses the loading dialog and detaches the presenter, and both
 * show and dismiss tolerate state loss.
 */
package cn.talbenia.cytevia.lib.base.base;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import cn.talbenia.cytevia.lib.base.widget.LoadingProgress;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import app.res.ColorResources;
import app.res.IdRes;
import app.res.StyleRes;

import app.common.UiUtils;
import app.common.Logger;

public abstract class BaseBottomDialogFragment<P extends BasePresenter> extends BottomSheetDialogFragment
        implements IBaseView {
    /**
     * Cast from getActivity in onCreateView, so a host that is not a BaseActivity fails there with
     * ClassCastException; null before that.
     */
    protected BaseActivity activity;
    public BasePresenter presenter;
    /**
     * Reused across show calls and cleared only in onDestroyView.
     */
    private LoadingProgress loadingDialog;

    protected abstract void initData();

    protected abstract void setListener();

    protected abstract BasePresenter createPresenter();

    protected void preLoad() {
    }

    /**
     * 是否需要浅色状态栏的标识
     */
    protected boolean isNeedLightTitleBar() {
        return false;
    }


    /**
     * Layout id to inflate; 0 makes onCreateView use getBindingRootView instead.
     */
    protected int getRootView() {
        return 0;
    }

    protected View getBindingRootView() {
        return null;
    }

    protected void bindViews(View rootView) {
    }

    /**
     * Needs the dialog to exist already; DialogFragment builds it before onCreateView, which calls
     * this. On show, it sets the peek height to the sheet's laid-out height so the sheet opens
     * fully, then asks the coordinator's parent to lay out again.
     */
    protected void initBottomSheet() {
        getDialog().setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                BottomSheetDialog d = (BottomSheetDialog) dialog;
                FrameLayout bottomSheet = d.findViewById(IdRes.design_bottom_sheet);
                CoordinatorLayout coordinatorLayout = (CoordinatorLayout) bottomSheet.getParent();
                BottomSheetBehavior.from(bottomSheet).setPeekHeight(bottomSheet.getHeight());
                coordinatorLayout.getParent().requestLayout();

            }
        });
    }

    @Override
    public void showLoading() {
        showLoading("加载中…");
    }

    /**
     * The message is set only when the dialog is created, so later calls keep the first text. Does
     * nothing before onCreateView sets activity; errors are printed and dropped.
     */
    public void showLoading(String msg) {
        try {
            if (loadingDialog == null) {
                loadingDialog = new LoadingProgress();
                loadingDialog.setLoadMsg(msg);
            }
            if (!(loadingDialog.isAdded())) {
                if (activity != null)
                    loadingDialog.show(activity.getSupportFragmentManager(), "loading");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void dismissLoading() {
        // Keeps the dialog instance so a later showLoading reuses it; skipped while the host is
        // finishing.
        try {
            if (activity != null && activity.isFinishing()) {
                return;
            }
            if (loadingDialog != null && loadingDialog.isAdded()) {
                loadingDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style must be set here, before onCreateDialog builds the dialog, for the transparent
        // theme to apply.
        setStyle(BottomSheetDialogFragment.STYLE_NORMAL, StyleRes.LibTransparentTheme); // 透明
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews(view);
        // A new presenter is made for each view creation; onDestroyView detaches it.
        presenter = createPresenter();
        if (presenter != null) {
            presenter.attachView(this);
        }
        restoreFragmentState(savedInstanceState);
        initData();
        setListener();
    }

    protected void restoreFragmentState(Bundle savedInstanceState) {

    }

    @Override
    public void onDestroyView() {
        try {
            if (loadingDialog != null) {
                // dismissAllowingStateLoss because this can run after the host has saved its
                // state.
                loadingDialog.dismissAllowingStateLoss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        loadingDialog = null;
        if (presenter != null) {
            presenter.detachView();
            presenter = null;
        }
        super.onDestroyView();
    }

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

    /**
     * Sends every dismissal through the state-loss-tolerant variant and swallows failures.
     */
    @Override
    public void dismiss() {
        try {
            super.dismissAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        activity = (BaseActivity) getActivity();
        preLoad();
        View rootView;
        if (getRootView() != 0) {
            rootView = inflater.inflate(getRootView(), container, false);
        } else {
            rootView = getBindingRootView();
        }
        initBottomSheet();
        return rootView;
    }

    /**
     * Removing and re-adding in one transaction lets show be called on an instance that is already
     * added, without an already-added error. Failures are logged and their message is shown as a
     * toast.
     */
    @Override
    public void show(FragmentManager manager, String tag) {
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
}

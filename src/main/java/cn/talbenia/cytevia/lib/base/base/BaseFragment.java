/*
 * Base fragment that ties a presenter-backed view to the fragment lifecycle. onAttach keeps the
 * host as a BaseActivity. onCreateView runs preLoad and then builds the root view. onViewCreated
 * binds views, creates and attaches the presenter, restores state, and then calls initData and
 * setListener in that order. A single LoadingProgress dialog is created lazily, shown through the
 * host's fragment manager under the "loading" tag, and released in dismissLoading or
 * onDestroyView. onDestroyView also detaches and drops the presenter, and presenter() can recreate
 * and reattach it on demand.
 */
package cn.talbenia.cytevia.lib.base.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.common.Logger;
import app.common.StringUtils;
import app.common.UiUtils;
import app.res.StringIds;

import cn.talbenia.cytevia.lib.base.widget.LoadingProgress;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;

import org.greenrobot.eventbus.EventBus;

/**
 * 基础Fragment
 */
public abstract class BaseFragment<P extends BasePresenter> extends Fragment implements IBaseView {
    /**
     * Both fields always hold the same host reference. They are set in onAttach and cleared in
     * onDestroy, so code running outside that window sees null and the loading and navigation
     * helpers do nothing.
     */
    protected BaseActivity activity, mActivity;
    protected BasePresenter presenter;
    private LoadingProgress loadingProgress;
    public EventBus eventBus;

    /**
     * 取消加载框
     */
    public void dismissLoading() {
        try {
            // Touching the dialog while the host is finishing is skipped.
            if (activity != null && activity.isFinishing())
                return;
            // Whether or not the dialog is added, an instance that is not detached is dismissed
            // and dropped. A detached one that is not added stays referenced.
            if (loadingProgress != null && loadingProgress.isAdded()) {
                loadingProgress.dismiss();
                loadingProgress = null;
            } else if (loadingProgress != null && !loadingProgress.isDetached()) {
                loadingProgress.dismiss();
                loadingProgress = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Dropping the instance after a failure makes the next showLoading build a fresh
            // dialog.
            loadingProgress = null;
        }
    }

    protected void goActivity(Class targetActivity) {
        if (activity != null) {
            Intent intent = new Intent(activity, targetActivity);
            activity.startActivity(intent);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that is not a BaseActivity makes this cast throw.
        activity = mActivity = (BaseActivity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        preLoad();
        // A non-zero layout id wins; otherwise the binding view is used, which is null unless
        // overridden. Inflating with a null parent means the root's layout attributes are not
        // resolved against container.
        return getRootView() != 0 ? inflater.inflate(getRootView(), null) : getBindingRootView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        activity = mActivity = null;
    }

    @Override
    public void onDestroyView() {
        try {
            if (loadingProgress != null) {
                loadingProgress.dismiss();
            }
            loadingProgress = null;
        } catch (Exception e) {
            Logger.errorThrowable(e);
        }

        // detachView cancels the model's tracked calls, so responses stop reaching this view.
        // Nulling the field lets presenter() create a new one later.
        if (presenter != null) {
            presenter.detachView();
            presenter = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * View创建完成
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews(view);
        // Only the default instance is fetched here; this class does not register or unregister
        // it.
        eventBus = EventBus.getDefault();
        // Views are bound first and the presenter is attached before initData, so initData can use
        // both.
        presenter = createPresenter();
        if (presenter != null) {
            presenter.attachView(this);
        }
        restoreFragmentState(savedInstanceState);
        initData();
        setListener();
    }

    /**
     * 数据恢复
     *
     * @param savedInstanceState
     */
    protected void restoreFragmentState(@Nullable Bundle savedInstanceState) {

    }

    //****需要子类实现的方法 start ****

    /**
     * 设置内容布局
     *
     * @return
     */
    protected int getRootView() {
        return 0;
    }

    /**
     * 设置数据
     */
    protected abstract void initData();

    /**
     * 创建Presenter
     *
     * @return
     */
    protected abstract BasePresenter createPresenter();

    /**
     * 绑定监听
     */
    protected abstract void setListener();

    /**
     * 绑定布局
     *
     * @param view
     */
    protected void bindViews(View view) {
    }

    /**
     * 预加载
     */
    protected void preLoad() {
    }

    //****需要子类实现的方法 end ****

    /**
     * 使用ViewBinding时需要重写此方法
     *
     * @return
     */
    protected View getBindingRootView() {
        return null;
    }


    @Override
    public void showError(@Nullable String msg) {
        // A null or empty message falls back to the load_data_fail string.
        UiUtils.showToastText(StringUtils.isEmpty(msg) ? UiUtils.getStringById(StringIds.load_data_fail) : msg);
    }

    @Override
    public void showInfo(@Nullable String msg) {
        UiUtils.showToastText(msg);
    }

    @Override
    public void showLoading() {
        showLoading("加载中…");
    }

    /**
     * 显示加载框不能取消
     */
    public void showLoadingUnCancelable(String loadMsg) {
        try {
            if (loadingProgress == null) {
                loadingProgress = new LoadingProgress();
            }
            // The flags are set on the fragment and, if it already has one, on the dialog itself,
            // because a dialog kept from an earlier show would not pick up the fragment flag.
            loadingProgress.setCancelable(false);
            loadingProgress.setCancel(false);
            if (loadingProgress.getDialog() != null) {
                loadingProgress.getDialog().setCancelable(false);
                loadingProgress.getDialog().setCanceledOnTouchOutside(false);
            }
            // The isAdded check stops a second show while one is on screen. In that case the new
            // message is not applied.
            if (!loadingProgress.isAdded() && activity != null) {
                loadingProgress.setLoadMsg(loadMsg);
                loadingProgress.show(activity.getSupportFragmentManager(), "loading");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressWarnings("unchecked")
    public P presenter(IBaseView... curView) {
        if (presenter == null) {
            presenter = createPresenter();
        }
        if (presenter == null) {
            return null;
        }
        if (!presenter.isViewAttached()) {
            if (curView != null && curView.length > 0 && curView[0] != null) {
                presenter.attachView(curView[0]);
            } else if (presenter != null) {
                presenter.attachView(this);
            }
        }
        return (P) presenter;
    }

    /**
     * 显示加载框
     */
    public void showLoading(String loadMsg) {
        try {
            if (loadingProgress == null) {
                loadingProgress = new LoadingProgress();
            }
            // Reuses the one instance, so repeated calls while it is shown change nothing,
            // including the message.
            if (!loadingProgress.isAdded() && activity != null) {
                loadingProgress.setLoadMsg(loadMsg);
                loadingProgress.show(activity.getSupportFragmentManager(), "loading");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 统一页面跳转
     *
     * @param postcard
     * @param requestCode
     */
    protected void startActivityForResult(Postcard postcard, int requestCode) {
        try {
            // Resolves the route into the postcard's destination before building the intent. Any
            // failure during resolution or launch is logged and its message toasted instead of
            // being thrown.
            LogisticsCenter.completion(postcard);
            Intent intent = new Intent(getActivity(), postcard.getDestination());
            intent.putExtras(postcard.getExtras());
            startActivityForResult(intent, requestCode);
        } catch (Exception e) {
            Logger.errorThrowable(e);
            UiUtils.showToastText(e.getMessage());
        }
    }
}

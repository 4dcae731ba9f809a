/*
 * Pairs a view with a model. The model is built by createModel in the constructor. attachView sets
 * the view, and detachView clears it, cancels the model's calls and drops the model.
 */
package cn.talbenia.cytevia.lib.base.base;

/**
 * 基础Presenter
 */
public abstract class BasePresenter<V extends IBaseView, M extends BaseModel> {
    protected V mView;
    protected M mModel;
    private boolean isViewAttached;
    public BasePresenter() {
        // Runs from the constructor, before subclass field initializers.
        mModel = createModel();
    }

    @SuppressWarnings("unchecked")
    public void attachView(IBaseView iBaseView) {
        this.mView = (V) iBaseView;
        isViewAttached = true;
    }

    public void detachView() {
        isViewAttached = false;
        this.mView = null;
        if (mModel != null) {
            mModel.cancelAllCall();
            // The model is not rebuilt, so a presenter reattached after detachView has a null
            // mModel.
            mModel = null;
        }
    }

    public V getView() {
        return mView;
    }

    public boolean isViewAttached() {
        return isViewAttached;
    }

    protected abstract M createModel();
}

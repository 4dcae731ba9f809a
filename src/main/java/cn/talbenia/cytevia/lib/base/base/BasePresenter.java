package cn.talbenia.cytevia.lib.base.base;

/**
 * 基础Presenter
 */
public abstract class BasePresenter {
    protected IBaseView mView;
    protected BaseModel mModel;
    private boolean isViewAttached;
    public BasePresenter() {
        // Runs inside the base constructor, before subclass fields are initialized.
        mModel = createModel();
    }

    public void attachView(IBaseView iBaseView) {
        this.mView = iBaseView;
        isViewAttached = true;
    }

    public void detachView() {
        isViewAttached = false;
        this.mView = null;
        // The model is not recreated on a later attachView, so mModel stays null after detaching.
        if (mModel != null) {
            mModel.cancelAllCall();
            mModel = null;
        }
    }

    public IBaseView getView() {
        return mView;
    }

    public boolean isViewAttached() {
        return isViewAttached;
    }

    protected abstract BaseModel createModel();
}

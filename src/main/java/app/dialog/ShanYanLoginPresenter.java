package app.dialog;

import cn.talbenia.cytevia.lib.base.base.BaseModel;
import cn.talbenia.cytevia.lib.base.base.BasePresenter;
import cn.talbenia.cytevia.lib.base.base.IBaseView;

/**
 * Presenter of the one-tap (ShanYan) login screen. That screen sends no request, so there is no
 * model.
 */
public class ShanYanLoginPresenter extends BasePresenter<IBaseView, BaseModel> {

    @Override
    protected BaseModel createModel() {
        return null;
    }
}

/*
 * Shows the view's loading indicator as soon as the callback is constructed, before any request is
 * sent, and hides it in onFinish after the base class finishes. A null presenter or view skips
 * both steps.
 */
package cn.talbenia.cytevia.lib.common.network;

import cn.talbenia.cytevia.lib.base.base.BasePresenter;
import cn.talbenia.cytevia.lib.base.base.IBaseView;

public abstract class LoadingResponseCallback extends ResponseCallback {


	public LoadingResponseCallback(BasePresenter presenter) {
		super(presenter);
		if (presenter != null) {
			IBaseView view = presenter.getView();
			if (view != null) {
				view.showLoading();
			}
		}
	}

	@Override
	protected void onFinish() {
		super.onFinish();
		if (presenter != null) {
			IBaseView view = presenter.getView();
			if (view != null) {
				view.dismissLoading();
			}
		}
	}
}

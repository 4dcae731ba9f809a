/*
 * Callbacks for code login and a follow-up password set, each with success and failure forms; the
 * no-argument failure defaults forward null.
 */
package cn.talbenia.cytevia.lib.common.login.verifycodelogin;

import cn.talbenia.cytevia.lib.base.base.IBaseView;
import cn.talbenia.cytevia.lib.common.domain.ResultBean;

public interface VerifyCodeLoginView extends IBaseView {

	void onLoginSuccess(ResultBean resultBean);

	void quickLoginFail(ResultBean resultBean);

	/** The request failed or its body could not be read. */
	default void quickLoginFail() {
		quickLoginFail(null);
	}

	void userSetPwdSuccess(ResultBean resultBean);

	void userSetPwdFail(ResultBean resultBean);

	/**
	 * Passes null as quickLoginFail() does, so implementations of userSetPwdFail(ResultBean) must
	 * accept null.
	 */
	default void userSetPwdFail() {
		userSetPwdFail(null);
	}
}

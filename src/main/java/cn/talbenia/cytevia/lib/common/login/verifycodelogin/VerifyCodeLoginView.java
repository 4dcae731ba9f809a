package cn.talbenia.cytevia.lib.common.login.verifycodelogin;

import cn.talbenia.cytevia.lib.base.base.IBaseView;
import cn.talbenia.cytevia.lib.common.domain.ResultBean;

/**
 * Callbacks for verification-code login and for setting a password after it.
 */
public interface VerifyCodeLoginView extends IBaseView {

	void onLoginSuccess(ResultBean resultBean);

	void quickLoginFail(ResultBean resultBean);

	void userSetPwdSuccess(ResultBean resultBean);

	void userSetPwdFail(ResultBean resultBean);
}

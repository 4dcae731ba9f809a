/*
 * View callbacks for a login screen; success and failure both receive the result bean and an error
 * message string.
 */
package cn.talbenia.cytevia.lib.common.login;

import cn.talbenia.cytevia.lib.base.base.IBaseView;
import cn.talbenia.cytevia.lib.common.domain.ResultBean;

public interface LoginView extends IBaseView {

	void onLoginSuccess(ResultBean resultBean, String errorMsg);

	void onLoginFail(ResultBean resultBean, String errorMsg);
}

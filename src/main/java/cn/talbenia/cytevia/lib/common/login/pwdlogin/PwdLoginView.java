/*
 * Callbacks for password login: success with no data, failure with a message and a numeric code,
 * and an abnormal-account case carrying a LoginActionBean.
 */
package cn.talbenia.cytevia.lib.common.login.pwdlogin;

import cn.talbenia.cytevia.lib.base.base.IBaseView;
import cn.talbenia.cytevia.lib.common.domain.LoginActionBean;

public interface PwdLoginView extends IBaseView {

	// 登陆成功
	void onLoginSuccess();

	// 登陆失败
	void onLoginError(String errorMsg, int errorCode);

	void accountAbnormal(LoginActionBean bean);
}

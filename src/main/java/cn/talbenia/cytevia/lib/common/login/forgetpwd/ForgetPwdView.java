/*
 * Receives ForgetPwdPresenter's successful responses as raw JSON, with one callback for each
 * request kind.
 */
package cn.talbenia.cytevia.lib.common.login.forgetpwd;

import cn.talbenia.cytevia.lib.base.base.IBaseView;

import org.json.JSONObject;

public interface ForgetPwdView extends IBaseView {
	
	void onEmailSent(JSONObject resultJson);

	void onEmailChecked(JSONObject response);
}

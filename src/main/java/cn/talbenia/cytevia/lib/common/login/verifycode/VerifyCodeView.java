/*
 * View for a code flow: one callback when a code is sent and one when it is verified, each with a
 * ResultBean.
 */
package cn.talbenia.cytevia.lib.common.login.verifycode;

import cn.talbenia.cytevia.lib.base.base.IBaseView;
import cn.talbenia.cytevia.lib.common.domain.ResultBean;

public interface VerifyCodeView extends IBaseView {

	void onCodeSent(ResultBean resultMap);

	void onCodeVerified(ResultBean resultMap);
}

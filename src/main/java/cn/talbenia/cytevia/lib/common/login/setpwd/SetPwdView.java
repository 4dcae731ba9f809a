package cn.talbenia.cytevia.lib.common.login.setpwd;

import cn.talbenia.cytevia.lib.base.base.IBaseView;
import cn.talbenia.cytevia.lib.common.domain.ResultBean;

/**
 * Callbacks for setting a password.
 */
public interface SetPwdView extends IBaseView {
	
	void onSetPwdSuccess();

	void resetPasswordFail(ResultBean bean);

	/** The request failed or its body could not be read. */
	default void resetPasswordFail() {
		resetPasswordFail(null);
	}
}

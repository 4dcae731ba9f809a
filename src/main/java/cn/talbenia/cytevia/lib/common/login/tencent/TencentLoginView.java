package cn.talbenia.cytevia.lib.common.login.tencent;

import cn.talbenia.cytevia.lib.base.base.IBaseView;
import cn.talbenia.cytevia.lib.common.domain.ResultBean;

/**
 * Result callbacks for the flash SDK quick login.
 */
public interface TencentLoginView extends IBaseView {

	void flashSdkQuickLoginSuccess(ResultBean resultBean);

	void flashSdkQuickLoginFail(ResultBean resultBean);

	/** The request failed or its body could not be read. */
	default void flashSdkQuickLoginFail() {
		flashSdkQuickLoginFail(null);
	}
}

package cn.talbenia.cytevia.lib.common.login.google;

import cn.talbenia.cytevia.lib.base.base.IBaseView;

/**
 * Result of the app login with a Google ID token.
 */
public interface GoogleLoginView extends IBaseView {

    void onLoginSucceeded();

    void onLoginFailed(String errMsg);
}

/*
 * Finishes a device login started by the splash screen: after the base AccountCallback handling,
 * it opens main on both failure and success, so the splash screen is left either way.
 */
package com.cytevia.smartshot.splash;

import cn.talbenia.cytevia.lib.common.account.domain.Account;

import app.callback.AccountCallback;

class UserInfoCallback extends AccountCallback {
    final SplashActivity splashActivity;

    UserInfoCallback(SplashActivity activity) {
        this.splashActivity = activity;
    }

    @Override
    public void onFailure() {
        super.onFailure();
        splashActivity.navigateToMain();
    }

    @Override
    public void onAccountLoaded(Account account) {
        super.onAccountLoaded(account);
        splashActivity.navigateToMain();
    }
}

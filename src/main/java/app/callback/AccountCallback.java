package app.callback;

import cn.talbenia.cytevia.lib.common.account.domain.Account;

/**
 * Result of an AccountManager request. The manager reports onAccountLoaded or onAccountFailed;
 * callers override the hooks those pass on to: a loaded account goes to onSuccess and
 * onAccountRefreshed, a failure to onFailure, onFail, onLogout and onComplete.
 */
public abstract class AccountCallback {

    public void onAccountLoaded(Account account) {
        onSuccess(account);
        if (account != null) {
            onAccountRefreshed(account);
        }
    }

    public void onAccountFailed() {
        onFailure();
        onFail();
        onLogout();
        onComplete();
    }

    public void onSuccess(Account account) {
    }

    public void onAccountRefreshed(Account account) {
    }

    public void onFailure() {
    }

    public void onFail() {
    }

    public void onLogout() {
    }

    public void onComplete() {
    }
}

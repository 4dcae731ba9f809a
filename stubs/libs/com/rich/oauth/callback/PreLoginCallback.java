// Stand-in for the RichAuth one-click login SDK com.rich.oauth (not served here; a sign-in service):
// PreLoginCallback, the callback for the pre-login (number lookup) result.
package com.rich.oauth.callback;

public interface PreLoginCallback {
    void onPreLoginSuccess();
    void onPreLoginFailure(String errorMsg);
}

// Stand-in for the RichAuth one-click login SDK com.rich.oauth (not served here; a sign-in service):
// TokenCallback, the callback for the login result.
package com.rich.oauth.callback;

public interface TokenCallback {
    void onTokenSuccessResult(String token, String carrier);
    void onTokenFailureResult(String error);
}

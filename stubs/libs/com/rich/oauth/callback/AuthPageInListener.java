// Stand-in for the RichAuth one-click login SDK com.rich.oauth (not served here; a sign-in service):
// AuthPageInListener, the callback for whether the login page opened.
package com.rich.oauth.callback;

public interface AuthPageInListener {
    void onAuthPageInSuccess(String msg);
    void onAuthPageInFailure(String msg);
}

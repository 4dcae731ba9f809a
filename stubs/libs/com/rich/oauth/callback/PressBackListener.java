// Stand-in for the RichAuth one-click login SDK com.rich.oauth (not served here; a sign-in service):
// PressBackListener, the callback for the back key on the login page.
package com.rich.oauth.callback;

public interface PressBackListener {
    void onPressBackListener();
}

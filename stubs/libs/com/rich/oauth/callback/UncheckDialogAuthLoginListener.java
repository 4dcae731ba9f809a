// Stand-in for the RichAuth one-click login SDK com.rich.oauth (not served here; a sign-in service):
// UncheckDialogAuthLoginListener, the callback for the app's own consent dialog, shown when login is tapped unticked.
package com.rich.oauth.callback;

public interface UncheckDialogAuthLoginListener {
    void onUncheckDialogAuthLogin(android.content.Context context, com.cmic.gen.sdk.view.AuthLoginCallBack callBack);
}

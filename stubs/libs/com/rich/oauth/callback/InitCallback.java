// Stand-in for the RichAuth one-click login SDK com.rich.oauth (not served here; a sign-in service):
// InitCallback, the callback for the SDK start-up result.
package com.rich.oauth.callback;

public interface InitCallback {
    void onInitSuccess();
    void onInitFailure(String msg);
}

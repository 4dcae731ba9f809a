// Stand-in for the RichAuth one-click login SDK com.rich.oauth (not served here; a sign-in service):
// AuthLoginClickListener, the callback for taps on the login button of the login page.
package com.rich.oauth.callback;

public interface AuthLoginClickListener {
    void onLoginClickStart(android.content.Context context, org.json.JSONObject jsonObject);
    void onLoginClickComplete(android.content.Context context, org.json.JSONObject jsonObject);
}

// Stand-in for the RichAuth one-click login SDK com.rich.oauth (not served here; a sign-in service
// that asks the mobile operator for the phone number). One-click login is not available here: every
// request reports failure (on the main thread, as the SDK answers), so the app offers its other
// ways to sign in.
package com.rich.oauth.core;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.rich.oauth.callback.InitCallback;
import com.rich.oauth.callback.PreLoginCallback;
import com.rich.oauth.callback.TokenCallback;

public class RichAuth {

    private static final String UNAVAILABLE = "one-click login is not available";
    private static final RichAuth INSTANCE = new RichAuth();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private RichAuth() {
    }

    public static RichAuth getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String appId, InitCallback callback) {
        mainHandler.post(() -> callback.onInitFailure(UNAVAILABLE));
    }

    public void setDebugMode(boolean debug) {
    }

    public void setOverTime(int timeoutMs) {
    }

    /** "1" China Mobile, "2" China Unicom, "3" China Telecom; "0" here: no operator is known. */
    public String getOperatorType(Context context) {
        return "0";
    }

    public void preLogin(Activity activity, PreLoginCallback callback) {
        mainHandler.post(() -> callback.onPreLoginFailure(UNAVAILABLE));
    }

    public void login(Activity activity, UIConfigBuild config, TokenCallback callback) {
        mainHandler.post(() -> callback.onTokenFailureResult(UNAVAILABLE));
    }

    public void closeOauthPage() {
    }
}

// Stand-in for China Mobile's one-click login SDK com.cmic.gen.sdk (not served here; a sign-in
// service): AuthLoginCallBack, through which the app's own consent dialog lets the login go on.
package com.cmic.gen.sdk.view;

public interface AuthLoginCallBack {
    void onAuthLoginCallBack(boolean agreed);
}

/*
 * Host dialog that shows nothing of its own: it opens AccountActivity for a result and reports a
 * successful login to a LoginCallback. initData starts the activity with request code 101.
 * onActivityResult calls the callback only for RESULT_OK, and it dismisses the dialog for any
 * result of that request. onStart shrinks the window to 1 by 1 pixels with no dim, so the dialog
 * stays effectively invisible while the activity runs.
 */
package cn.talbenia.cytevia.lib.common.login.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import cn.talbenia.cytevia.lib.base.base.BaseDialogFragment;
import cn.talbenia.cytevia.lib.base.base.BasePresenter;
import cn.talbenia.cytevia.lib.common.login.AccountActivity;

import app.callback.LoginCallback;

import app.resource.AnimRes;
import app.resource.AnimationIds;
import app.resource.LayoutRes;

/**
 * 登录入口功能
 */
public class LoginFragment extends BaseDialogFragment {


    public static final String TAG = "LoginFragment";
    /** 回调接口*/
    private LoginCallback callback;


    private void startAccountActivity() {
        Intent intent = new Intent(getActivity(), AccountActivity.class);
        intent.putExtra("start_type", "tencent_login_or_phone_verify_login");
        intent.putExtra("has_callback", true);
        // The 101 here must match the check in onActivityResult; starting the activity from the
        // fragment routes its result back to this fragment.
        startActivityForResult(intent, 101);
        getActivity().overridePendingTransition(AnimationIds.base_slide_in_from_bottom, 0);
    }

    public static LoginFragment newInstance() {
        LoginFragment fragment = new LoginFragment();
        Bundle args = new Bundle();
        args.putString("ARG_TAG_LOGIN_TYPE", "ARG_COMM_LOGIN");
        fragment.setArguments(args);
        return fragment;
    }

    public void setLoginCallback(LoginCallback callback) {
        this.callback = callback;
    }


    @Override
    protected int getRootView() {
        return LayoutRes.fragment_login;
    }

    @Override
    protected void initData() {
        startAccountActivity();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 101) {
            if (resultCode == Activity.RESULT_OK) {
                if (callback != null) {
                    callback.onLoginSuccess();
                }
            }
            // dismissAllowingStateLoss lets the dismissal go through even if the result arrives
            // after the host activity has saved its state.
            dismissAllowingStateLoss();
        }
    }

    @Override
    protected void setListener() {

    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        window.setWindowAnimations(AnimRes.animate_dialog);

        attributes.width = 1;
        attributes.height = 1;
        attributes.gravity = Gravity.CENTER;
        // 背景dim
        attributes.dimAmount = 0f;

        window.setAttributes(attributes);
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
}

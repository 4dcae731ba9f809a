/*
 * Presenter for the forgot-password screen. Each method first checks the network, showing a toast
 * and returning when it is down, and then runs one LoginModel request with a
 * LoadingResponseCallback. submitEmail sends the email as a one-entry map and reports failure
 * through showError. checkEmailExists handles only success.
 */
package cn.talbenia.cytevia.lib.common.login.forgetpwd;

import cn.talbenia.cytevia.lib.base.base.BasePresenter;
import cn.talbenia.cytevia.lib.common.login.LoginModel;
import cn.talbenia.cytevia.lib.common.network.LoadingResponseCallback;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import retrofit2.Response;

import app.common.NetworkUtils;
import app.common.UiUtils;

import app.resource.StringResources;

public class ForgetPwdPresenter extends BasePresenter<ForgetPwdView, LoginModel> {
	
	@Override
	protected LoginModel createModel() {
		return new LoginModel();
	}
	
	public void submitEmail(String email) {
		if (!NetworkUtils.isNetworkAvailable()) {
			UiUtils.showStringResToast(StringResources.network_error);
			return;
		}
        Map<String, String> params = new HashMap<>();
        params.put("email", email);
		mModel.resetPassword(params, new LoadingResponseCallback(this) {
			@Override
			protected void onFail(Response response) {
				super.onFail(response);
				// Runs for network errors, non-200 statuses and unreadable bodies, but not for
				// code 1002, which only shows a toast.
				mView.showError("数据加载失败，请重新尝试");
			}

			@Override
			protected void onSuccess(JSONObject response) {
				mView.onEmailSent(response);
			}
		});
	}

	public void checkEmailExists(String email) {
		if (!NetworkUtils.isNetworkAvailable()){
			UiUtils.showStringResToast(StringResources.network_error);
			return;
		}

		mModel.sendEmailCode(email, new LoadingResponseCallback(this) {
            @Override
            protected void onSuccess(JSONObject response) {
                mView.onEmailChecked(response);
            }
        });
	}

}

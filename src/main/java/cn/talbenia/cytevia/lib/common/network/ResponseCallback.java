/*
 * Retrofit callback that sorts each JSONObject response into onSuccess, onFail and onFinish, and
 * drops results once the presenter's view is detached. An HTTP 200 with a body goes to onSuccess
 * unless its code field is 1002, which only shows msg as a toast. Other statuses go to onFail
 * after the special handling for 401 and 500.
 */
package cn.talbenia.cytevia.lib.common.network;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import cn.talbenia.cytevia.lib.base.base.BasePresenter;

import app.account.AccountManager;

import app.common.Logger;
import app.common.PrefsUtils;
import app.common.SessionStore;
import app.common.UiUtils;

public abstract class ResponseCallback implements Callback<JSONObject> {

	protected BasePresenter presenter;

	/**
	 * Holds the body's code field, which is 0 when the field is missing because optInt is used, so
	 * onSuccess in a subclass can read it; onSuccess runs for any code other than 1002.
	 */
	protected int successCode;

	public ResponseCallback(BasePresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void onFailure(Call<JSONObject> call, Throwable throwable) {
		if (presenter!= null && !presenter.isViewAttached()){
			return;
		}
		// onFail gets null here and for empty bodies, so overrides must accept a null response.
		onFail(null);
		onFinish();

	}

	@Override
	public void onResponse(Call<JSONObject> call, final Response<JSONObject> response) {
		if (presenter!= null && !presenter.isViewAttached()){
			return;
		}

		if (null == response){
			onFail(response);
		}else if (response.code() == 200) {

			final JSONObject jsonObject = response.body();

			if (null == jsonObject || TextUtils.isEmpty(jsonObject.toString())){
				onFail(null);
			}else {
				try {
					successCode = jsonObject.optInt("code");

					if (successCode == 1002) {// 1002弹toast
						UiUtils.showToastText(jsonObject.getString("msg"));
					}else {
						if (presenter != null && !presenter.isViewAttached()){
							return;
						}
						onSuccess(jsonObject);
					}
				} catch (JSONException e) {
					Logger.errorThrowable(e);
					onFail(response);
				}

			}

		} else {
			if ( null != response.raw()
					&& response.raw().toString().contains("datalog.service.example")){// data-log打点接口异常情况不处理
				// This return, and the one under case 500, skip both onFail and onFinish.
				return;
			}

			switch (response.code()) {
				case 401:
					// A 401 clears the session, logs out and clears preferences only when
					// SessionStore reports a login.
					if (SessionStore.isLoggedIn()) {
						SessionStore.clearSessionId();
						AccountManager.getInstance().logout();
						PrefsUtils.clear();
					}
					break;
				case 500:
					if (response != null
							&& response.raw() != null
							&& response.raw().cacheResponse() != null
							&& response.raw().cacheResponse().request().url().toString().contains("http://iom-api.service.example/iom")){// 缓存的iom接口异常情况不提示
						return;
					}
					UiUtils.showToastText("服务器异常,请稍后重试");
					break;

			}

			onFail(response);
		}

		onFinish();
	}

	protected void onFail(Response response){}

	protected void onFinish() {}

	protected abstract void onSuccess(JSONObject jsonObject);

}

/*
 * Runs the splash screen's background requests through SplashRepository. It caches the app config
 * and its protocol version, stores the plan id returned by activation, and repeats the device
 * login when the account check calls for it. Results are written to preferences and Global.
 */
package com.cytevia.smartshot.splash;

import app.account.AccountManager;
import app.common.DeviceInfo;
import app.common.JsonUtils;
import app.common.PrefsUtils;

import cn.talbenia.cytevia.lib.base.base.BasePresenter;
import cn.talbenia.cytevia.lib.common.Global;
import cn.talbenia.cytevia.lib.common.account.domain.Account;
import cn.talbenia.cytevia.lib.common.domain.AppConfig;
import cn.talbenia.cytevia.lib.common.network.ResponseCallback;

import org.json.JSONObject;

import retrofit2.Response;

import app.callback.AccountCallback;

public class SplashPresenter extends BasePresenter {

    @Override
    protected SplashRepository createModel() {
        return new SplashRepository();
    }

    /**
     * 保存最新协议版本号
     */
    private void saveProtocolVersion(int version) {
        // The old key is seeded on the first fetch so a fresh install is not prompted. Example: a
        // first fetch of 3 sets new 3 and old 3; a later 4 sets new 4 while old stays 3, so the
        // activity shows the update dialog.
        PrefsUtils.putInt("privilege_protocol_version_new", version);
        if (PrefsUtils.getInt("privilege_protocol_version_old", 0) == 0) {
            PrefsUtils.putInt("privilege_protocol_version_old", version);
        }
    }

    /**
     * 获取系统配置参数
     */
    public void loadAppConfig() {

        ((SplashRepository) mModel).requestConfig(new ResponseCallback(null) {
            @Override
            protected void onSuccess(JSONObject object) {
                String config = object.optString("map");
                AppConfig appConfig = (AppConfig) JsonUtils.fromJson(config, AppConfig.class);
                // An unparsable config leaves the stored config and Global unchanged; the raw
                // string is written synchronously before Global is updated.
                if (appConfig != null) {
                    PrefsUtils.putStringSync("app_config", config);
                    Global.INSTANCE.setAppConfig(appConfig);
                    saveProtocolVersion(appConfig.getAppPopVersion());
                }
            }
        });
    }

    private void refreshAccount() {
        // Repeats the device login; the callback adds nothing to the base handling.
        AccountManager.getInstance().loginByDevice(new AccountCallback() {
            @Override
            public void onAccountLoaded(Account account) {
                super.onAccountLoaded(account);
            }
        });
    }

    /**
     * 请求今日头条计划任务id的任务
     */
    public void requestTouTiaoPlanId() {

        ((SplashRepository) mModel).reportActivation(DeviceInfo.getDeviceType(), DeviceInfo.getDeviceCode(), new ResponseCallback(null) {

            @Override
            protected void onFail(Response response) {
                super.onFail(response);
            }

            @Override
            protected void onSuccess(JSONObject object) {
                // Stores the "obj" field as a string; org.json's optString yields an empty string
                // when it is absent.
                PrefsUtils.putStringSync("tou_tiao_plan_id", object.optString("obj"));
            }

        });
    }

    /**
     * A 401 failure response or a success body whose "code" is 1001 triggers refreshAccount; any
     * other outcome is ignored.
     */
    public void checkLoginState() {
        ((SplashRepository) mModel).fetchAccountInfo(new ResponseCallback(this) {
            @Override
            protected void onFail(Response response) {
                super.onFail(response);
                if (response != null && response.code() == 401) {
                    refreshAccount();
                }
            }

            @Override
            protected void onSuccess(JSONObject obj) {
                int code = obj.optInt("code");
                if (code == 1001) {
                    refreshAccount();
                }
            }

        });
    }

}

/*
 * Wraps two Retrofit services, one from getService and one from createPassportService, both
 * created when the repository is constructed. Each method enqueues its call asynchronously, so the
 * result is delivered only to the caller's ResponseCallback.
 */
package com.cytevia.smartshot.splash;

import api.AccountApi;

import cn.talbenia.cytevia.lib.base.base.BaseModel;
import cn.talbenia.cytevia.lib.common.network.ResponseCallback;
import cn.talbenia.cytevia.lib.common.network.HttpManager;

import com.cytevia.smartshot.SmartshotApi;

public class SplashRepository extends BaseModel {

    private SmartshotApi apiService = HttpManager.getService(SmartshotApi.class);
    private AccountApi accountApi = HttpManager.createPassportService(AccountApi.class);

    public void reportActivation(String deviceType, String deviceCode, ResponseCallback callback) {
        apiService.reportActivation(deviceType, deviceCode).enqueue(callback);
    }

    public void requestConfig(ResponseCallback callback) {
        apiService.getSystemParams().enqueue(callback);
    }

    public void fetchAccountInfo(ResponseCallback callback) {
        accountApi.getAccountInfo().enqueue(callback);
    }
}

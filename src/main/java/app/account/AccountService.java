/*
 * Wraps the account endpoints for AccountManager: user info goes through a service from
 * HttpManager.getService, while the device token and login go through one from
 * createPassportService. Each method builds the call and hands it, with the callback, to
 * executeRequest from BaseModel.
 */
package app.account;

import cn.talbenia.cytevia.lib.base.base.BaseModel;
import cn.talbenia.cytevia.lib.common.network.HttpManager;
import cn.talbenia.cytevia.lib.common.network.ResponseCallback;

import api.AccountApi;

public class AccountService extends BaseModel {



    private UserInfoApi userInfoApi;
    private AccountApi loginApi;

    public AccountService(){
        userInfoApi = HttpManager.getService(UserInfoApi.class);

        loginApi = HttpManager.createPassportService(AccountApi.class);
    }

    public void checkDevice(String deviceId, ResponseCallback callback){
        executeRequest(loginApi.getTouristTokenKey(deviceId), callback);
    }

    public void fetchUserInfo(ResponseCallback callback){
        executeRequest(userInfoApi.getUserInfo(), callback);
    }

    /**
     * fromQuickLogin receives login's type, so above 0 means quick login and 0 means registration,
     * matching the signed text.
     */
    public void requestLogin(String deviceId, int fromQuickLogin,String token, String signature, ResponseCallback callback){

        executeRequest(loginApi.touristLogin(deviceId,
                fromQuickLogin,
                token, signature), callback);

    }

}

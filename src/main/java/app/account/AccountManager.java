/*
 * Keeps the current account in memory and in a cache entry keyed "current_account", and fetches or
 * creates it through AccountService. fetchAccount pulls the server account and its extra map, and
 * stores flags from the map in preferences that isRenewalActive later reads. loginByDevice gets a
 * token for a device identifier, then login exchanges the token for an account marked as tourist;
 * for registration, login also schedules a follow-up ad-event request. The getters and the
 * is-checks all read through getAccount, so they share its lazily loaded state with saveAccount.
 */
package app.account;

import android.text.TextUtils;

import cn.talbenia.cytevia.lib.common.Global;
import cn.talbenia.cytevia.lib.common.account.domain.Account;
import cn.talbenia.cytevia.lib.common.account.domain.AccountMapBean;
import cn.talbenia.cytevia.lib.common.network.HttpManager;
import cn.talbenia.cytevia.lib.common.network.ResponseCallback;
import cn.talbenia.cytevia.lib.common.statistic.data.StatisticsTracker;
import cn.talbenia.cytevia.lib.common.util.ChannelManager;
import cn.talbenia.cytevia.lib.common.util.MediaUtils;

import app.callback.AccountCallback;
import app.common.CacheUtils;
import app.common.DeviceInfo;
import app.common.JsonUtils;
import app.common.Logger;
import app.common.PrefsUtils;
import app.common.SessionStore;
import app.common.StringUtils;
import app.common.UiUtils;

import api.ProductApi;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

import retrofit2.Response;

public class AccountManager {
    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile AccountManager instance;
    /**
     * Written by setDeviceId; loginByDevice picks its identifier locally and does not read this
     * field.
     */
    public String deviceId;

    private AccountService accountService = new AccountService();
    /**
     * In-memory copy of the current account: null until getAccount loads it from the cache or
     * saveAccount sets it, and null again after logout.
     */
    private Account account;

    private AccountManager() {
    }

    public static AccountManager getInstance() {
        if (instance == null) {
            synchronized (AccountManager.class) {
                if (instance == null) {
                    instance = new AccountManager();
                }
            }
        }
        return instance;
    }

    private void clearAccount() {

        // Clearing goes through saveAccount, so memory and the cache entry are reset together.
        saveAccount(null);
    }

    public void logout() {
        clearAccount();
    }

    public Account getAccount() {
        // Only a call made while the field is null reads the cache; a null parse result leaves the
        // field null, so the cache is read again on the next call.
        if (account == null) {
            account = (Account) JsonUtils.fromJson(CacheUtils.read("current_account"), Account.class);
        }
        Account current = account;
        // With nothing stored, a fresh Account with an empty id is built on each call and not
        // kept, so getAccount never returns null and callers get the placeholder's values.
        if (current == null) {
            current = new Account();
            current.setId("");
        }
        return current;
    }

    public void refreshAccount(AccountCallback callback) {
        fetchAccount(callback, false);
    }

    public void refreshAccountForced(boolean autoLogin, AccountCallback callback){
        // autoLogin is passed on as fetchAccount's keepLogin.
        fetchAccount(callback, autoLogin);
    }

    public String getHeadImage() {
        if (getAccount() != null) {
            return getAccount().getHeadImg();
        }
        return null;
    }

    public String getUserId() {
        if (getAccount() != null) {
            return getAccount().getId();
        }
        return null;
    }

    public String getUserName() {
        String userName = "";
        if (getAccount() != null) {
            userName = getAccount().getName();
            // A null or empty name comes back as "", never null.
            if (TextUtils.isEmpty(userName)) {
                userName = "";
            }
        }
        return userName;
    }

    public String getPhone() {
        if (getAccount() != null) {
            return getAccount().getPhone();
        }
        return null;
    }



    public String getExpiryDate() {
        if (getAccount() != null) {
            String expiryDate;
            // expiryTime holds epoch milliseconds as text; for example "0" formats as 1970-01-01
            // when the default time zone is UTC, since this SimpleDateFormat uses the default
            // zone.
            String expiryTime = getAccount().getExpiryTime();
            if (!TextUtils.isEmpty(expiryTime)) {
                try {
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                    Date date = new Date(Long.parseLong(expiryTime));
                    expiryDate = format.format(date);
                } catch (Exception e) {
                    expiryDate = "";
                    Logger.errorThrowable(e);
                }
            } else {
                expiryDate = "";
            }
            return expiryDate;
        }

        return "";
    }

    public String getAvatarUrl() {
        String headImage = getHeadImage();
        if (StringUtils.isEmpty(headImage)) {
            return "";
        }
        //QQ头像（qlogo）地址不做处理
        if (!headImage.contains("qlogo")) {
            // Every other address goes through normalizeCropUrl; an empty one has already returned
            // "" above.
            headImage = MediaUtils.normalizeCropUrl(headImage);
        }
        return headImage;
    }

    public boolean isRenewalActive() {
        // renewal_status is written only by a successful fetchAccount; until then the default 0
        // makes this false, and only a stored 1 makes it true.
        return 1 == PrefsUtils.getInt("renewal_status", 0);
    }

    public boolean isSpecialUser() {
        // Any userType other than 207 is not special; isVip, isVipUser and isAppVip all return
        // this same result.
        return getAccount() != null && getAccount().getUserType() == 207;
    }

    /**
     * A real (not tourist) account with a session.
     */
    public boolean isLoggedIn() {
        // A session alone is not enough: login marks device accounts as tourist, so they fail here
        // until fetchAccount saves a server account with another relType.
        return SessionStore.isLoggedIn() && !isTourist();
    }

    /**
     * VIP members are the special users (user type 207), as every VIP check in the app reads it.
     */
    public boolean isVip() {
        return isSpecialUser();
    }

    public boolean isVipUser() {
        return isSpecialUser();
    }

    public boolean isAppVip() {
        return isSpecialUser();
    }

    /**
     * An account that an enterprise holds: the server marks its relation type, as it marks a tourist's.
     */
    public boolean isEnterpriseUser() {
        return getAccount() != null && "enterprise".equals(getAccount().getRelType());
    }

    public boolean isTourist() {
        if (getAccount() != null) {
            // Exact match on the relation type; login sets it to "tourist" on every account it
            // saves.
            return "tourist".equals(getAccount().getRelType());
        }
        return false;

    }

    /**
     * callback may be null, as reloadAccount passes it; every branch checks it before use.
     */
    public void fetchAccount(AccountCallback callback, boolean keepLogin) {
        accountService.fetchUserInfo(
                new ResponseCallback(null) {

                    @Override
                    protected void onFail(Response response) {
                        super.onFail(response);
                        if(callback != null){
                            callback.onAccountFailed();
                        }

                    }

                    @Override
                    protected void onSuccess(JSONObject response) {
                        try {
                            int code = response.getInt("code");
                            // Only code 200 counts as success; any other code reports failure
                            // without touching stored data.
                            if (code == 200) {

                                // getString throws when obj or map is absent; the catch below
                                // turns that into onAccountFailed.
                                String obj = response.getString("obj");
                                String map = response.getString("map");
                                Account account = (Account) JsonUtils.fromJson(obj, Account.class);


                                AccountMapBean accountMapBean = (AccountMapBean) JsonUtils.fromJson(map, AccountMapBean.class);


                                // The map flags are stored before the account is checked, so
                                // preferences update even when obj does not parse into an Account.
                                if (accountMapBean != null) {
                                    PrefsUtils.putInt("renewal_status", accountMapBean.getRenewalStatus());
                                    PrefsUtils.putInt("total_fee", accountMapBean.getTotalFee());
                                    PrefsUtils.putInt("poster_free_count",accountMapBean.getPosterFreeDownCount());
                                    PrefsUtils.putString("account_Map_Bean",JsonUtils.toJson(accountMapBean));
                                }
                                if (account == null) {
                                    if(callback != null){
                                        callback.onAccountFailed();
                                    }
                                } else {

                                    // Saved on the singleton, replacing any tourist account from
                                    // device login both in memory and in the cache.
                                    AccountManager.getInstance().saveAccount(account);

                                    if(callback != null){
                                        callback.onAccountLoaded(account);
                                    }
                                }
                            }else{
                                if(callback != null){
                                    callback.onAccountFailed();
                                }

                            }
                        } catch (Exception e) {
                            if(callback != null){
                                callback.onAccountFailed();
                            }

                        }
                    }
                });
    }

    public void reloadAccount() {
        // No callback is given, and the log line is written once fetchAccount returns, whatever
        // the outcome of the request.
        fetchAccount(null, true);
        Logger.info("loadAccountInfo");
    }

    public void saveAccount(Account account) {
        // Memory and cache are updated in step; null is accepted and is how logout clears both.
        this.account = account;
        CacheUtils.write("current_account", JsonUtils.toJson(account));
    }


    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void loginByDevice(AccountCallback callback) {
        // The channel code is preferred as the identifier; only a null or empty one falls back to
        // DeviceInfo.getDeviceId.
        String deviceId = Global.INSTANCE.getChannelCode();
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = DeviceInfo.getDeviceId();
        }
        Logger.info("deviceId=" + deviceId);
        // deviceId is reassigned above, so it is not effectively final; this copy lets the
        // anonymous callback capture it.
        String finalDeviceId = deviceId;
        accountService.checkDevice(deviceId, new ResponseCallback(null) {


                            @Override
                            protected void onSuccess(JSONObject response) {
                                Logger.debugJson(response);
                                String token = response.optString("obj");
                                JSONObject map = response.optJSONObject("map");
                                // exist stays 0 when map is missing or lacks the key, which login
                                // treats as registration.
                                int exist = 0;
                                if (map != null) {
                                    exist = map.optInt("exist");
                                }

                                // An empty or missing token fails; callback is used without a null
                                // check in this flow, so it must not be null.
                                if (!StringUtils.isEmpty(token)) {
                                    //登录返回用户信息
                                    callLogin(AccountManager.this, finalDeviceId, token, exist, callback);
                                } else {
                                    callback.onAccountFailed();

                                }


                            }

                            @Override
                            protected void onFail(Response response) {
                                super.onFail(response);
                                callback.onAccountFailed();

                            }


                        }
        );

    }

    static void callLogin(AccountManager manager, String deviceId, String token, int type, AccountCallback callback) {
        // Forwards to the private login of the given manager; the callback in loginByDevice
        // reaches login through it.
        manager.login(deviceId, token, type, callback);
    }

    static void callLoadUserInfo(AccountManager manager) {
        // Lets the anonymous callback in login reach the outer loadUserInfo, which that callback's
        // own method of the same name hides.
        manager.loadUserInfo();
    }



    /**
     * type:  大于0快捷登录 0注册
     *
     */
    private void login(String deviceId, String token, int type, AccountCallback callback) {
        // For deviceId "d1", token "t9" and type 0 this builds "d1t9#d1#register"; any type above
        // 0 gives "quickLogin" instead.
        String signString = deviceId + token + "#" + deviceId + "#" + (type > 0 ? "quickLogin" : "register");
        String signature = StringUtils.sign(signString);
        accountService.requestLogin(
                deviceId,
                type,
                token, signature,
                new ResponseCallback(null) {

                    private void loadUserInfo() {
                        // Calling loadUserInfo() directly here would recurse into this same
                        // method, so it goes through the static bridge.
                        AccountManager.callLoadUserInfo(AccountManager.this);
                    }

                    @Override
                    protected void onFail(Response response) {
                        super.onFail(response);
                        callback.onAccountFailed();
                    }

                    @Override
                    protected void onSuccess(JSONObject response) {
                        Account account = (Account) JsonUtils.fromJson(response.optString("obj"), Account.class);
                        if (account != null) {
                            // Every account from this call is marked tourist, which makes
                            // isLoggedIn false for it; id and loginName are filled from userId and
                            // login_name.
                            account.setRelType("tourist");
                            account.setId(account.getUserId());
                            account.setLoginName(account.getLogin_name());
                            saveAccount(account);
                            callback.onAccountLoaded(account);

                        }else{
                            callback.onAccountFailed();
                        }
                        // The follow-up and the statistic run whether or not obj parsed. Only type
                        // 0 posts loadUserInfo with a 10000 delay; a negative type is signed as
                        // register, yet it is reported as login and gets no follow-up.
                        String eventLabel = "register";
                        if (type == 0) {
                            //注册后加载用户信息
                            UiUtils.postDelayed(10000, this::loadUserInfo);
                            eventLabel = "register";
                        } else {
                            eventLabel = "login";
                        }
                        StatisticsTracker.sendUserFeedback(eventLabel,
                                ChannelManager.getInstance().getChannel());


                    }
                });


    }

    private void loadUserInfo() {
        // Sends the device parameters to the ad-event endpoint; the response is only logged and no
        // account state changes.
        ProductApi productApi = HttpManager.getService(ProductApi.class);
        productApi.getAppAdEvent(DeviceInfo.getDeviceParams())
                .enqueue(new ResponseCallback(null) {

                             @Override
                             protected void onSuccess(JSONObject response) {
                                 Logger.debugJson(response);
                             }
                         }
                );


    }
}

/*
 * Declares the account and login HTTP calls as a Retrofit interface. Each method maps to one GET
 * or POST under the Retrofit instance's base URL and returns an unexecuted Call whose response is
 * read as a JSONObject. Form-encoded POSTs put their fields and field maps in the request body,
 * while @Query values go into the URL even on POST. The interface keeps no state, and callers
 * decide when to execute or enqueue each Call.
 */
package api;

import java.util.Map;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface AccountApi {
    /**
     * There are no parameters, so this GET carries nothing beyond what the Retrofit client itself
     * attaches.
     */
    @GET("logout")
    Call<JSONObject> logout();

    /**
     * The whole form body comes from the map, so an empty map sends an empty body. Retrofit throws
     * when the request is built if the map itself is null.
     */
    @FormUrlEncoded
    @POST("eqs/app/wechat-mp")
    Call<JSONObject> wechatMpLogin(@FieldMap Map<String, String> params);

    @GET("eqs/sms/token")
    Call<JSONObject> requestPhoneToken(@Query("phone") String phone, @Query("checkPhone") String checkPhone);

    @FormUrlEncoded
    @POST("eqs/quick/login")
    Call<JSONObject> quickLogin(@FieldMap Map<String, String> params);

    /**
     * This POST has no body annotation, so userId travels as a URL query parameter, not as a form
     * field.
     */
    @POST("user/account/cancel")
    Call<JSONObject> cancelAccount(@Query("userId") String userId);

    /**
     * Relative, like the other passport paths, so that the URL starts with
     * UrlConfig.flashsdkQuickLoginUrl and its session cookie is kept.
     */
    @FormUrlEncoded
    @POST("eqs/flashsdk/quick/login/tim")
    Call<JSONObject> quickLoginTim(@Field("token") String token);

    @GET("account/info")
    Call<JSONObject> getAccountInfo();

    /**
     * The tourist credentials are split between the URL and the headers. touristId and the numeric
     * type go in the query string, and the key and token go in the tourist-token-key and
     * tourist-token request headers.
     */
    @POST("eqs/tourist/login")
    Call<JSONObject> touristLogin(
            @Query("touristId") String touristId,
            @Query("type") int accountType,
            @Header("tourist-token-key") String tokenKey,
            @Header("tourist-token") String touristToken);

    @FormUrlEncoded
    @POST("eqs/pwd/reset")
    Call<JSONObject> resetPassword(@Field("key") String key, @Field("newPwd") String password);

    @GET("eqs/tourist/tokenKey")
    Call<JSONObject> getTouristTokenKey(@Query("touristId") String touristId);

    /**
     * The explicit phone and code fields are merged with the map's entries into one form body. A
     * map key named phone or code would add a second field with the same name rather than replace
     * the first.
     */
    @FormUrlEncoded
    @POST("eqs/check/phone/code")
    Call<JSONObject> checkPhoneCode(
            @Field("phone") String phone,
            @Field("code") String code,
            @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("user/app/wechat-auth")
    Call<JSONObject> wechatAuth(@FieldMap Map<String, String> params);

    /**
     * 发送重置密码验证码
     */
    @FormUrlEncoded
    @POST("eqs/reset/code")
    Call<JSONObject> sendResetCode(@Field("phone") String phone);

    /**
     * 重置密码
     */
    @FormUrlEncoded
    @POST("eqs/pwd/retrieve4app")
    Call<JSONObject> retrievePassword(@FieldMap Map<String, String> params);

    /**
     * 登录
     */
    @FormUrlEncoded
    @POST("login")
    Call<JSONObject> login(@FieldMap Map<String, String> params);

    /**
     * 发送注册验证码
     */
    @FormUrlEncoded
    @POST("eqs/register/code")
    Call<JSONObject> sendRegisterCode(@Field("phone") String phone,
                                    @Field("type") String type,
                                    @Header("sms-token") String smsToken,
                                    @Header("sms-token-key") String smsTokenKey);
}

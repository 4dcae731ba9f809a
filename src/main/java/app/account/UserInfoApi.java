/*
 * Retrofit endpoint that GETs v2/user/info and yields the body as a JSONObject.
 */
package app.account;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.http.GET;

public interface UserInfoApi {
    @GET("v2/user/info")
    Call<JSONObject> getUserInfo();




}

/*
 * Declares three Retrofit HTTP endpoints whose paths resolve against the Retrofit base URL; each
 * returns an unexecuted Call with a JSONObject body, so the Retrofit instance needs a converter
 * that yields JSONObject.
 */
package com.cytevia.smartshot;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface SmartshotApi {
    @GET("v2/index/system/param")
    Call<JSONObject> getSystemParams();

    @GET("v3/awaken/log")
    Call<JSONObject> getAwakenLog(@Query("model") String model);

    @POST("v3/app-ad/callback/for/activate")
    Call<JSONObject> reportActivation(@Query("deviceId") String deviceId,
                                      @Query("androidId") String androidId);
}

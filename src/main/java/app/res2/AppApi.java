/*
 * Declares Retrofit endpoints for broadcast templates, material lists and keyword generation; each
 * method returns an unexecuted Call whose body is a JSONObject.
 */
package app.res2;

import java.util.Map;

import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface AppApi {
    /**
     * Every entry of paramMap becomes a query parameter, so the caller chooses which filters are
     * sent.
     */
    @GET("v3/app-product/oral/broadcast/template")
    Call<JSONObject> getBroadcastTemplates(@QueryMap Map<String,Integer> paramMap);

    @POST("v3/app-product/oral/broadcast/template/count")
    Call<JSONObject> countBroadcastTemplate(@Query("id") long templateId);

    @GET("materialcenter/appSdkApi/material/list")
    Call<JSONObject> getMaterialList(@QueryMap Map<String,String> paramMap);
    @GET("v3/words/to/keyword/result")
    Call<JSONObject> getKeywordResult(@Query("taskId") long taskId);

    /**
     * Sends body as the request body together with two query parameters.
     */
    @POST("v3/words/to/keyword/generate")
    Call<JSONObject> generateKeywords(@Body RequestBody body,@Query("titleLength") int titleLength,@Query("hasSubTitle") boolean hasSubTitle);
}

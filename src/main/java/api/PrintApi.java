/*
 * Declares two Retrofit calls: a GET for the AI module list, and a form POST that sends an image
 * URL in the url field. The POST's leading slash resolves it from the host root.
 */
package api;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface PrintApi {
    /**
     * 获取印刷AI模块列表
     */
    @GET("v3/print/ai/list")
    Call<JSONObject> getPrintAiList();

    /**
     * 图片智能抠图
     */
    @FormUrlEncoded
    @POST("/m/print/matting/mattingV1")
    Call<JSONObject> matteImage(@Field("url") String imgUrl);
}

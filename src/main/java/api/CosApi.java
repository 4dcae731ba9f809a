/*
 * Declares the Retrofit calls for temporary storage credentials: a GET that fetches a token by int
 * type, a form POST that saves file information from a map, and a POST that reports a token error.
 * The error report sends traceId and error only as query parameters, with no request body.
 */
package api;

import java.util.Map;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface CosApi {

    /**
     * 获取 COS 临时凭证
     */
    @GET("v3/cos/token")
    Call<JSONObject> getCosToken(@Query("type") int type);

    /**
     * 保存文件信息
     */
    @FormUrlEncoded
    @POST("v2/file/info/save")
    Call<JSONObject> saveFileInfo(@FieldMap Map<String, String> params);

    /**
     * 上报凭证错误
     */
    @POST("v3/cos/token/error")
    Call<JSONObject> reportCosTokenError(@Query("traceId") String traceId, @Query("error") String error);
}

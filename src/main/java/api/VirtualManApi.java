/*
 * Declares the virtual-person video calls as a Retrofit interface: a paged list, progress and
 * benefit lookups, a detail lookup by an ids string, and two POSTs that take caller-built okhttp3
 * RequestBody objects. Each call returns an unexecuted Call read as a JSONObject.
 */
package api;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface VirtualManApi {
    /**
     * All three inputs, type, pageNo and pageSize, are int query parameters, so each one is always
     * sent.
     */
    @GET("v3/video/virtual/man/list")
    Call<JSONObject> listVirtualMen(@Query("type") int type, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    /**
     * The fixed headers set the JSON Content-Type for this call. generateVirtualMan declares no
     * such headers, so its content type comes from its body.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("v3/video/works/add")
    Call<JSONObject> addVirtualManWork(@Body okhttp3.RequestBody requestBody);

    /**
     * 获取虚拟人生成进度
     */
    @GET("v3/video/virtual/man/progress")
    Call<JSONObject> getVirtualManProgress(@Query("taskId") String taskId);

    /**
     * 生成虚拟人
     */
    @POST("v3/video/virtual/man/generate")
    Call<JSONObject> generateVirtualMan(@Body okhttp3.RequestBody requestBody);

    /**
     * 获取虚拟人权益
     */
    @GET("v3/video/virtual/man/benefit")
    Call<JSONObject> getVirtualManBenefit();

    /**
     * 获取虚拟人详情
     */
    @GET("v3/video/virtual/man/detail")
    Call<JSONObject> getVirtualManDetail(@Query("ids") String ids);
}

/*
 * Declares two parameterless Retrofit GETs under v2/renewal/goods, one to cancel and one to list.
 */
package api;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.http.GET;

public interface RenewalApi {
    @GET("v2/renewal/goods/cancel")
    Call<JSONObject> cancelRenewalGoods();

    /**
     * 续费商品列表
     */
    @GET("v2/renewal/goods/list")
    Call<JSONObject> listRenewalGoods();

}

package cn.talbenia.cytevia.lib.common.pay;

import java.util.Map;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The 秀点 (points) account of the older pay pages: balance, coupons for goods, signed points
 * orders and their payment and result.
 */
public interface PayApi {

    @GET("v2/user/xd/balance")
    Call<JSONObject> getBalance();

    @FormUrlEncoded
    @POST("v2/user/coupon/usable")
    Call<JSONObject> listCoupons(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("v2/xd/order/sign")
    Call<JSONObject> signOrder(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("v2/xd/order/create")
    Call<JSONObject> createOrder(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("v2/xd/order/pay")
    Call<JSONObject> payOrder(@FieldMap Map<String, String> params);

    @GET("v2/xd/order/result")
    Call<JSONObject> queryOrder(@Query("id") String id, @Query("orderAppId") String orderAppId);

    /** Coupons usable on the recharge goods of a version, keyed by goods id. */
    @GET("v2/xd/recharge/coupons")
    Call<JSONObject> listRechargeCoupons(@Query("version") String version);

    @FormUrlEncoded
    @POST("v2/xd/recharge/sign")
    Call<JSONObject> signRecharge(@Field("payway") int payway, @Field("properties") String properties,
                                  @FieldMap Map<String, Object> params);

    /** Pay gate (xiupay): the page URL that pays a Yeepay order on Alipay. */
    @FormUrlEncoded
    @POST("recharge/order/payUrl")
    Call<JSONObject> getPayUrl(@FieldMap Map<String, String> params);

    /** The award code that an order earned. */
    @GET("v2/order/award/code")
    Call<JSONObject> getAwardCode(@Query("orderId") String orderId, @Query("rewardType") String rewardType);

    /** The awards given with an order. */
    @GET("v2/order/award/list")
    Call<JSONObject> listOrderAwards(@Query("orderId") String orderId);

    /** Whether the user has an order that used 秀点 and still waits for payment. */
    @GET("v2/xd/order/waiting")
    Call<JSONObject> getWaitPayOrder();
}

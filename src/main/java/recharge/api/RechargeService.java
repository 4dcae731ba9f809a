/*
 * Retrofit declarations for placing a recharge order and querying its payment; both send
 * form-encoded POST bodies and expect a JSONObject.
 */
package recharge.api;

import java.util.Map;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface RechargeService
{
  @FormUrlEncoded
  @POST("recharge/order/placeAnOrder")
  Call<JSONObject> placeOrder(@FieldMap Map<String, String> params);
  
  /**
   * The leading slash makes Retrofit resolve this path from the host root, unlike placeOrder's
   * relative path.
   */
  @FormUrlEncoded
  @POST("/recharge/order/queryOrderPayment")
  Call<JSONObject> queryOrderPayment(@Field("orderId") String orderId);
}

/*
 * Declares a single Retrofit GET that returns the advert list response as a JSONObject.
 */
package api;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface AdListApi {
    /**
     * Because of the leading slash, Retrofit resolves this path from the host root, not under the
     * base URL's path.
     */
    @GET("/iom/advert/find-adlist-bymediaids-forapp")
    Call<JSONObject> findAdListByMediaIds(
            @Query("mediaIds") String mediaIds,
            @Query("locale") String locale,
            @Query("product") String product);
}

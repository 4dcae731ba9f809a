/*
 * Retrofit service with one GET call that takes its full address from the url argument and returns
 * the raw ResponseBody.
 */
package cn.talbenia.cytevia.lib.common.network;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

public interface UrlApi {

	@GET
	Call<ResponseBody> fetchUrl(@Url String url);


}

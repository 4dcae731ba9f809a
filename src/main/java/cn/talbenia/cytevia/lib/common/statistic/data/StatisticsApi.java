package cn.talbenia.cytevia.lib.common.statistic.data;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 统计日志上报接口
 */
public interface StatisticsApi {

    /**
     * 上传统计日志
     */
    @POST("p.gif")
    @FormUrlEncoded
    Call<JSONObject> uploadLogs(@Field("logs") String logs);

}

package api;

import java.util.Map;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface ProductApi {

    /**
     * 添加广告事件
     */
    @POST("v3/app-ad/event/add")
    Call<JSONObject> addAppAdEvent(@Query("id") String adId, @Query("pk") String productKey);

    /**
     * 删除视频脚本
     */
    @GET("v3/video/scripts/delete")
    Call<JSONObject> deleteVideoScript(@Query("id") int scriptId);

    /**
     * 获取广告事件
     */
    @GET("v3/app-ad/event/get")
    Call<JSONObject> getAppAdEvent(@Query("id") String id);

    /**
     * 删除商城收藏云作品
     */
    @FormUrlEncoded
    @POST("v2/mall/favorite/delete")
    Call<JSONObject> deleteMallFavorites(@Field("productIds") String productIds);

    /**
     * 取消收藏
     */
    @FormUrlEncoded
    @POST("v3/app-product/favorite/cancel")
    Call<JSONObject> cancelFavorite(@Field("type") int type, @Field("favoriteId") String favoriteId);

    /**
     * 回调验证
     */
    @FormUrlEncoded
    @POST("v3/app-product/callback/verify")
    Call<JSONObject> verifyCallback(@Field("callbackId") int callbackId);

    /**
     * 商品分类列表
     */
    @GET("v3/app-category/list")
    Call<JSONObject> listAppCategories(@Query("id") long id);

    /**
     * 热搜词列表
     */
    @GET("v3/app-product/hot/words")
    Call<JSONObject> listHotSearchWords(@Query("searchCode") int searchCode, @Query("top") int top);

    /**
     * 获取分类属性
     */
    @FormUrlEncoded
    @POST("v2/app/category/property")
    Call<JSONObject> getCategoryProperties(@FieldMap Map<String, String> params);

    /**
     * 商品列表
     */
    @FormUrlEncoded
    @POST("v3/app-product/list")
    Call<JSONObject> listProducts(@Field("id") long id,
                                @Field("pageNo") int pageNo,
                                @Field("pageSize") int pageSize,
                                @Field("productType") int productType,
                                @Field("searchCode") String searchCode,
                                @Field("sort") int sort,
                                @Field("priceRange") String priceRange,
                                @Field("sourceType") int sourceType);

    /**
     * 邀请码奖励列表
     */
    @GET("v2/user/invitation/code/reward/list")
    Call<JSONObject> listInvitationRewards(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    /**
     * This is a form POST whose body holds only productId, sent as a long.
     */
    @FormUrlEncoded
    @POST("v2/member/product/deal")
    Call<JSONObject> dealMemberProduct(@Field("productId") long productId);

    /**
     * AI生词生成
     */
    @POST("v3/ai/to/word/generate")
    Call<JSONObject> generateWordsByAi(@Query("keywords") String keywords, @Query("groupId") int groupId);

    /**
     * 收藏列表
     */
    @GET("v3/app-product/favorite/list")
    Call<JSONObject> listFavorites(@Query("type") int type);

    /**
     * The JSON headers are fixed, and Retrofit applies the declared Content-Type to the caller's
     * RequestBody in place of the body's own media type. The action name rides in the query
     * string, and the leading slash resolves the path from the host root.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/m/serverless/audio_cut")
    Call<JSONObject> cutAudio(@Query("action") String action, @Body okhttp3.RequestBody requestBody);

    /**
     * 价值包列表
     */
    @FormUrlEncoded
    @POST("v2/user/pro/list")
    Call<JSONObject> listProPackages(@Field("type") int systemCode,
                                     @Field("pageNo") int pageNo,
                                     @Field("pageSize") int pageSize,
                                     @Field("copyright") int copyright);

    /**
     * Pages through mall favorites, with type, pageNo and pageSize all sent in the form body.
     */
    @FormUrlEncoded
    @POST("v2/mall/favorite/list")
    Call<JSONObject> listMallFavorites(@Field("type") int type, @Field("pageNo") int pageNo, @Field("pageSize") int pageSize);

    /**
     * Sends the same fields as searchProductsByKeyword plus sort, to the same path.
     */
    @FormUrlEncoded
    @POST("v3/app-product/search")
    Call<JSONObject> searchProducts(
            @Field("keyword") String keyword,
            @Field("categoryId") long categoryId,
            @Field("productType") int productType,
            @Field("searchCode") int searchCode,
            @Field("sort") int sort,
            @Field("pageNo") int pageNo,
            @Field("pageSize") int pageSize,
            @Field("copyright") int copyright);

    /**
     * 视频脚本历史列表
     */
    @GET("v3/video/scripts/list")
    Call<JSONObject> listVideoScripts(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    /**
     * 获取子分类列表
     */
    @GET("v3/app-category/children")
    Call<JSONObject> listChildCategories(@Query("id") long id, @Query("type") int type);

    /**
     * The path has no version prefix, so it sits directly under the base URL. taskId is sent as an
     * int query parameter.
     */
    @GET("copywriting/result")
    Call<JSONObject> getCopywritingResult(@Query("taskId") int taskId);



    /**
     * 创建邀请码
     */
    @GET("v2/user/invitation/code/create")
    Call<JSONObject> createInvitationCode();

    /**
     * 设置密码
     */
    @FormUrlEncoded
    @POST("v2/user/set/pwd")
    Call<JSONObject> setPassword(@Field("password") String password);

    /**
     * 取消订阅
     */
    @FormUrlEncoded
    @POST("v3/app-product/subscribe/cancel")
    Call<JSONObject> cancelSubscribe(@Field("subscribeId") String id);

    /**
     * types is a single String field, and Retrofit sends it exactly as given, without splitting
     * it.
     */
    @FormUrlEncoded
    @POST("v2/user/goods/list")
    Call<JSONObject> listUserGoods(@Field("types") String types);

    /**
     * This POST has no body annotation, so the invitation code goes into the URL as a query
     * parameter.
     */
    @POST("v2/user/invitation/code/join")
    Call<JSONObject> joinInvitationCode(@Query("code") String invitationCode);

    /**
     * This is a form POST that carries only showkerId.
     */
    @FormUrlEncoded
    @POST("v2/index/info/showker")
    Call<JSONObject> showShowkerInfo(@Field("showkerId") String showkerId);

    /**
     * 福利列表
     */
    @GET("v2/app/user/benefit/list")
    Call<JSONObject> getBenefitList(@Query("benefitId") int benefitId);

    /**
     * Because id is a boxed Long, it can be null, and Retrofit then leaves the id parameter out of
     * the URL.
     */
    @GET("v2/mall/product/detail")
    Call<JSONObject> getMallProductDetail(@Query("id") Long id);

    /**
     * 添加收藏
     */
    @FormUrlEncoded
    @POST("v3/app-product/favorite/add")
    Call<JSONObject> addFavorite(
            @Field("type") int type, @Field("favoriteId") long favoriteId,
            @Field("favoriteTitle") String title,
            @Field("favoriteCover") String cover);

    /**
     * 查询文件切割结果
     */
    @GET("v3/file/cut/query")
    Call<JSONObject> queryCutFile(@Query("path") String path, @Query("name") String fileName);

    /**
     * Sends benefitId in the query string, and the POST has no request body.
     */
    @POST("v2/app/benefit/reduce")
    Call<JSONObject> reduceBenefit(@Query("benefitId") int benefitId);

    /**
     * 素材列表
     */
    @GET("v3/base-teams/material/list")
    Call<JSONObject> listMaterials(@QueryMap Map<String, Object> params);

    /**
     * Unlike the Map<String, Object> of listMaterials, this map is typed String. Each entry
     * becomes one query parameter, and a null value makes Retrofit throw.
     */
    @GET("v2/file/list")
    Call<JSONObject> listFiles(@QueryMap Map<String, String> params);

    /**
     * This path is relative under api/v3.1, unlike the v2 and v3 prefixes used elsewhere.
     * resHasProductId is sent as the text true or false.
     */
    @GET("api/v3.1/editor/detail")
    Call<JSONObject> getEditorDetail(
            @Query("id") String id,
            @Query("type") String type,
            @Query("resHasProductId") boolean resHasProductId);

    /**
     * id and type are primitive ints, so both query parameters are always present in the URL.
     */
    @GET("v2/index/app/version/incr")
    Call<JSONObject> getIncrementalVersion(
            @Query("id") int id,
            @Query("type") int type);

    /**
     * 商品列表（带版权过滤）
     */
    @FormUrlEncoded
    @POST("v3/app-product/list")
    Call<JSONObject> listProductsWithCopyright(
            @Field("id") long id, 
            @Field("pageNo") int pageNo,
            @Field("pageSize") int pageSize, 
            @Field("productType") int productType,
            @Field("searchCode") String searchCode, 
            @Field("sort") int sort, 
            @Field("priceRange") String priceRange, 
            @Field("sourceType") int sourceType,
            @Field("copyright") int copyright);

    /**
     * 共享素材列表
     */
    @GET("v3/base-teams/share/list")
    Call<JSONObject> listShareMaterials(@QueryMap Map<String, Object> params);

    /**
     * This GET is keyed by an int taskId query parameter and shares the v3/ai/to/word path prefix
     * with generateWordsByAi.
     */
    @GET("v3/ai/to/word/result")
    Call<JSONObject> getAiWordResult(@Query("taskId") int taskId);

    /**
     * The path update has no prefix, so it resolves directly under the base URL. id, title and
     * content go in the form body.
     */
    @FormUrlEncoded
    @POST("update")
    Call<JSONObject> updateContent(
            @Field("id") int id, 
            @Field("title") String title,
            @Field("content") String content);

    /**
     * The id string fills the {id} path segment, which Retrofit URL-encodes, while type and
     * license are sent as form fields.
     */
    @FormUrlEncoded
    @POST("v2/mall/product/verify/{id}")
    Call<JSONObject> verifyProduct(
            @Path("id") String id, 
            @Field("type") int type,
            @Field("license") int license);

    /**
     * 保存文案
     */
    @FormUrlEncoded
    @POST("save")
    Call<JSONObject> saveContent(
            @Field("content") String content, 
            @Field("source") String source, 
            @Field("title") String title);

    /**
     * 批量删除上传的文件
     */
    @FormUrlEncoded
    @POST("v2/user/file/delete")
    Call<JSONObject> deleteUserFiles(@Field("fileIds") String fileIds);

    /**
     * Identical to searchProducts except that no sort field is sent, so the server's default
     * ordering applies to whatever it returns.
     */
    @FormUrlEncoded
    @POST("v3/app-product/search")
    Call<JSONObject> searchProductsByKeyword(
            @Field("keyword") String keyword,
            @Field("categoryId") long categoryId,
            @Field("productType") int productType,
            @Field("searchCode") int searchCode,
            @Field("pageNo") int pageNo,
            @Field("pageSize") int pageSize,
            @Field("copyright") int copyright);

    /**
     * 复制视频脚本
     */
    @GET("v3/video/scripts/copy")
    Call<JSONObject> copyVideoScript(@Query("id") int id);

    /**
     * There are no parameters, so this is a plain GET under v2/user/file/storage.
     */
    @GET("v2/user/file/storage/info")
    Call<JSONObject> getStorageInfo();



    /**
     * 分页查询云文档
     */
    @GET("findDocs")
    Call<JSONObject> findDocs(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    /**
     * 收藏商城云作品
     */
    @FormUrlEncoded
    @POST("v2/mall/favorite/add")
    Call<JSONObject> addMallFavorite(@Field("productId") long productId);

    /**
     * env is a query value, and a null env is left out of the URL.
     */
    @GET("v2/index/app/version")
    Call<JSONObject> getAppVersion(@Query("env") String env);

    /**
     * The only input is the long id substituted into the path, so this POST sends no query
     * parameters and no body.
     */
    @POST("v2/mall/category/{id}")
    Call<JSONObject> getMallCategory(@Path("id") long categoryId);

    /**
     * 文件列表
     */
    @FormUrlEncoded
    @POST("m/app/file/list")
    Call<JSONObject> listFileItems(@FieldMap Map<String, String> params);

    /**
     * 检查收藏状态
     */
    @FormUrlEncoded
    @POST("v2/mall/favorite/check")
    Call<JSONObject> checkFavorite(@Field("productId") long productId);

    /**
     * Uses the same fixed JSON headers as cutAudio, but the path is relative, so it resolves under
     * the base URL's path.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("copywriting/generate")
    Call<JSONObject> generateCopywriting(@Body okhttp3.RequestBody requestBody);

    @GET("v3/index/hot/search/list")
    Call<JSONObject> getHotSearchList();

    /**
     * Mirrors cancelSubscribe on the same v3/app-product/subscribe prefix, with subscribeId sent
     * as a String form field.
     */
    @FormUrlEncoded
    @POST("v3/app-product/subscribe/add")
    Call<JSONObject> addSubscribe(@Field("subscribeId") String id);

    /**
     * 批量删除
     */
    @POST("batchDelete")
    Call<JSONObject> batchDeleteScripts(@Query("ids") int ids);

    /**
     * 添加或更新视频脚本
     */
    @POST("v3/video/scripts/add_or_update")
    Call<JSONObject> addOrUpdateVideoScript(@Body okhttp3.RequestBody body);

    /**
     * 获取场景分类列表
     */
    @GET("scene/category/list")
    Call<JSONObject> getSceneCategories(@Query("bizType") String bizType);

    /**
     * 获取场景分页数据
     */
    @GET("scene/page")
    Call<JSONObject> getScenePage(@QueryMap Map<String, String> params);

    /**
     * 获取热搜详情
     */
    @GET("v3/index/hot/search/detail")
    Call<JSONObject> getHotSearchDetail(@Query("id") int id);

    /**
     * 合并签名
     */
    @POST("v3/app-pay/signature/merge")
    Call<JSONObject> mergeSignature(
            @Query("payway") int payway,
            @Query("productId") int productId,
            @Query("type") int type,
            @Query("properties") String properties,
            @QueryMap Map<String, String> params);

    /**
     * 根据事件编码追踪客户线索
     */
    @GET("v2/user/clue/tracking/by/code")
    Call<JSONObject> trackClueByCode(@Query("eventCode") String eventCode);
    
}

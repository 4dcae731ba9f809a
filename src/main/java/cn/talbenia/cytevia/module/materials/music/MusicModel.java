/*
 * Wraps ProductApi requests for music and audio. Each method builds the arguments for one
 * ProductApi call and passes it, with the caller's callback, to BaseModel.executeRequest, so
 * results arrive only through that callback. The constructor creates two ProductApi instances:
 * cutMusic uses the one from createEmwService, and every other method uses the one from
 * getService. Several methods add fixed paging or type values before sending.
 */
package cn.talbenia.cytevia.module.materials.music;

import api.ProductApi;
import cn.talbenia.cytevia.lib.base.base.BaseModel;
import cn.talbenia.cytevia.lib.common.constants.EnumProductTypeCode;
import cn.talbenia.cytevia.lib.common.constants.EnumSearchCode;
import cn.talbenia.cytevia.lib.common.network.HttpManager;
import cn.talbenia.cytevia.lib.common.network.LoadingResponseCallback;
import cn.talbenia.cytevia.lib.common.network.ResponseCallback;
import cn.talbenia.cytevia.lib.common.network.UrlConfig;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class MusicModel extends BaseModel {

    /**
     * Service built by HttpManager.createEmwService; only cutMusic uses it.
     */
    private ProductApi commonApi;
    /**
     * Service built by HttpManager.getService; it backs every request except cutMusic.
     */
    private ProductApi musicApi;

    public MusicModel() {
        commonApi = HttpManager.createEmwService(ProductApi.class);
        musicApi = HttpManager.getService(ProductApi.class);
    }

    /**
     * 收藏或者取消收藏单个音乐
     */
    public void loadMusicDetail(long musicId, ResponseCallback responseCallback) {
        executeRequest(musicApi.addMallFavorite(musicId), responseCallback);
    }

    /**
     * 检测某个音频是否已经收藏
     */
    public void loadMusicStatus(long musicId, ResponseCallback responseCallback) {
        executeRequest(musicApi.checkFavorite(musicId), responseCallback);
    }

    /**
     * 删除音频文件
     */
    public void loadMusicByKey(String id, LoadingResponseCallback responseCallback) {
        executeRequest(musicApi.deleteUserFiles(id), responseCallback);
    }

    /**
     * 加载商场音频列表(一级栏目)
     */
    public void loadMusicCategoryPage(int id, int pageNo, int pageSize, ResponseCallback responseCallback) {
        executeRequest(musicApi.listMallFavorites(id, pageNo, pageSize), responseCallback);
    }

    /**
     * 商城音乐列表：栏目、排序、价格区间（"最低a最高"）、分页
     */
    public void loadMallMusicList(long categoryId, int sort, String priceRange, int pageNo, int pageSize, int sourceType, ResponseCallback responseCallback) {
        // Product type and search code are fixed to the MUSIC entries, so callers choose only
        // category, sort, price range, paging and source type; the API takes pageNo and pageSize
        // before those fixed codes.
        executeRequest(musicApi.listProducts(categoryId, pageNo, pageSize, EnumProductTypeCode.MUSIC.getProductType(),
                EnumSearchCode.MUSIC.getSearchCode(), sort, priceRange, sourceType), responseCallback);
    }

    /**
     * 加载商场音频列表(二级栏目)
     *
     * @param pId              fatherId
     */
    public void loadMusicByType(int pId, ResponseCallback responseCallback) {
        // The second argument is fixed at 0 for every child-category lookup.
        executeRequest(musicApi.listChildCategories(pId, 0), responseCallback);
    }

    /**
     * 加载已拥有的的音频列表()
     *
     * @param isTopic          是否是专题进来
     */
    public void loadAudioFiles(boolean isTopic, String fileType, String bizId, ResponseCallback responseCallback) {
        Map<String, String> map = new HashMap<>();
        // Asks for page 1 with up to 1000 items in one request, so callers get no paging.
        map.put("pageSize", "1000");
        map.put("pageNo", "1");
        map.put("fileType", fileType);
        // bizId is sent under topicId for topic entries and under bizType otherwise, never under
        // both.
        if (isTopic) {
            map.put("topicId", bizId);
        } else {
            map.put("bizType", bizId);
        }
        executeRequest(musicApi.listFileItems(map), responseCallback);
    }

    /**
     * 加载音频文件(一级栏目)
     */
    public void loadMusicPage(int id, int pageNo, ResponseCallback responseCallback) {
        // Page size is fixed at 30 and the last argument at 0.
        executeRequest(musicApi.listProPackages(id, pageNo, 30, 0), responseCallback);
    }

    /**
     * 加载音频文件(二级栏目)
     */
    public void loadAudioPage(boolean isTopic, int pageNo, ResponseCallback responseCallback) {
        Map<String, String> params = new HashMap<>();
        if (isTopic) {
            // Topic lists ask for fileType 2 and others for fileType 4; both use page size 30 and
            // bizType 0.
            params.put("fileType", "2");
        } else {
            params.put("fileType", "4");
        }
        params.put("pageSize", String.valueOf(30));
        params.put("pageNo", pageNo + "");
        params.put("bizType", 0 + "");
        executeRequest(musicApi.listFiles(params), responseCallback);
    }

    /**
     * 加载管理后台上传的音乐
     */
    public void loadMaterialMusic(long categoryId, int materialType, int pageNo, ResponseCallback responseCallback) {
        // Values stay typed as Object here, unlike the String maps in loadAudioFiles and
        // loadAudioPage.
        Map<String, Object> params = new HashMap<>();
        // A categoryId of -1 leaves tagId out of the query; any other value, including 0, is sent
        // as the tag.
        if (categoryId != -1) {
            params.put("tagId", categoryId);
        }
        params.put("materialType", materialType);
        params.put("pageNo", pageNo);
        params.put("pageSize", 30);
        executeRequest(musicApi.listMaterials(params), responseCallback);
    }

    /**
     * 加载管理后台上传的录音
     */
    public void loadMaterialAudio(long categoryId, int materialType, int pageNo, ResponseCallback responseCallback) {
        // Uses the same parameters as loadMaterialMusic, including the -1 rule for tagId, but
        // sends them to listShareMaterials.
        Map<String, Object> params = new HashMap<>();
        if (categoryId != -1) {
            params.put("tagId", categoryId);
        }
        params.put("materialType", materialType);
        params.put("pageNo", pageNo);
        params.put("pageSize", 30);
        executeRequest(musicApi.listShareMaterials(params), responseCallback);
    }

    /**
     * 获取音乐播放链接
     */
    public void loadMusicUrl(String id, String type, ResponseCallback responseCallback) {
        // The third argument is always true for this detail request.
        executeRequest(musicApi.getEditorDetail(id, type, true), responseCallback);
    }

    /**
     * 加载商场音频列表(一级栏目)
     */
    public void loadCategories(int rootPId, ResponseCallback responseCallback) {
        executeRequest(musicApi.getMallCategory(rootPId), responseCallback);
    }

    /**
     * 查询音频是否被用户购买
     */
    public void loadMusicPaidStatus(String id, ResponseCallback responseCallback) {
        // Both extra arguments are fixed at 0.
        executeRequest(musicApi.verifyProduct(id, 0, 0), responseCallback);
    }

    /**
     * 裁剪音乐
     *
     * @param key Eqx音乐Key
     * @param start 音乐片段开始时间
     * @param duration 音乐片段时长
     */
    public void cutMusic(String key, int start, int duration, ResponseCallback responseCallback) {
        JSONObject requestBody = new JSONObject();
        try {
            // The bucket comes from the shared UrlConfig, so only key, start and duration change
            // from call to call.
            requestBody.put("bucket", UrlConfig.bucket);
            requestBody.put("key", key);
            requestBody.put("start", start);
            requestBody.put("duration", duration);
        } catch (JSONException e) {
            // On a JSONException the trace is printed, and the request still goes out with
            // whatever fields were already set.
            e.printStackTrace();
        }
        // The body is sent as UTF-8 JSON text built from the object above.
        RequestBody body =
            RequestBody.create(MediaType.parse("application/json; charset=utf-8"), requestBody.toString());
        // Sent through commonApi with the fixed operation name cut.
        executeRequest(commonApi.cutAudio("cut", body), responseCallback);
    }

    public void loadMusicByCode(String code, ResponseCallback responseCallback) {
        executeRequest(musicApi.deleteMallFavorites(code), responseCallback);
    }

    public void purchaseMusic(int id, ResponseCallback responseCallback) {
        executeRequest(musicApi.dealMemberProduct(id), responseCallback);
    }

    public void loadMusicMeta(String key, String name, ResponseCallback responseCallback) {
        executeRequest(musicApi.queryCutFile(key, name), responseCallback);
    }

    public void useMusic(int id, ResponseCallback responseCallback) {
        executeRequest(musicApi.verifyCallback(id), responseCallback);
    }
}

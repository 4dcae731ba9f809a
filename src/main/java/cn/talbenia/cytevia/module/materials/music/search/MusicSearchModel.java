/*
 * Builds a single ProductApi request in each method and hands it, together with the caller's
 * callback, to the inherited executeRequest. The only state is the api service. Method names and
 * the endpoints they call differ, so go by the api call in each body.
 */
package cn.talbenia.cytevia.module.materials.music.search;

import api.ProductApi;

import cn.talbenia.cytevia.lib.base.base.BaseModel;
import cn.talbenia.cytevia.lib.common.constants.EnumProductSearchCode;
import cn.talbenia.cytevia.lib.common.constants.EnumProductTypeCode;
import cn.talbenia.cytevia.lib.common.constants.EnumSearchCode;
import cn.talbenia.cytevia.lib.common.network.HttpManager;
import cn.talbenia.cytevia.lib.common.network.ResponseCallback;

/**
 * 音乐搜索Model
 */
public class MusicSearchModel extends BaseModel {

    /**
     * The service is fetched once, when the model instance is created.
     */
    private ProductApi api = HttpManager.getService(ProductApi.class);

    public void searchMusicByKeyword(String keyword, ResponseCallback callback) {
        // Sends the keyword to verifyProduct with both remaining arguments fixed at 0.
        executeRequest(api.verifyProduct(keyword, 0, 0), callback);
    }

    public void fetchMusicById(long productId, ResponseCallback callback) {
        // Sends the product id to addMallFavorite.
        executeRequest(api.addMallFavorite(productId), callback);
    }

    public void fetchMusicByCategory(String downloadStatus, ResponseCallback callback) {
        // Sends the string to deleteMallFavorites.
        executeRequest(api.deleteMallFavorites(downloadStatus), callback);
    }

    public void fetchMusicDetail(int productId, ResponseCallback callback) {
        executeRequest(api.verifyCallback(productId), callback);
    }

    public void searchMusicByKeywordPage(String keyword, int pageIndex, ResponseCallback callback) {
        // Only the keyword and page index vary. The product type and search code come from the
        // MUSIC enums, the page size is fixed at 30, and the other arguments are fixed literals.
        executeRequest(api.searchProducts(
                keyword,
                890162L,
                EnumProductTypeCode.MUSIC.getProductType(),
                EnumProductSearchCode.MUSIC.getSearchCode(),
                2,
                pageIndex,
                30,
                0),
            callback);
    }

    public void fetchMusicCategories(int categoryId, ResponseCallback callback) {
        executeRequest(api.dealMemberProduct(categoryId), callback);
    }

    public void fetchRecommendMusic(ResponseCallback callback) {
        // Takes no input. It calls listHotSearchWords with a fixed first argument and a count of
        // 10.
        executeRequest(api.listHotSearchWords(93150, 10), callback);
    }

    public void fetchMusicPlayInfo(long productId, ResponseCallback callback) {
        executeRequest(api.checkFavorite(productId), callback);
    }

    public void searchMusicByFilter(int sort, int paid, int pageIndex, ResponseCallback callback) {
        // The sort, paid and page values are forwarded with the MUSIC product type and search
        // code. The remaining arguments are fixed literals.
        executeRequest(api.listProducts(sort, paid, pageIndex, EnumProductTypeCode.MUSIC.getProductType(),
                EnumSearchCode.MUSIC.getSearchCode(), 1, "0a", 0), callback);
    }
}

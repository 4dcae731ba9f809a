package model;

import api.ProductApi;

import cn.talbenia.cytevia.lib.base.base.BaseModel;
import cn.talbenia.cytevia.lib.common.network.HttpManager;
import cn.talbenia.cytevia.lib.common.network.ResponseCallback;

/**
 * Requests of the mall picture preview: paid state of a picture and its favourite state.
 */
public class MallPicturePreviewModel extends BaseModel {
    private final ProductApi api = HttpManager.getService(ProductApi.class);

    /** Whether the user bought the picture ("map.paid", "map.authedPath"). */
    public void fetchPage(String id, ResponseCallback callback) {
        executeRequest(api.verifyProduct(id, 0, 0), callback);
    }

    /** Removes the picture from the favourites. */
    public void removeFavorite(String id, ResponseCallback callback) {
        executeRequest(api.deleteMallFavorites(id), callback);
    }

    /** Adds the picture to the favourites. */
    public void addFavorite(String id, ResponseCallback callback) {
        executeRequest(api.addMallFavorite(Long.parseLong(id)), callback);
    }

    /** Whether the picture is in the favourites ("obj" 1). */
    public void checkFavorite(long id, ResponseCallback callback) {
        executeRequest(api.checkFavorite(id), callback);
    }
}

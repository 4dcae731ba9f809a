/*
 * Sends ProductApi requests through BaseModel.executeRequest, which takes each call and passes its
 * outcome to the given ResponseCallback. The service proxy is fetched from HttpManager once for
 * each presenter.
 */
package app.network.request;

import api.ProductApi;

import cn.talbenia.cytevia.lib.base.base.BaseModel;
import cn.talbenia.cytevia.lib.common.network.HttpManager;
import cn.talbenia.cytevia.lib.common.network.ResponseCallback;

public class ApiRequestPresenter extends BaseModel {

    private ProductApi api = HttpManager.getService(ProductApi.class);


    public void fetchById(String id, ResponseCallback callback) {
        // Long.parseLong throws NumberFormatException for a null or non-numeric id before any
        // request is made.
        executeRequest(api.addMallFavorite(Long.parseLong(id)), callback);
    }

    public void fetchByLongId(long id, ResponseCallback callback) {
        executeRequest(api.checkFavorite(id), callback);
    }

    public void fetchPage(String id, ResponseCallback callback) {
        executeRequest(api.verifyProduct(id, 0, 0), callback);
    }

    public void fetchDetail(String id, ResponseCallback callback) {
        executeRequest(api.deleteMallFavorites(id), callback);
    }

}

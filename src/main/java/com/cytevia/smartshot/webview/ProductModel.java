/*
 * Wraps the ProductApi service obtained from HttpManager. Each request method builds one API call
 * from the given id and passes it, with the caller's ResponseCallback, to the inherited
 * executeRequest. Nothing is returned directly; outcomes reach the caller only through that
 * callback.
 */
package com.cytevia.smartshot.webview;

import api.ProductApi;

import cn.talbenia.cytevia.lib.base.base.BaseModel;
import cn.talbenia.cytevia.lib.common.network.HttpManager;
import cn.talbenia.cytevia.lib.common.network.ResponseCallback;

public class ProductModel extends BaseModel {

    private ProductApi api = HttpManager.getService(ProductApi.class);

    public void requestAddSubscribe(String id, ResponseCallback callback) {
        executeRequest(api.addSubscribe(id), callback);
    }

    public void requestCancelSubscribe(String id, ResponseCallback callback) {
        executeRequest(api.cancelSubscribe(id), callback);
    }

    public void requestSampleById(long templateId, ResponseCallback callback) {
        executeRequest(api.getMallProductDetail(templateId), callback);
    }

    public void requestShowkerInfo(String id, ResponseCallback callback) {
        executeRequest(api.showShowkerInfo(id), callback);
    }
}

/*
 * Connects ProductView to ProductModel. Each public method starts one model request and turns the
 * reply into view calls. A failed response runs the base onFail and then the matching view error
 * method. A successful reply must carry a code of 200 before the view is given the state, the
 * sample bean or the raw product JSON. Only the sample reply is converted into a bean.
 */
package com.cytevia.smartshot.webview;

import cn.talbenia.cytevia.lib.base.base.BasePresenter;
import cn.talbenia.cytevia.lib.common.domain.SampleBean;
import cn.talbenia.cytevia.lib.common.network.ResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

import app.common.JsonUtils;
import app.common.UiUtils;

public class ProductPresenter extends BasePresenter<ProductView, ProductModel> {

    /**
     * 检查商品是否上架
     */
    public void queryShelfStatus(String id) {
        mModel.requestAddSubscribe(id, new ResponseCallback(this) {
            @Override
            protected void onFail(Response response) {
                super.onFail(response);
                mView.showStateError();
            }

            @Override
            protected void onSuccess(JSONObject data) {
                // A missing code and a non-200 code are treated alike: optInt yields 0 for an
                // absent key, so {} or {"code":500} both end in showStateError.
                if (!data.has("code") || data.optInt("code") != 200) {
                    mView.showStateError();
                    return;
                }
                mView.showOnShelf();
            }
        });
    }

    /**
     *  查询草稿状态
     */
    public void queryDraftStatus(String id){
        // Follows the same pattern as queryShelfStatus, but is sent through requestCancelSubscribe
        // and ends in showDraftState on code 200.
        mModel.requestCancelSubscribe(id, new ResponseCallback(this) {
            @Override
            protected void onFail(Response response) {
                super.onFail(response);
                mView.showStateError();
            }

            @Override
            protected void onSuccess(JSONObject data) {
                if (!data.has("code") || data.optInt("code") != 200) {
                    mView.showStateError();
                    return;
                }
                mView.showDraftState();
            }
        });
    }

    @Override
    protected ProductModel createModel() {
        // Supplies the concrete model type this presenter is declared with.
        return new ProductModel();
    }

    /**
     * 根据模版id获取模版详情
     */
    public void loadSample(long id) {
        mModel.requestSampleById(id, new ResponseCallback(this) {
            @Override
            protected void onFail(Response response) {
                super.onFail(response);
                mView.showSampleError();
            }

            @Override
            protected void onSuccess(JSONObject response) {
                try {
                    // getInt throws JSONException when code is absent or not numeric, and the
                    // catch below turns that into showSampleError.
                    if (response.getInt("code") == 200) {
                        // getJSONObject throws if map is missing or is not an object, so that case
                        // also ends in the catch. For example, {"code":200,"map":{...}} yields a
                        // SampleBean parsed from the map's JSON text.
                        JSONObject item = response.getJSONObject("map");
                        if (item != null) {
                            SampleBean sampleResponse = (SampleBean) JsonUtils.fromJson(item.toString(), SampleBean.class);
                            mView.showSample(sampleResponse);
                        } else {
                            mView.showSampleError();
                        }
                    } else {
                        // Any non-200 code, such as {"code":404}, shows a toast before the error
                        // state.
                        UiUtils.showToastText("商品已下架，请选择其他模板");
                        mView.showSampleError();
                    }
                } catch (JSONException e) {
                    mView.showSampleError();
                }
            }
        });
    }

    /**
     *  获取'商品信息'
     */
    public void loadProductInfo(String userId) {
      mModel.requestShowkerInfo(userId, new ResponseCallback(this) {
          @Override
          protected void onFail(Response response) {
              super.onFail(response);
              mView.showProductError();
          }

          @Override
          protected void onSuccess(JSONObject response) {
              if(!response.has("code") || response.optInt("code") != 200){
                  mView.showProductError();
              } else {
                  // The whole reply object, not a nested field, is handed to the view.
                  mView.showProductInfo(response);
              }
          }
      });
    }
}

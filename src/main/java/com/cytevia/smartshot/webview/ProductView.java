package com.cytevia.smartshot.webview;

import cn.talbenia.cytevia.lib.base.base.IBaseView;
import cn.talbenia.cytevia.lib.common.domain.SampleBean;

import org.json.JSONObject;

/**
 * 模板商品详情view层接口
 */

public interface ProductView extends IBaseView {

    /**
     * 显示错误
     */
    void showStateError();

    /**
     * 显示上架状态
     */
    void showOnShelf();

    /**
     * 显示草稿状态
     */
    void showDraftState();

    /**
     * 显示内容
     */
    void showSample(SampleBean sampleResponse);

    /**
     * 显示错误状态
     */
    void showSampleError();

    /**
     * 显示商品详情信息
     */
    void showProductInfo(JSONObject response);

    /**
     * 显示商品错误信息
     */
    void showProductError();

}

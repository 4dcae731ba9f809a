package com.cytevia.smartshot.main;

import cn.talbenia.cytevia.lib.base.base.IBaseView;

import java.util.ArrayList;

import org.json.JSONObject;

public interface MainView extends IBaseView {

    /**
     * isLastPage is a boxed Boolean, so callers may pass null here.
     */
    void showScriptList(ArrayList list, Boolean isLastPage, int pageNo);

    void onCopySuccess();

    void onDeleteSuccess(int position);


    void onAddSuccess(int scriptId, boolean isScriptFragment);

    void onJsonResult(JSONObject jsonObject);

    void showToast(String msg);
}

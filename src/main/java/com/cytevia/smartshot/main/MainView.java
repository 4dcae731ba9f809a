package com.cytevia.smartshot.main;

import cn.talbenia.cytevia.lib.base.base.IBaseView;

import java.util.ArrayList;

import org.json.JSONObject;

public interface MainView extends IBaseView {

    /**
     * isTabletBox is a boxed Boolean, so callers may pass null here.
     */
    void showList(ArrayList list, Boolean isTabletBox, int isOpenAd);

    void refresh();

    void selectPage(int index);


    void switchPage(int index, boolean needAdaptScroll);

    void handleResult(JSONObject jsonObject);

    void showMessage(String msg);
}

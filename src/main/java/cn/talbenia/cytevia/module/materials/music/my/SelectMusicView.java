package cn.talbenia.cytevia.module.materials.music.my;

import cn.talbenia.cytevia.lib.base.base.IBaseView;
import cn.talbenia.cytevia.lib.common.domain.MallMusic;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Callbacks the select-music screen implements. Each method reports one outcome of a request so the
 * screen can update itself.
 */
public interface SelectMusicView extends IBaseView {

    void showMusicList(ArrayList musicList);

    void showMusicDetail(JSONObject responseJson, boolean isPurchased);

    void showPurchaseState(String id, String coin, boolean isNeedShowPay);

    void hideProgress();

    void showErrorMessage(String message);

    void showNoMore();

    void showPaidStatus(boolean isPaidStatus);

    void showOrderSuccess(int orderId, MallMusic music);

    void onCollectSuccess(MallMusic music);

    void showPurchaseFailed();

    void showLoadMore(boolean isAdd);

    void onCollectFailed(MallMusic music);
}

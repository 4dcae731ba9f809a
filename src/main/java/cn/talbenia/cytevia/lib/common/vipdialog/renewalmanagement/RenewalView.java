/*
 * Defines callbacks a renewal-management presenter uses to drive its view: show parsed RenewalInfo
 * or raw JSON data, report failures, hide loading and dismiss the dialog.
 */
package cn.talbenia.cytevia.lib.common.vipdialog.renewalmanagement;

import cn.talbenia.cytevia.lib.base.base.IBaseView;
import cn.talbenia.cytevia.module.main.vip.renewalmanagement.RenewalInfo;

import org.json.JSONObject;

public interface RenewalView extends IBaseView {

    void showRenewalInfo(RenewalInfo renewalInfo);


    void dismissDialog();

    void showLoadFail();
    void hideLoading();

    void onRenewalInfo(JSONObject data);

    void onRenewalFail();

}

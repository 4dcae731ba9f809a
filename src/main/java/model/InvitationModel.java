/*
 * Wraps four requests in the inherited executeRequest. The three invitation calls share the
 * ProductApi service from getService. Account cancel uses the AccountApi service that
 * createPassportService builds.
 */
package model;

import api.AccountApi;
import api.ProductApi;

import cn.talbenia.cytevia.lib.base.base.BaseModel;
import cn.talbenia.cytevia.lib.common.network.HttpManager;
import cn.talbenia.cytevia.lib.common.network.ResponseCallback;

/**
 * 邀请码与账号注销接口
 */
public class InvitationModel extends BaseModel {
    private final ProductApi commonService = HttpManager.getService(ProductApi.class);
    /**
     * Only userAccountCancel uses this separately built service.
     */
    private final AccountApi passportService = HttpManager.createPassportService(AccountApi.class);

    /**
     * 生成（或取回）我的邀请码，"obj" 为邀请码
     */
    public void createInvitationCode(ResponseCallback callback) {
        executeRequest(commonService.createInvitationCode(), callback);
    }

    /**
     * 提交好友的邀请码
     */
    public void joinInvitationCode(String code, ResponseCallback callback) {
        executeRequest(commonService.joinInvitationCode(code), callback);
    }

    /**
     * 邀请奖励记录，分页
     */
    public void listInvitationRewards(int pageNo, int pageSize, ResponseCallback callback) {
        // pageNo and pageSize go to the server unchanged. Nothing here checks their range, so the
        // server decides what an out-of-range page returns.
        executeRequest(commonService.listInvitationRewards(pageNo, pageSize), callback);
    }

    /**
     * 注销账号
     */
    public void userAccountCancel(String userId, ResponseCallback callback) {
        executeRequest(passportService.cancelAccount(userId), callback);
    }
}

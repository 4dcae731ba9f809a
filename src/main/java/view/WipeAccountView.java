/*
 * The screen implements these methods to receive account-removal results.
 */
package view;

import cn.talbenia.cytevia.lib.base.base.IBaseView;
import cn.talbenia.cytevia.lib.common.domain.ResultBean;

/**
 * 注销账号结果回调
 */
public interface WipeAccountView extends IBaseView {

    /**
     * Receives the result bean of a removal request.
     */
    void onWipeSuccess(ResultBean<?, ?, ?> resultBean);

    /**
     * bean 为 null 表示请求失败或结果无法解析
     */
    void onLogoutResult(ResultBean<?, ?, ?> bean);
}

/*
 * Screen callbacks that AccountSecurityPresenter calls: a user-info load ends in the account,
 * empty or error callback, and a failed logout also reaches onLoadError.
 */
package accountsecurity;

import cn.talbenia.cytevia.lib.base.base.IBaseView;
import cn.talbenia.cytevia.lib.common.account.domain.Account;

/**
 * 账号与安全页回调
 */
public interface AccountSecurityView extends IBaseView {

    void showUserAccount(Account account);

    void onDataEmpty();

    void onLoadError();

    /**
     * 服务端退出登录完成后，清理本地登录状态
     */
    void logout();
}

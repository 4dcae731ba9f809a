/*
 * Receives pages of invitation records, a generated invitation code, a successful submit or an
 * error message.
 */
package invitation;

import cn.talbenia.cytevia.lib.base.base.IBaseView;

import java.util.ArrayList;

/**
 * 邀请码弹框与邀请记录页的回调
 */
public interface InvitationView extends IBaseView {

    /**
     * 邀请记录一页数据，isMore 表示还有下一页
     */
    <T> void onListLoaded(ArrayList<T> list, Boolean isMore, int totalCount);

    void onInvitationCodeGenerated(String invitationCode);

    /**
     * msg 为服务端返回的提示，请求失败时为 ""
     */
    void onRequestError(String msg);

    void onSubmitSuccess();
}

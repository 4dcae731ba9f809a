/*
 * View contract for picture search: suggestions or an empty state, member-deal info with a
 * tips-only flag, messages and notices, a photo page with paging info and tracking id, and search
 * errors.
 */
package cn.talbenia.cytevia.module.materials.picture.search;

import cn.talbenia.cytevia.lib.base.base.IBaseView;
import cn.talbenia.cytevia.lib.common.domain.MemberDealBean;
import cn.talbenia.cytevia.lib.common.domain.PageInfoBean;
import cn.talbenia.cytevia.lib.common.domain.Photo;

import java.util.List;

public interface PictureSearchView extends IBaseView{

    void showSuggestions(List<String> suggestions);

    void showEmpty();

    void showMemberDeal(MemberDealBean memberDealBean, Boolean showTipsOnly);

    void showMessage(String message);

    void showNotice(String message);

    void showPhotos(List<Photo> photos, PageInfoBean pageInfoBean, String sTrackingId);

    void showSearchError();
}

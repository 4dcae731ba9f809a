package cn.talbenia.cytevia.module.materials.picture.mall;

import cn.talbenia.cytevia.lib.base.base.IBaseView;
import cn.talbenia.cytevia.lib.common.domain.PageInfoBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Screen contract for the picture mall; showPage delivers paging info along with the photos.
 */
public interface PictureMallView extends IBaseView {
    void showEmpty();

    void showPhotos(ArrayList photos);

    void showPhotoList(List photos);

    void showPage(List photos, PageInfoBean pageInfo, String maxTotal);

    void onCountChanged(int count);
}

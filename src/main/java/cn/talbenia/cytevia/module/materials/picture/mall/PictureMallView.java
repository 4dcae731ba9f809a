/*
 * Callbacks a picture-mall presenter uses to drive its screen: an empty state, price ranges,
 * picture types, a page of photos with paging info and a total, and a count update.
 */
package cn.talbenia.cytevia.module.materials.picture.mall;

import cn.talbenia.cytevia.lib.base.base.IBaseView;
import cn.talbenia.cytevia.lib.common.domain.PageInfoBean;
import cn.talbenia.cytevia.lib.common.domain.Photo;
import cn.talbenia.cytevia.lib.common.domain.PictureType;
import cn.talbenia.cytevia.lib.common.domain.PriceRange;

import java.util.ArrayList;
import java.util.List;

public interface PictureMallView extends IBaseView {
    void showEmpty();

    void showPhotos(ArrayList<PriceRange> photos);

    void showPhotoList(List<PictureType> photos);

    void showPage(List<Photo> photos, PageInfoBean pageInfo, String maxTotal);

    void onCountChanged(int count);
}

/*
 * View contract for a mall picture preview: page position and progress updates, a loaded photo
 * with a finished flag and suffix, use and collect results, toast messages and a load-failure
 * state.
 */
package cn.talbenia.cytevia.module.materials.picture.preview.mall;

import cn.talbenia.cytevia.lib.base.base.IBaseView;
import cn.talbenia.cytevia.lib.common.domain.Photo;
import cn.talbenia.cytevia.lib.common.domain.ResultBean;

public interface MallPicturePreviewView extends IBaseView{
    void onPageChanged(int position);
    void updatePageProgress(int size, int currentPosition);
    void showPageIndex(int position);
    void showTotalCount(int currentPosition);
    void onPhotoLoaded(Photo photo, boolean finished, String suffix);
    void onUseResult(ResultBean resultBean);
    void onCollectResult(ResultBean resultBean);
    void showToast(String msg);
    void showPhotoLoadFailed();
}

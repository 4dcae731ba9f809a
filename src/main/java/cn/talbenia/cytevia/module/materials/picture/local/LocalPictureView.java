/*
 * Receives the folder-to-photos map and the folder summary list once local scanning finishes. The
 * list's first entry covers all photos.
 */
package cn.talbenia.cytevia.module.materials.picture.local;

import cn.talbenia.cytevia.lib.base.base.IBaseView;
import cn.talbenia.cytevia.lib.common.domain.ImageBean;
import cn.talbenia.cytevia.lib.common.domain.Photo;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

/**
 * 本地图片View
 */
public interface LocalPictureView extends IBaseView {
    void onLocalPicturesLoaded(HashMap<String, List<Photo>> folders, LinkedList<ImageBean> folderList);
}

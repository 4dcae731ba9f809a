package cn.talbenia.cytevia.module.materials.picture.local;

import cn.talbenia.cytevia.lib.base.base.IBaseView;

import java.util.HashMap;
import java.util.LinkedList;

/**
 * 本地图片View
 */
public interface LocalPictureView extends IBaseView {
    /**
     * Receives the folder map and folder list exactly as the model built them.
     */
    void onLocalPicturesLoaded(HashMap folders, LinkedList folderList);
}

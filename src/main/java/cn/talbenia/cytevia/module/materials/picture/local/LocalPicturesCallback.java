/*
 * Hands the grouped photo map and the folder summary list from the model to its listener.
 */
package cn.talbenia.cytevia.module.materials.picture.local;

import java.util.HashMap;
import java.util.LinkedList;

/**
 * 本地图片加载回调接口
 */
public interface LocalPicturesCallback {
    void onLocalPicturesLoaded(HashMap folders, LinkedList folderList);
}

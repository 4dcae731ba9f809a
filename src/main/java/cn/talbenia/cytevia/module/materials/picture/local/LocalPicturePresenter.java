/*
 * Creates a LocalPictureModel, starts a scan with itself as the callback, and forwards the grouped
 * result to the LocalPictureView. Any exception thrown by the view while handling it is logged
 * instead of propagated.
 */
package cn.talbenia.cytevia.module.materials.picture.local;

import android.content.Context;

import app.common.Logger;

import cn.talbenia.cytevia.lib.base.base.BasePresenter;

import java.util.HashMap;
import java.util.LinkedList;

/**
 * 本地图片Presenter
 */
public class LocalPicturePresenter extends BasePresenter implements LocalPicturesCallback{

    @Override
    protected LocalPictureModel createModel() {
        return new LocalPictureModel();
    }

    /**
     * 加载本地图片
     */
    public void loadPictures(Context context) {
        ((LocalPictureModel) mModel).loadLocalPictures(context, this);
    }

    @Override
    public void onLocalPicturesLoaded(HashMap folders, LinkedList folderList) {
        try {
            ((LocalPictureView) mView).onLocalPicturesLoaded(folders, folderList);
        } catch (Exception e) {
            Logger.errorThrowable(e);
        }
    }

}

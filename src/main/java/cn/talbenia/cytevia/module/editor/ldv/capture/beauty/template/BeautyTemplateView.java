package cn.talbenia.cytevia.module.editor.ldv.capture.beauty.template;

import cn.talbenia.cytevia.lib.base.base.IBaseView;
import cn.talbenia.cytevia.module.editor.ldv.meishe.bean.beauty.BeautyTemplateInfo;

import java.util.List;

/**
 * 美颜模板列表界面 v
 */
public interface BeautyTemplateView extends IBaseView {

    /**
     * 下载进度放生变化
     *
     * @param position    下载位置
     * @param newInfo     数据
     */
    void onDownloadProgress(int position, BeautyTemplateInfo newInfo, int progress);

    /**
     * 下载进失败
     *
     * @param position    下载位置
     * @param newInfo     数据
     */
    void onDownloadFailed(int position, BeautyTemplateInfo newInfo);

    /**
     * 下载成功
     *
     * @param position    下载位置
     * @param newInfo     数据
     */
    void onDownloadSuccess(int position, BeautyTemplateInfo newInfo);

    /**
     * Receives the caller's list with fetched and local entries appended. The presenter passes
     * false for the flag in both of its calls.
     */
    void showTemplates(List<BeautyTemplateInfo> templates, boolean isFirstLoad);
}

/*
 * Declares the callbacks that FontSearchPresenter makes: a success and a failure method for each
 * of its hot-word, search, purchase-callback and download steps.
 */
package cn.talbenia.cytevia.module.materials.font.search;

import cn.talbenia.cytevia.lib.base.base.IBaseView;
import cn.talbenia.cytevia.lib.common.domain.Font;

import java.util.List;

/**
 * 搜索字体View
 *
 */
public interface FontSearchView extends IBaseView {

    void showHotWords(List<String> hotWords);

    void showHotWordsError();

    /**
     * pageNo is the next page to load; the presenter has already added one to it.
     */
    void showFontSearchResult(List<Font> fonts, int count, int pageNo, String trackingId, boolean isEnd);

    void showFontEmpty();

    void showFontCallBack(int callbackId, Font font);

    void showCallbackError();

    void showFontDownloadError(Font font);

    void showFontDownloadSuccess(Font font);
}

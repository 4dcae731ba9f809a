/*
 * Callbacks through which MallFontPresenter hands results to the font mall screen. Each load has a
 * success method and an error method, except the status check, which reports a font as available
 * or unavailable.
 */
package cn.talbenia.cytevia.module.materials.font.mall;

import cn.talbenia.cytevia.lib.base.base.IBaseView;
import cn.talbenia.cytevia.lib.common.domain.Font;
import cn.talbenia.cytevia.lib.common.domain.PriceRange;

import java.util.List;

public interface MallFontView extends IBaseView {
    void showPriceRanges(List<PriceRange> ranges);

    void showPriceRangesError();

    void showFontTabs(List fontTabs);

    void showFontTabsError();

    /**
     * nextPageNo is one past the page number the server reported.
     */
    void showFonts(List<Font> fonts, int nextPageNo, boolean noMoreData, long categoryId, String sTraceId);

    void showFontsError();

    void onFontCallback(int callBackId, Font font);

    void showFontCallbackError();

    void showFontAvailable(Font font);

    void showFontUnavailable(Font font);
}

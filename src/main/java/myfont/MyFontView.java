package myfont;

import cn.talbenia.cytevia.lib.base.base.IBaseView;
import cn.talbenia.cytevia.lib.common.domain.Font;

import java.util.List;

/**
 * Screen side of the user's own fonts (MyFontFragment).
 */
public interface MyFontView extends IBaseView {

    /**
     * One page of fonts; nextPageNo is the page to request next.
     */
    void showFontList(List<Font> fontList, int totalPage, int nextPageNo, boolean isEnded);

    void showLoadError();
}

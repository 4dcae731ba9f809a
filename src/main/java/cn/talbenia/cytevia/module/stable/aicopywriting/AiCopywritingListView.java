/*
 * Defines view callbacks for showing AI category content lists and setting the loading state from
 * a finished flag.
 */
package cn.talbenia.cytevia.module.stable.aicopywriting;

import cn.talbenia.cytevia.lib.base.base.IBaseView;

import java.util.ArrayList;

public interface AiCopywritingListView extends IBaseView {

    void setLoadingState(boolean isFinished);

    void showTexts(ArrayList<AiTextCategoryContent> list);
}

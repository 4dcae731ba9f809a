/*
 * Defines view callbacks for showing a list of AI category contents or an empty state.
 */
package cn.talbenia.cytevia.module.stable.aicopywriting;

import cn.talbenia.cytevia.lib.base.base.IBaseView;

import java.util.ArrayList;

public interface AiTextListView extends IBaseView {

    void showItems(ArrayList<AiTextCategoryContent> list);

    void showEmpty();
}

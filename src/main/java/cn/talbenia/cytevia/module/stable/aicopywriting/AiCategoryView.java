/*
 * Defines the view callbacks for showing a list of AI text categories and hiding them.
 */
package cn.talbenia.cytevia.module.stable.aicopywriting;

import cn.talbenia.cytevia.lib.base.base.IBaseView;

import java.util.ArrayList;

public interface AiCategoryView extends IBaseView {

    void showCategories(ArrayList<AiTextCategoryInfo> list);

    void hideCategories();
}

/*
 * Defines view callbacks for an AI text editor: title and content, the content list, one title by
 * position, editability and the selected index.
 */
package cn.talbenia.cytevia.module.stable.aicopywriting;

import cn.talbenia.cytevia.lib.base.base.IBaseView;

import java.util.ArrayList;

public interface AiTextEditView extends IBaseView {

    void showTitle(String title);

    void showContent(String content);

    void showEditList(ArrayList<AiTextContent> contentList, Boolean initTextChooser);

    void showTitleAt(int position, String title);

    void setEditable(boolean editable);

    void setSelectedIndex(int index);
}

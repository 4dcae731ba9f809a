/*
 * Defines view callbacks for an AI draw: its result with code, message, cost and extra value, its
 * start with progress, errors and messages.
 */
package cn.talbenia.cytevia.module.stable.aicopywriting;

import cn.talbenia.cytevia.lib.base.base.IBaseView;

public interface AiDrawView extends IBaseView {

    void showDrawResult(int code, String msg, Integer cost, Integer extraValue);

    void onGenerateStarted(int progress);

    void showGenerateError(String msg);

    void showMessage(String msg);
}

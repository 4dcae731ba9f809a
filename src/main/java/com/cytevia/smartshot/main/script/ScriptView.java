/*
 * Callbacks a script view receives for copywriting generation: a task id once created, loaded
 * content with its task status, or a failure message.
 */
package com.cytevia.smartshot.main.script;

import cn.talbenia.cytevia.lib.base.base.IBaseView;

public interface ScriptView extends IBaseView {

    void onCopyWritingLoaded(int taskId, String content, int taskStatus);

    void onGenerateFailed(String msg);

    void onGenerateTaskCreated(int taskId);
}

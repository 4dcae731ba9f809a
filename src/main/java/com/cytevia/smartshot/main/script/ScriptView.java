package com.cytevia.smartshot.main.script;

import cn.talbenia.cytevia.lib.base.base.IBaseView;

/**
 * View contract for the script screen; the presenter pushes each value through these methods.
 */
public interface ScriptView extends IBaseView {

    void updateDownload(int pageCount, String scriptId, int downLoadSize);

    void showIp(String ip);

    void showScriptCount(int scriptCount);
}

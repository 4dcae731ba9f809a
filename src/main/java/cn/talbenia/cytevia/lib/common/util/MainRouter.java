/*
 * Singleton that opens the main screen in a new task through the router. It does so only when the
 * activity stack holds at most one activity.
 */
package cn.talbenia.cytevia.lib.common.util;

import android.content.Intent;

import app.common.ActivityStack;
import router.Router;

/**
 * 主页跳转工具
 */
public final class MainRouter {
    public static final MainRouter INSTANCE = new MainRouter();

    /**
     * 跳转到首页
     */
    public final void navigateToMain() {
        if (ActivityStack.size() > 1) {
            return;
        }

        Router.build("/main" + "/main").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).navigation();
    }

    private MainRouter() {
    }
}

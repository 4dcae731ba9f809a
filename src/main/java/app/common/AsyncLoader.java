/*
 * Runs doInBackground on ThreadPools' background executor and hands its result to onResult on the
 * main thread. The optional IBaseView's showLoading and dismissLoading bracket the work.
 * Subclasses supply the two abstract methods and then call execute.
 */
package app.common;

import cn.talbenia.cytevia.lib.base.base.IBaseView;

import java.io.IOException;

public abstract class AsyncLoader {

    private IBaseView loadingCallback;
    private Object result;

    public AsyncLoader() {
        this(null);
    }

    public AsyncLoader(IBaseView loadingCallback) {
        this.loadingCallback = loadingCallback;
    }

    protected abstract Object doInBackground() throws IOException, InterruptedException;

    protected abstract void onResult(Object result);

    public void execute() {
        if (loadingCallback != null) {
            loadingCallback.showLoading();
        }

        LoadTask loadTask = new LoadTask();
        ThreadPools.getBackgroundExecutor().execute(loadTask);
    }

    private class LoadTask implements Runnable {
        @Override
        public void run() {
            try {
                // The result is kept in a field so the main-thread Runnable can read it. Each
                // execute on the same instance overwrites it.
                result = doInBackground();
                UiUtils.postToMain(new Runnable() {
                    @Override
                    public void run() {
                        onResult(result);
                        if (loadingCallback != null) {
                            loadingCallback.dismissLoading();
                        }
                    }
                });
            } catch (Exception e) {
                // Any exception from doInBackground skips both onResult and dismissLoading. It is
                // only handed to Logger, which logs it only in debug mode.
                Logger.errorThrowable(e);
            }
        }
    }
}

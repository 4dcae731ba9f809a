package util;

import android.os.Handler;
import android.os.Looper;

import app.common.ThreadPools;

/**
 * Runs doInBackground on the background pool, then hands its result to onPostExecute on the main
 * thread.
 */
public abstract class BackgroundTask<T> {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    protected abstract T doInBackground();

    protected void onPostExecute(T result) {
    }

    public void execute() {
        ThreadPools.getBackgroundExecutor().execute(new Runnable() {
            @Override
            public void run() {
                final T result = doInBackground();
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        onPostExecute(result);
                    }
                });
            }
        });
    }
}

package alipay;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Starts an Alipay payment for a signed order string and reports the result on the main thread.
 * The Alipay client SDK is not part of this build (no registry serves it), so this task is the
 * stand-in for it: like any billing stand-in it never takes money and answers every order as
 * not paid (onPayFailed).
 */
public class AliPayTask {
    private final AliPayCallback callback;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public AliPayTask(Context context, AliPayCallback callback) {
        this.callback = callback;
    }

    public void pay(final String orderInfo) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onPayFailed();
                }
            }
        });
    }
}

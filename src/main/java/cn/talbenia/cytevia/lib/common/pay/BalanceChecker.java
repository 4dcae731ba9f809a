/*
 * Fetches the points balance once and reports to exactly one of three callback methods: a reply
 * whose code is not 200, or a failed request, ends in onError; otherwise the balance is compared
 * with the amount.
 */
package cn.talbenia.cytevia.lib.common.pay;

import org.json.JSONObject;

import cn.talbenia.cytevia.lib.common.network.HttpManager;
import cn.talbenia.cytevia.lib.common.network.ResponseCallback;
import retrofit2.Response;

/**
 * Reads the user's 秀点 balance and says whether it covers an amount.
 */
public class BalanceChecker {

    public interface Callback {
        void onEnough(int balance);

        void onInsufficient(int balance);

        void onError();
    }

    public static void check(final int amount, final Callback callback) {
        PayApi api = HttpManager.getService(PayApi.class);
        api.getBalance().enqueue(new ResponseCallback(null) {
            @Override
            protected void onSuccess(JSONObject data) {
                // A reply without a code reads as 0, so it also counts as an error.
                if (data.optInt("code") != 200) {
                    callback.onError();
                    return;
                }
                int balance = data.optInt("obj", 0);
                // Equal counts as enough. With amount 100, a balance of 100 gives onEnough(100)
                // and a balance of 80 gives onInsufficient(80).
                if (balance >= amount) {
                    callback.onEnough(balance);
                } else {
                    callback.onInsufficient(balance);
                }
            }

            @Override
            protected void onFail(Response response) {
                callback.onError();
            }
        });
    }
}

package app.dispatch;

import org.greenrobot.eventbus.EventBus;

/**
 * Hands a background result (e.g. an asset package install outcome) to whoever subscribed to its
 * type on the EventBus.
 */
public abstract class ResultDispatcher {

    public static void dispatch(Object result) {
        if (result != null) {
            EventBus.getDefault().post(result);
        }
    }
}

/*
 * Keeps every non-null Retrofit call passed to executeRequest so that cancelAllCall can cancel
 * those still running and empty the list. BasePresenter.detachView triggers this.
 */
package cn.talbenia.cytevia.lib.base.base;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;

/**
 * 基础Model
 */
public abstract class BaseModel {
    //存放请求的集合
    private List<Call> mCalls = new ArrayList<>();

    /**
     * 取消所有请求
     */
    public void cancelAllCall() {
        if (mCalls.isEmpty())return;
        for (Call call : mCalls) {
            // Calls that are already cancelled are skipped.
            if (!call.isCanceled()){
                call.cancel();
            }
        }
        mCalls.clear();
    }

    /**
     * 执行请求
     *
     * @param call
     * @param callback 可空
     */
    public void executeRequest(Call call, Callback callback) {
        // A call is tracked even without a callback. It is then not enqueued here, but it is still
        // cancelled later. Null calls are ignored.
        if (call != null) {
            mCalls.add(call);
            if (callback != null) {
                call.enqueue(callback);
            }
        }
    }
}

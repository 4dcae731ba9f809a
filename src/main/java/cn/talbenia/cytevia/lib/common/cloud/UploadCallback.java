/*
 * Gets the object key with a record id or 0, or a Music with 0.
 */
package cn.talbenia.cytevia.lib.common.cloud;

/**
 * 上传回调接口
 */
public interface UploadCallback<T> {
    void onSuccess(T obj, long id);
    void onFail();
}

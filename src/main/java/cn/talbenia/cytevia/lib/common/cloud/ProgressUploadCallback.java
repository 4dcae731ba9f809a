/*
 * Adds fraction-done progress reports; in this code only uploadVideo sends them.
 */
package cn.talbenia.cytevia.lib.common.cloud;

public interface ProgressUploadCallback<T> extends UploadCallback<T> {
    void onProgress(double progress);
}

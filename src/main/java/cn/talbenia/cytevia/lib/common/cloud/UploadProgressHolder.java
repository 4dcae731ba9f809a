/*
 * Mutable box passing an upload's total byte size into result listeners.
 */
package cn.talbenia.cytevia.lib.common.cloud;

/**
 * 上传进度
 */
class UploadProgressHolder {
    public long totalBytes;
}

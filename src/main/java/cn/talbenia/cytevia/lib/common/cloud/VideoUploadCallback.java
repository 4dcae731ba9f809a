package cn.talbenia.cytevia.lib.common.cloud;

/**
 * Result and progress (0 to 1) of a video upload.
 */
public interface VideoUploadCallback extends ProgressUploadCallback<Object> {
}

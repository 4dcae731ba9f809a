package cn.talbenia.cytevia.lib.common.cloud;

/**
 * Result of a cover image upload: the object key and the saved record's id.
 */
public interface ThumbnailCallback extends UploadCallback<Object> {
}

/*
 * Static entry point for uploads: every method forwards to one TencentCloudUploadService built in
 * the static block on first use of the class. A tag id of -1 means no tag, because the record
 * params only include tagId when it is positive.
 */
package cn.talbenia.cytevia.lib.common.cloud;

public abstract class CloudUploader {
    private static final CloudUploadService uploader;

    static {
        // The service's fields build COS clients from UiUtils.getAppContext(), so the app context
        // is read when this class is first used.
        uploader = new TencentCloudUploadService();
    }
    public static void upload(String path, String type, String displayName, boolean isMusic, final UploadCallback callback) {
        uploader.uploadWithTag(path, type, displayName, isMusic, callback, -1);
    }

    public static void uploadWithTag(String path, String type, final String displayName, final boolean isMusic, final UploadCallback callback, long tagId) {
        uploader.uploadWithTag(path, type, displayName, isMusic, callback, tagId);
    }

    public static void uploadWithDefaultTag(String filePath, final UploadCallback callback) {
        uploadWithTagId(filePath, callback, -1);
    }

    public static void uploadWithTagId(String filePath, final UploadCallback callback, long tagId) {
        uploader.uploadWithTagId(filePath, callback, tagId);
    }

    public static void uploadToFolder(String filePath, String bizType, UploadCallback callback, long folderId) {
        uploader.uploadToFolder(filePath, bizType, callback, folderId);
    }

    public static void uploadVideo(String filePath, ProgressUploadCallback callback) {
        uploader.uploadVideo(filePath, callback);
    }

    public static void uploadImage(String filePath, UploadCallback callback) {
        // Images go out as fileType "1" records with no tag.
        uploadWithDefaultTag(filePath, callback);
    }

    /**
     * A video saved with a file record in the given folder; the callback gets the object key and
     * the record id.
     */
    public static void uploadVideoToFolder(String filePath, ProgressUploadCallback callback, long folderId) {
        // Goes through the image client and bucket, so the callback only gets onSuccess or onFail,
        // never onProgress.
        uploader.uploadToFolder(filePath, "3", callback, folderId);
    }

    /**
     * The tag is not sent: plain video uploads save no record.
     */
    public static void uploadVideo(String filePath, ProgressUploadCallback callback, long tagId) {
        uploader.uploadVideo(filePath, callback);
    }
}

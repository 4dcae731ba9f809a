/*
 * Upload operations the static facade delegates to: three variants upload a file and then save a
 * backend record under a tag or folder id, while uploadVideo only uploads and reports progress.
 */
package cn.talbenia.cytevia.lib.common.cloud;

public interface CloudUploadService {
    void uploadWithTag(
            String filePath,
            String type,
            String displayName,
            boolean isMusic,
            UploadCallback callback,
            long tagId
    );

    void uploadWithTagId(
            String filePath,
            UploadCallback callback,
            long tagId
    );

    void uploadToFolder(
            String filePath,
            String bizType,
            UploadCallback callback,
            long folderId
    );

    void uploadVideo(String filePath, ProgressUploadCallback callback);
}

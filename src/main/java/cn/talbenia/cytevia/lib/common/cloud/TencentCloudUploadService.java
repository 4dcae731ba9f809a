/*
 * Uploads local files to Tencent COS in ap-shanghai, keyed by a random UUID plus the original
 * extension, through a TransferManager over a CosXmlService client whose credential provider
 * fetches temporary credentials from the backend by token type. The image-client flows wait for
 * the COS result, then save a file record through an AsyncLoader and give the callback the key and
 * record id or a Music. uploadVideo reports the key directly with progress. Failures are posted to
 * a trace-log endpoint under the trace id saved when credentials were last fetched.
 */
package cn.talbenia.cytevia.lib.common.cloud;

import android.text.TextUtils;

import api.CosApi;

import cn.talbenia.cytevia.lib.common.domain.Music;
import cn.talbenia.cytevia.lib.common.domain.TencentCloudToken;
import cn.talbenia.cytevia.lib.common.network.HttpManager;
import cn.talbenia.cytevia.lib.common.network.ResponseCallback;
import cn.talbenia.cytevia.lib.common.network.UrlConfig;

import com.tencent.cos.xml.CosXmlService;
import com.tencent.cos.xml.CosXmlServiceConfig;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlProgressListener;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.cos.xml.transfer.COSXMLTask;
import com.tencent.cos.xml.transfer.COSXMLUploadTask;
import com.tencent.cos.xml.transfer.TransferConfig;
import com.tencent.cos.xml.transfer.TransferManager;
import com.tencent.qcloud.core.auth.BasicLifecycleCredentialProvider;
import com.tencent.qcloud.core.auth.QCloudLifecycleCredentials;
import com.tencent.qcloud.core.auth.SessionQCloudCredentials;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

import retrofit2.Call;

import app.common.AsyncLoader;
import app.common.JsonUtils;
import app.common.Logger;
import app.common.PrefsUtils;
import app.common.UiUtils;

/**
 * 腾讯云文件上传
 *
 */
class TencentCloudUploadService implements CloudUploadService {
    /**
     * Token types sent to the backend's COS token request; type 1 also selects which preference
     * key stores the returned trace id.
     */
    private static final int REQUEST_IMAGE_TOKEN_TYPE = 1;
    private static final int REQUEST_VIDEO_TOKEN_TYPE = 2;
    private static final int REQUEST_DEFAULT_TOKEN_TYPE = 3;

    /**
     * Credential provider for one token type; the COS SDK calls fetchNewCredentials when it needs
     * credentials, and each fetch is a blocking network call.
     */
    public static class TencentCredentialProvider extends BasicLifecycleCredentialProvider {
        private final int serviceType;

        public TencentCredentialProvider(int serviceType) {
            this.serviceType = serviceType;
        }

        @Override
        protected QCloudLifecycleCredentials fetchNewCredentials() {
            // Blocking request that yields an empty string when the request could not be made or
            // failed.
            String str = getCredentialJson(serviceType);
            TencentCloudToken cloudToken = (TencentCloudToken) JsonUtils.fromJson(str, TencentCloudToken.class);
            // Type 1 stores its trace id under the image key; types 2 and 3 both store under the
            // video key, which reportUploadError and uploadVideo read back later.
            if (cloudToken != null) {
                if (serviceType == REQUEST_IMAGE_TOKEN_TYPE) {
                    PrefsUtils.putString("tencent_cloud_trace_id_image", cloudToken.getTraceId());
                } else {
                    PrefsUtils.putString("tencent_cloud_trace_id_video", cloudToken.getTraceId());
                }
            }

            // A null token makes the getters throw NullPointerException, which lands in the catch
            // like any other error: the raw token string is posted under the default trace key and
            // null is returned to the SDK.
            try {
                return new SessionQCloudCredentials(
                        cloudToken.getTmpSecretId(), cloudToken.getTmpSecretKey(),
                        cloudToken.getSessionToken(), cloudToken.getExpiredTime()
                );
            } catch (Exception e) {
                Logger.errorThrowable(e);
                logTraceError("tencent_cloud_default_trace_id", "TokenStr=" + str + "; Exception=" + e);
            }

            return null;
        }
    }

    /**
     * Client for uploadWithTag, uploadWithTagId and uploadToFolder; each call to
     * uploadByImageService wraps it in a fresh TransferManager.
     */
    private final CosXmlService imageService = new CosXmlService(
            UiUtils.getAppContext(),
            new CosXmlServiceConfig.Builder()
                    .setRegion("ap-shanghai")
                    .isHttps(true) // 使用 HTTPS 请求
                    .builder(), new TencentCredentialProvider(REQUEST_IMAGE_TOKEN_TYPE)
    );
    /**
     * Client used only by uploadVideo, with token type 2.
     */
    private final CosXmlService videoService = new CosXmlService(
            UiUtils.getAppContext(),
            new CosXmlServiceConfig.Builder()
                    .setRegion("ap-shanghai")
                    .isHttps(true) // 使用 HTTPS 请求
                    .builder(), new TencentCredentialProvider(REQUEST_VIDEO_TOKEN_TYPE)
    );
    private final CosXmlService defaultService = new CosXmlService(
            UiUtils.getAppContext(),
            new CosXmlServiceConfig.Builder()
                    .setRegion("ap-shanghai")
                    .isHttps(true) // 使用 HTTPS 请求
                    .builder(), new TencentCredentialProvider(REQUEST_DEFAULT_TOKEN_TYPE)
    );

    /**
     * Synchronous because fetchNewCredentials must return the credentials it builds; optString
     * gives the obj field or an empty string when it is absent, and a null body or network error
     * is caught, so the caller gets "" rather than an exception.
     */
    private static String getCredentialJson(int serviceType) {
        String jsonResponse = "";
        Call<JSONObject> call = HttpManager.getService(CosApi.class).getCosToken(serviceType);
        if (call != null) {
            try {
                jsonResponse = call.execute().body().optString("obj");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return jsonResponse;
    }

    /**
     * Only the total size is kept; the value in the holder when the upload succeeds becomes the
     * record's size, and it stays 0 if no progress event arrived.
     */
    private static void trackUploadedSize(UploadProgressHolder sizeHolder, long complete, long target) {
        sizeHolder.totalBytes = target;
    }

    /**
     * Runs on the main thread, posted by uploadVideo. Success needs a non-null access URL; the
     * callback gets the object key, not the URL, and id 0 because no record is saved.
     */
    private static void notifyUploadResult(CosXmlResult result, ProgressUploadCallback callback, String uploadPath) {
        COSXMLUploadTask.COSXMLUploadTaskResult uploadResult = (COSXMLUploadTask.COSXMLUploadTaskResult) result;
        if (uploadResult != null && uploadResult.accessUrl != null) {
            if (callback != null) {
                callback.onSuccess(uploadPath, 0);
            }
        } else if (callback != null) {
            callback.onFail();
        }
    }

    private static void notifyFailure(TencentCloudUploadService service, CosXmlClientException exception, CosXmlServiceException serviceException) {
        service.reportUploadError(exception, serviceException);
    }

    /**
     * Same as trackUploadedSize, used by uploadWithTagId.
     */
    private static void trackUploadedTotal(UploadProgressHolder sizeHolder, long complete, long target) {
        sizeHolder.totalBytes = target;
    }

    /**
     * Progress is the fraction done in float arithmetic, e.g. 512 of 2048 bytes gives 0.25; a
     * target of 0 gives Infinity or NaN instead of throwing.
     */
    private static void trackUploadProgress(UploadProgressHolder sizeHolder, ProgressUploadCallback callback, long complete, long target) {
        sizeHolder.totalBytes = target;
        if (callback != null) {
            double progress = complete * 1.0f / target;
            callback.onProgress(progress);
        }
    }

    /**
     * Fire-and-forget: the report is enqueued and only a successful response is logged.
     */
    private static void postTraceLog(String traceId, String exceptionMessage) {
        Call<JSONObject> call = HttpManager.getService(CosApi.class).reportCosTokenError(traceId, exceptionMessage);
        call.enqueue(new ResponseCallback(null) {
            @Override
            protected void onSuccess(JSONObject response) {
                Logger.debugJson(response);
            }
        });
    }

    /**
     * The first argument is sent as the trace id as it stands, so fetchNewCredentials sends the
     * literal default key.
     */
    private static void logTraceError(String traceKey, String detail) {
        postTraceLog(traceKey, detail);
    }

    /**
     * This and the next two static helpers only forward to the instance method of the service
     * given as their first argument.
     */
    private static void saveUploadRecord(TencentCloudUploadService service, String fileName, String assetType, String displayName, boolean isMusic, UploadCallback callback, long resourceId, long size) {
        service.saveFileRecord(fileName, assetType, displayName, isMusic, callback, resourceId, size);
    }

    private static String postFileRecord(TencentCloudUploadService service, Map params) throws IOException {
        return service.fetchFileRecordJson(params);
    }

    private static void saveFolderUploadRecord(TencentCloudUploadService service, String fileName, String assetType, String displayName, UploadCallback callback, long resourceId, long size) {
        service.saveFolderFileRecord(fileName, assetType, displayName, callback, resourceId, size);
    }

    /**
     * bizType is always "0". name is only sent when displayName is non-null, and tagId only when
     * resourceId is positive. isMusic routes to the music record flow.
     */
    private void saveFileRecord(String fileName, String assetType, String displayName,
                                boolean isMusic, UploadCallback callback, long resourceId, long size) {
        // Any exception while building the params or starting the save is swallowed, and the
        // callback then gets neither onSuccess nor onFail.
        try {
            Map<String, String> params = new HashMap<>();
            params.put("fileType", assetType);
            params.put("bizType", "0");
            params.put("path", fileName);
            if (displayName != null) {
                params.put("name", displayName);
            }
            params.put("size", String.valueOf(size));
            if (resourceId > 0) {
                params.put("tagId", String.valueOf(resourceId));
            }
            if (!isMusic) {
                createFileRecord(assetType, fileName, params, callback);
            } else {
                createMusicRecord(params, callback);
            }
        } catch (Exception ignored) {

        }
    }

    /**
     * Folder variant of saveFileRecord: never a music record, and folderId is always sent, even
     * when not positive. assetType goes into fileType, so the "3" from uploadVideoToFolder ends up
     * there while bizType stays "0".
     */
    private void saveFolderFileRecord(String fileName, String assetType, String displayName,
                                      UploadCallback callback, long folderId, long size) {
        try {
            Map<String, String> params = new HashMap<>();
            params.put("fileType", assetType);
            params.put("bizType", "0");
            params.put("path", fileName);
            if (displayName != null) {
                params.put("name", displayName);
            }
            params.put("size", String.valueOf(size));
            params.put("folderId", String.valueOf(folderId));
            createFileRecord(assetType, fileName, params, callback);
        } catch (Exception e) {
            Logger.errorThrowable(e);
        }
    }

    /**
     * Starts a fresh upload (null upload id, so nothing is resumed) of filePath to bucket and
     * objectKey through imageService with default transfer settings, then attaches the listeners
     * to the returned task.
     */
    private void uploadByImageService(String filePath, String objectKey,
                                      String bucket,
                                      CosXmlResultListener resultListener,
                                      CosXmlProgressListener progressListener) {
        TransferConfig transferConfig = new TransferConfig.Builder().build();
        TransferManager uploadManager = new TransferManager(imageService, transferConfig);

        COSXMLTask uploadTask = uploadManager.upload(bucket, objectKey, filePath, null);
        uploadTask.setCosXmlProgressListener(progressListener);
        uploadTask.setCosXmlResultListener(resultListener);
    }

    /**
     * Blocking save of the record, so both callers run it in doInBackground. Returns the whole
     * response JSON as text, or "" for null params or a null call; IO errors and a null body
     * propagate to the caller.
     */
    private String fetchFileRecordJson(Map params) throws IOException {
        if (params == null) {
            return "";
        }
        String jsonResponse = "";
        Call<JSONObject> call = HttpManager.getService(CosApi.class).saveFileInfo(params);
        if (call != null) {
            jsonResponse = call.execute().body().toString();
        }
        return jsonResponse;
    }

    /**
     * Posts the record in the background and reports in onResult: code 200 gives onSuccess with
     * filePath (the object key, as the callers pass it) and obj.id, or 0 when obj is missing; any
     * other code, unparseable text or the "" returned on error gives onFail.
     */
    private void createFileRecord(final String uriType, final String filePath, final Map params, final UploadCallback callback) {
        new AsyncLoader() {

            @Override
            protected void onResult(Object result) {
                parseFileRecord((String) result);
            }

            @Override
            protected String doInBackground() {
                try {
                    return postFileRecord(TencentCloudUploadService.this, params);
                } catch (Exception e) {
                    Logger.errorThrowable(e);
                }
                return "";
            }

            protected void parseFileRecord(String jsonStr) {
                try {
                    JSONObject jsonObject = new JSONObject(jsonStr);
                    int code = jsonObject.optInt("code");
                    JSONObject objJson = jsonObject.optJSONObject("obj");
                    long targetId = objJson != null ? objJson.optLong("id") : 0L;
                    if (code == 200) {
                        if (callback != null) {
                            callback.onSuccess(filePath, targetId);
                        }
                    } else if (callback != null) {
                        callback.onFail();
                    }
                } catch (Exception e) {
                    Logger.errorThrowable(e);
                    if (callback != null) {
                        callback.onFail();
                    }
                }
            }
        }.execute();
    }

    /**
     * Music variant: a code-200 response has its obj parsed into a Music, passed to onSuccess with
     * id 0; a missing code, another code or any error yields null, which becomes onFail.
     */
    private void createMusicRecord(final Map params, final UploadCallback callback) {
        new AsyncLoader() {

            @Override
            protected void onResult(Object music) {
                onMusicParsed((Music) music);
            }

            @Override
            protected Music doInBackground() {
                try {
                    String jsonData = postFileRecord(TencentCloudUploadService.this, params);
                    JSONObject jsonObject = new JSONObject(jsonData);
                    if (jsonObject.getInt("code") == 200) {
                        return (Music) JsonUtils.fromJson(jsonObject.getString("obj"), Music.class);
                    }
                } catch (Exception e) {
                    Logger.errorThrowable(e);
                    return null;
                }

                return null;
            }

            protected void onMusicParsed(Music music) {
                if (callback != null) {
                    if (music != null) {
                        callback.onSuccess(music, 0);
                    } else {
                        callback.onFail();
                    }
                }
            }
        }.execute();
    }

    /**
     * Same as uploadByImageService but through videoService; only uploadVideo uses it.
     */
    private void uploadByVideoService(String filePath, String objectKey,
                                      String bucket,
                                      CosXmlResultListener resultListener,
                                      CosXmlProgressListener progressListener) {
        TransferConfig transferConfig = new TransferConfig.Builder().build();
        TransferManager uploadManager = new TransferManager(videoService, transferConfig);

        COSXMLTask uploadTask = uploadManager.upload(bucket, objectKey, filePath, null);
        uploadTask.setCosXmlProgressListener(progressListener);
        uploadTask.setCosXmlResultListener(resultListener);
    }

    @Override
    public void uploadWithTag(final String filePath, final String type, String displayName, final boolean isMusic, final UploadCallback callback, long tagId) {
        // The empty-path check calls callback.onFail() without the null check used elsewhere, so
        // callers need a non-null callback here; the other three upload methods do the same.
        if (TextUtils.isEmpty(filePath)) {
            callback.onFail();
            return;
        }
        // Key is a random UUID plus everything from the path's last dot, e.g. "/sdcard/a.jpg"
        // gives "<uuid>.jpg" and "photo" gives the bare UUID. The dot is searched in the whole
        // path, so "/x.y/photo" gives "<uuid>.y/photo".
        String uuid = UUID.randomUUID().toString();
        String fileExt;
        String uploadPath = uuid;
        if (filePath.contains(".")) {
            fileExt = filePath.substring(filePath.lastIndexOf("."));
            uploadPath = uuid + fileExt;
        }

        final String finalUploadPath = uploadPath;

        // The holder lets the progress lambda pass the total size to the result listener, since
        // captured locals must be effectively final.
        final UploadProgressHolder sizeHolder = new UploadProgressHolder();

        uploadByImageService(filePath, finalUploadPath, UrlConfig.bucket, new CosXmlResultListener() {
            @Override
            public void onSuccess(CosXmlRequest request, CosXmlResult result) {
                // Success is judged by a non-null access URL; a missing URL gives onFail with no
                // error report.
                COSXMLUploadTask.COSXMLUploadTaskResult uploadResult = (COSXMLUploadTask.COSXMLUploadTaskResult) result;
                if (uploadResult != null && uploadResult.accessUrl != null) {
                    // The callback fires only after the file record is saved, not when the upload
                    // finishes. displayName is sent as the record's display name.
                    saveUploadRecord(TencentCloudUploadService.this, finalUploadPath, type, displayName, isMusic, callback, tagId, sizeHolder.totalBytes);
                } else {
                    if (callback != null) {
                        callback.onFail();
                    }
                }
            }

            @Override
            public void onFail(CosXmlRequest request, CosXmlClientException clientException,
                               CosXmlServiceException serviceException) {
                if (callback != null) {
                    callback.onFail();
                }
                // Reported under the trace id stored for image tokens.
                notifyFailure(TencentCloudUploadService.this, clientException, serviceException);
            }
        }, (complete, target) -> trackUploadedSize(sizeHolder, complete, target));
    }

    @Override
    public void uploadWithTagId(String filePath, final UploadCallback callback, long tagId) {
        if (TextUtils.isEmpty(filePath)) {
            callback.onFail();
            return;
        }
        String uuid = UUID.randomUUID().toString();
        String fileExt;
        String uploadPath = uuid;
        if (filePath.contains(".")) {
            fileExt = filePath.substring(filePath.lastIndexOf("."));
            uploadPath = uuid + fileExt;
        }

        final String finalUploadPath = uploadPath;
        final UploadProgressHolder sizeHolder = new UploadProgressHolder();

        uploadByImageService(filePath, finalUploadPath, UrlConfig.bucket, new CosXmlResultListener() {
            @Override
            public void onSuccess(CosXmlRequest request, CosXmlResult result) {
                COSXMLUploadTask.COSXMLUploadTaskResult uploadResult = (COSXMLUploadTask.COSXMLUploadTaskResult) result;
                if (uploadResult != null && uploadResult.accessUrl != null) {
                    // Records here are always fileType "1", unnamed and not music; the -1 from
                    // uploadWithDefaultTag is left out of the params.
                    saveUploadRecord(TencentCloudUploadService.this, finalUploadPath, "1", null, false, callback, tagId, sizeHolder.totalBytes);
                } else {
                    if (callback != null) {
                        callback.onFail();
                    }
                }
            }

            @Override
            public void onFail(CosXmlRequest request, CosXmlClientException clientException,
                               CosXmlServiceException serviceException) {
                if (callback != null) {
                    callback.onFail();
                }
                notifyFailure(TencentCloudUploadService.this, clientException, serviceException);
            }
        }, (complete, target) -> trackUploadedTotal(sizeHolder, complete, target));
    }

    @Override
    public void uploadToFolder(String filePath, String bizType, final UploadCallback callback, long folderId) {
        if (TextUtils.isEmpty(filePath)) {
            callback.onFail();
            return;
        }
        String uuid = UUID.randomUUID().toString();
        String fileExt;
        String uploadPath = uuid;
        if (filePath.contains(".")) {
            fileExt = filePath.substring(filePath.lastIndexOf("."));
            uploadPath = uuid + fileExt;
        }

        final String finalUploadPath = uploadPath;
        // The record's display name is the last path segment; with no slash lastIndexOf gives -1,
        // so the whole path is used.
        String fileName = filePath.substring(filePath.lastIndexOf("/") + 1);
        final UploadProgressHolder sizeHolder = new UploadProgressHolder();

        uploadByImageService(filePath, finalUploadPath, UrlConfig.bucket, new CosXmlResultListener() {
            @Override
            public void onSuccess(CosXmlRequest request, CosXmlResult result) {
                COSXMLUploadTask.COSXMLUploadTaskResult uploadResult = (COSXMLUploadTask.COSXMLUploadTaskResult) result;
                if (uploadResult != null && uploadResult.accessUrl != null) {
                    // bizType becomes the record's fileType, and the folder id is always sent.
                    saveFolderUploadRecord(TencentCloudUploadService.this, finalUploadPath, bizType, fileName, callback, folderId, sizeHolder.totalBytes);
                } else {
                    if (callback != null) {
                        callback.onFail();
                    }
                }
            }

            @Override
            public void onFail(CosXmlRequest request, CosXmlClientException clientException,
                               CosXmlServiceException serviceException) {
                if (callback != null) {
                    callback.onFail();
                }
                notifyFailure(TencentCloudUploadService.this, clientException, serviceException);
            }
        }, new CosXmlProgressListener() {
            @Override
            public void onProgress(long complete, long target) {
                // As in trackUploadedTotal, only the total size is kept.
                sizeHolder.totalBytes = target;
            }
        });
    }

    @Override
    public void uploadVideo(String filePath, ProgressUploadCallback callback) {
        if (TextUtils.isEmpty(filePath)) {
            callback.onFail();
            return;
        }
        String uuid = UUID.randomUUID().toString();
        String fileExt;
        String uploadPath = uuid;
        if (filePath.contains(".")) {
            fileExt = filePath.substring(filePath.lastIndexOf("."));
            uploadPath = uuid + fileExt;
        }

        final String finalUploadPath = uploadPath;
        final UploadProgressHolder sizeHolder = new UploadProgressHolder();

        // Uploads to the video bucket through videoService and saves no record, so success comes
        // straight from notifyUploadResult with the object key.
        uploadByVideoService(filePath, uploadPath, UrlConfig.videoBucket,
                new CosXmlResultListener() {
                    @Override
                    public void onSuccess(CosXmlRequest request, CosXmlResult result) {
                        // Success is posted to the main thread, while onFail below is called
                        // directly, without posting.
                        UiUtils.postToMain(() -> notifyUploadResult(result, callback, finalUploadPath));
                    }

                    @Override
                    public void onFail(CosXmlRequest request, CosXmlClientException clientException,
                                       CosXmlServiceException serviceException) {
                        if (callback != null) {
                            callback.onFail();
                        }
                        // Video failures use the trace id stored for video tokens, which token
                        // types 2 and 3 both write.
                        logTraceError(PrefsUtils.getString("tencent_cloud_trace_id_video", "tencent_cloud_default_trace_id"),
                                "ClientException=" + clientException + " ; ServiceException=" + serviceException);
                    }
                }, (complete, target) -> trackUploadProgress(sizeHolder, callback, complete, target));
    }

    /**
     * Both exceptions go into the message as strings; a null one appears as "null", so a failure
     * with only one of them still reports.
     */
    private void reportUploadError(CosXmlClientException clientException, CosXmlServiceException serviceException) {
        String traceID = PrefsUtils.getString("tencent_cloud_trace_id_image", "tencent_cloud_default_trace_id");
        String exceptionMessage = "ClientException=" + clientException + " ; ServiceException=" + serviceException;
        postTraceLog(traceID, exceptionMessage);
    }
}

// Stand-in for Tencent COS's upload task (com.tencent.cos.xml). The object store can't be had, so the file goes to
// the backend stand-in's storage: once the app has set its listeners, the task asks the service's credential
// provider for credentials (none: onFail), then sends
//     PUT <smartshot.server>/cos/<bucket>/<cosPath>
//     Content-Type: application/octet-stream, Content-Length: <file size>, x-cos-security-token: <session token>
//     body: the file's bytes
// where <smartshot.server> is the Java system property (e.g. http://127.0.0.1:PORT); unset, the task fails at once.
// Progress (bytes sent, file size) is reported while the body goes out; a 2xx answer is success with accessUrl =
// that URL, anything else onFail with a CosXmlServiceException. Callbacks run on the task's worker thread.
package com.tencent.cos.xml.transfer;

import com.tencent.cos.xml.CosXmlService;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlProgressListener;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.qcloud.core.auth.QCloudLifecycleCredentials;
import com.tencent.qcloud.core.auth.SessionQCloudCredentials;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

public class COSXMLUploadTask extends COSXMLTask {
    public static final String SERVER_PROPERTY = "smartshot.server";

    public static class COSXMLUploadTaskResult extends CosXmlResult {
        public String accessUrl;
    }

    private final CosXmlService service;
    private final CosXmlRequest request;
    private final String bucket;
    private final String cosPath;
    private final String srcPath;

    COSXMLUploadTask(CosXmlService service, String bucket, String cosPath, String srcPath) {
        this.service = service;
        this.request = new CosXmlRequest(bucket, cosPath);
        this.bucket = bucket;
        this.cosPath = cosPath;
        this.srcPath = srcPath;
    }

    void run() {
        CosXmlResultListener listener;
        try {
            listener = awaitResultListener();
        } catch (InterruptedException e) {
            return;
        }
        try {
            String url = upload();
            COSXMLUploadTaskResult result = new COSXMLUploadTaskResult();
            result.accessUrl = url;
            if (listener != null) listener.onSuccess(request, result);
        } catch (CosXmlClientException e) {
            if (listener != null) listener.onFail(request, e, null);
        } catch (CosXmlServiceException e) {
            if (listener != null) listener.onFail(request, null, e);
        }
    }

    private String upload() throws CosXmlClientException, CosXmlServiceException {
        String base = System.getProperty(SERVER_PROPERTY);
        if (base == null || base.isEmpty()) {
            throw new CosXmlClientException("system property " + SERVER_PROPERTY + " is not set");
        }
        File file = srcPath == null ? null : new File(srcPath);
        if (file == null || !file.isFile()) {
            throw new CosXmlClientException("no such file: " + srcPath);
        }
        QCloudLifecycleCredentials credentials = service.getCredentialProvider() == null ? null
                : service.getCredentialProvider().getCredentials();
        if (credentials == null) {
            throw new CosXmlClientException("no credentials");
        }
        String url = base.replaceAll("/+$", "") + "/cos/" + encode(bucket) + "/" + encode(cosPath);
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setRequestMethod("PUT");
            conn.setDoOutput(true);
            conn.setConnectTimeout(15_000);
            conn.setReadTimeout(60_000);
            conn.setRequestProperty("Content-Type", "application/octet-stream");
            if (credentials instanceof SessionQCloudCredentials) {
                conn.setRequestProperty("x-cos-security-token", ((SessionQCloudCredentials) credentials).getToken());
            }
            long size = file.length();
            conn.setFixedLengthStreamingMode(size);
            long sent = 0;
            try (InputStream in = new FileInputStream(file); OutputStream out = conn.getOutputStream()) {
                byte[] buffer = new byte[64 * 1024];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    sent += n;
                    CosXmlProgressListener progress = progressListener;
                    if (progress != null) progress.onProgress(sent, size);
                }
            }
            int code = conn.getResponseCode();
            if (code / 100 != 2) {
                throw new CosXmlServiceException(code, conn.getResponseMessage());
            }
            return url;
        } catch (IOException e) {
            throw new CosXmlClientException(e.toString());
        } finally {
            if (conn != null) conn.disconnect();
        }
    }

    /** Encodes each path segment, keeping the slashes of a key such as "a/b.jpg". */
    private static String encode(String path) {
        String[] parts = String.valueOf(path).split("/", -1);
        for (int i = 0; i < parts.length; i++) {
            parts[i] = URLEncoder.encode(parts[i], StandardCharsets.UTF_8).replace("+", "%20");
        }
        return String.join("/", parts);
    }
}

// Stand-in for Tencent's flash (whole-file) speech recognition client (com.tencent.cloud.qcloudasrsdk), a cloud
// service no served package can do. It recognises no text: recognize() reports once, on a worker thread, through
// the listener with an empty result ("") and no exception, or with an exception when the file named by the params
// does not exist.
package com.tencent.cloud.qcloudasrsdk.filerecognize;

import com.tencent.cloud.qcloudasrsdk.filerecognize.param.QCloudFlashRecognitionParams;

import java.io.File;
import java.io.FileNotFoundException;

public class QCloudFlashRecognizer {
    private QCloudFlashRecognizerListener callback;

    public QCloudFlashRecognizer(String appId, String secretId, String secretKey) {
    }

    public void setCallback(QCloudFlashRecognizerListener callback) {
        this.callback = callback;
    }

    public void recognize(QCloudFlashRecognitionParams params) {
        QCloudFlashRecognizerListener listener = callback;
        String path = params.getPath();
        new Thread(() -> {
            if (listener == null) {
                return;
            }
            if (path == null || !new File(path).isFile()) {
                listener.recognizeResult(this, null, new FileNotFoundException(String.valueOf(path)));
            } else {
                listener.recognizeResult(this, "", null);
            }
        }, "QCloudFlashRecognizer").start();
    }
}

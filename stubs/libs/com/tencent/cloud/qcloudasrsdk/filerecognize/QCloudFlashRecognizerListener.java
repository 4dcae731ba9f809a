// Stand-in for Tencent flash ASR's result callback (com.tencent.cloud.qcloudasrsdk); see QCloudFlashRecognizer.
package com.tencent.cloud.qcloudasrsdk.filerecognize;

public interface QCloudFlashRecognizerListener {
    /** result is the recognised text ("" here), or null with the exception that stopped it. */
    void recognizeResult(QCloudFlashRecognizer recognizer, String result, Exception exception);
}

// Stand-in for Tencent COS's client-side error (com.tencent.cos.xml): no server set, no credentials, I/O failure.
package com.tencent.cos.xml.exception;

public class CosXmlClientException extends Exception {
    public CosXmlClientException(String message) {
        super(message);
    }
}

// Stand-in for Tencent COS's server-side error (com.tencent.cos.xml): the storage answered with a non-2xx status.
package com.tencent.cos.xml.exception;

public class CosXmlServiceException extends Exception {
    private final int statusCode;

    public CosXmlServiceException(int statusCode, String message) {
        super(message);
        this.statusCode = statusCode;
    }

    @Override
    public String toString() {
        return "CosXmlServiceException{statusCode=" + statusCode + ", message=" + getMessage() + "}";
    }
}

// Stand-in for Tencent real-time ASR's client-side error (com.tencent.aai).
package com.tencent.aai.exception;

public class ClientException extends Exception {
    public ClientException(String message) {
        super(message);
    }
}

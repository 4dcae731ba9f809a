// Stand-in for Tencent real-time ASR's server-side error (com.tencent.aai); the stand-in has no server, so none is
// ever made.
package com.tencent.aai.exception;

public class ServerException extends Exception {
    public ServerException(String message) {
        super(message);
    }
}

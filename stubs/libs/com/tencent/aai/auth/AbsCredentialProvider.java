// Stand-in for Tencent real-time ASR's credential provider type (com.tencent.aai): holds the secret key, unused
// since nothing is sent to a server.
package com.tencent.aai.auth;

public abstract class AbsCredentialProvider {
    protected final String secretKey;

    protected AbsCredentialProvider(String secretKey) {
        this.secretKey = secretKey;
    }
}

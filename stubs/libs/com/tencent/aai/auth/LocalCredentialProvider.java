// Stand-in for Tencent real-time ASR's local credential provider (com.tencent.aai): see AbsCredentialProvider.
package com.tencent.aai.auth;

public class LocalCredentialProvider extends AbsCredentialProvider {
    public LocalCredentialProvider(String secretKey) {
        super(secretKey);
    }
}

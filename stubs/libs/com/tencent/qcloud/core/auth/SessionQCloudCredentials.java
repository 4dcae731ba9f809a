// Stand-in for Tencent Cloud's temporary (session) credentials (com.tencent.qcloud.core): valid until expiredTime,
// in seconds since 1970.
package com.tencent.qcloud.core.auth;

/**
 * Only the token is read back, for the upload header; secretId and secretKey are unused.
 */
public class SessionQCloudCredentials implements QCloudLifecycleCredentials {
    private final String secretId;
    private final String secretKey;
    private final String token;
    private final long expiredTime;

    public SessionQCloudCredentials(String secretId, String secretKey, String token, long expiredTime) {
        this.secretId = secretId;
        this.secretKey = secretKey;
        this.token = token;
        this.expiredTime = expiredTime;
    }

    public String getToken() {
        return token;
    }

    @Override
    public boolean isValid() {
        return System.currentTimeMillis() / 1000 < expiredTime;
    }
}

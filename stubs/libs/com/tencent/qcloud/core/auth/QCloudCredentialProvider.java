// Stand-in for Tencent Cloud's credential source (com.tencent.qcloud.core): what a COS client asks before a request.
package com.tencent.qcloud.core.auth;

public interface QCloudCredentialProvider {
    /** Null when none can be had. */
    QCloudLifecycleCredentials getCredentials();
}

// Stand-in for Tencent Cloud's expiring credentials (com.tencent.qcloud.core).
package com.tencent.qcloud.core.auth;

public interface QCloudLifecycleCredentials {
    boolean isValid();
}

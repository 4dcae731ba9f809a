/*
 * Carries one set of temporary Tencent Cloud credentials together with the bucket and region they
 * apply to, a validity window and a request id. It is a passive holder: each field is private and
 * reached only through its getter and setter, with nothing checked or derived, and nothing here
 * compares startTime with expiredTime, so deciding whether the credentials are still valid is left
 * to the caller.
 */
package cn.talbenia.cytevia.lib.common.domain;

import java.io.Serializable;

public class TencentCloudToken implements Serializable {

    /**
     * Fixed stream version id of 1; changing it makes previously serialized tokens fail to
     * deserialize.
     */
    private static final long serialVersionUID = 1L;

    //返回状态
    private boolean success;

    //云平台 appId
    private String appId;

    //存储桶名称
    private String bucket;

    //过期时间
    private long expiredTime;

    //存储区域
    private String region;

    // 会话Token
    private String sessionToken;

    //有效起始时间
    private long startTime;

    //临时密钥ID
    private String tmpSecretId;

    // 临时密钥
    private String tmpSecretKey;

    //请求id
    private String traceId;

    public String getAppId() {
        return appId;
    }

    public String getBucket() {
        return bucket;
    }

    public long getExpiredTime() {
        return expiredTime;
    }

    public String getRegion() {
        return region;
    }

    public String getSessionToken() {
        return sessionToken;
    }

    public long getStartTime() {
        return startTime;
    }

    public String getTmpSecretId() {
        return tmpSecretId;
    }

    public String getTmpSecretKey() {
        return tmpSecretKey;
    }

    public String getTraceId() {
        return traceId;
    }

    /**
     * The boolean accessor is isSuccess, so bean introspection sees a property named success; it
     * reads false until set.
     */
    public boolean isSuccess() {
        return success;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setBucket(String bucket) {
        this.bucket = bucket;
    }

    public void setExpiredTime(long expiredTime) {
        this.expiredTime = expiredTime;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setSessionToken(String sessionToken) {
        this.sessionToken = sessionToken;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setTmpSecretId(String tmpSecretId) {
        this.tmpSecretId = tmpSecretId;
    }

    public void setTmpSecretKey(String tmpSecretKey) {
        this.tmpSecretKey = tmpSecretKey;
    }

    public void setTraceId(String traceId) {
        this.traceId = traceId;
    }
}

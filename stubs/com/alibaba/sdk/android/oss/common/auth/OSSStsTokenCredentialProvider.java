// Stand-in for the Aliyun OSS Android SDK's OSSStsTokenCredentialProvider (com.alibaba.sdk.android.oss.common.auth), not served by any registry: the members this app calls.
package com.alibaba.sdk.android.oss.common.auth;

/** Temporary (STS) credentials: key id, key secret and security token. */
public class OSSStsTokenCredentialProvider implements OSSCredentialProvider {
    public final String accessKeyId;
    public final String secretKeyId;
    public final String securityToken;

    public OSSStsTokenCredentialProvider(String accessKeyId, String secretKeyId, String securityToken) {
        this.accessKeyId = accessKeyId;
        this.secretKeyId = secretKeyId;
        this.securityToken = securityToken;
    }
}

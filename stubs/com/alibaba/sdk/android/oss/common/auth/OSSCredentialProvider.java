// Stand-in for the Aliyun OSS Android SDK's OSSCredentialProvider (com.alibaba.sdk.android.oss.common.auth), not served by any registry: the members this app calls.
package com.alibaba.sdk.android.oss.common.auth;

public interface OSSCredentialProvider {
}

// Stand-in for the Aliyun OSS Android SDK's PutObjectResult (com.alibaba.sdk.android.oss.model), not served by any registry: the members this app calls.
package com.alibaba.sdk.android.oss.model;

public class PutObjectResult {
    public final int statusCode;
    public final String eTag;

    public PutObjectResult(int statusCode, String eTag) {
        this.statusCode = statusCode;
        this.eTag = eTag;
    }
}

// Stand-in for the Aliyun OSS Android SDK's PutObjectRequest (com.alibaba.sdk.android.oss.model), not served by any registry: the members this app calls.
package com.alibaba.sdk.android.oss.model;

import android.net.Uri;

public class PutObjectRequest {
    public final String bucketName;
    public final String objectKey;
    public final Uri uploadUri;

    public PutObjectRequest(String bucketName, String objectKey, Uri uploadUri) {
        this.bucketName = bucketName;
        this.objectKey = objectKey;
        this.uploadUri = uploadUri;
    }
}

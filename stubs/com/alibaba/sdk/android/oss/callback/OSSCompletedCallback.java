// Stand-in for the Aliyun OSS Android SDK's OSSCompletedCallback (com.alibaba.sdk.android.oss.callback), not served by any registry: the members this app calls.
package com.alibaba.sdk.android.oss.callback;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;

/** Called on a worker thread. */
public interface OSSCompletedCallback<T1, T2> {
    void onSuccess(T1 request, T2 result);

    void onFailure(T1 request, ClientException clientException, ServiceException serviceException);
}

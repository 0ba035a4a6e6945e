// Stand-in for the Aliyun OSS Android SDK's ServiceException (com.alibaba.sdk.android.oss), not served by any registry: the members this app calls.
package com.alibaba.sdk.android.oss;

/** The service answered with an error status. */
public class ServiceException extends Exception {
    private final int statusCode;

    public ServiceException(int statusCode, String message) {
        super(message);
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }
}

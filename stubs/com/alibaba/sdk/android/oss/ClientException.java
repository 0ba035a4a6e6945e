// Stand-in for the Aliyun OSS Android SDK's ClientException (com.alibaba.sdk.android.oss), not served by any registry: the members this app calls.
package com.alibaba.sdk.android.oss;

/** The request did not reach the service (no file, bad endpoint, network error). */
public class ClientException extends Exception {
    public ClientException(String message, Throwable cause) {
        super(message, cause);
    }
}

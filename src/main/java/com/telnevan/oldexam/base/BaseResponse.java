/*
 * Generic reply wrapper: a success flag defaulting to false, a status code, a message and a typed
 * data payload.
 */
package com.telnevan.oldexam.base;

import java.io.Serializable;

public class BaseResponse<T> implements Serializable {

    public boolean success = false;
    public String statusCode;
    public String message;
    public T data;
}

/*
 * Reply shape with a success flag that stays false unless the parsed reply sets it, plus message,
 * id and error text fields.
 */
package com.telnevan.oldexam.base;

import java.io.Serializable;

public class BaseBean implements Serializable {

    public boolean success = false;
    public String message;
    public String id;

    public String errMsg;
    public String msg;
}

/*
 * Holds one name/value pair read from a columns array in Json2Entity.
 */
package com.telnevan.oldexam.okhttp;

public class TempEntity {
    public String name;
    public String value;
}

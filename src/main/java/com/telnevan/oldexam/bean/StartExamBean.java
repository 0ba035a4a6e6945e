/*
 * Holds a single url field and nothing else.
 */
package com.telnevan.oldexam.bean;

public class StartExamBean {
    public String url;
}

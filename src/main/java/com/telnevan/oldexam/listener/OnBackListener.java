/*
 * One callback with no arguments, onBackListener, which returns nothing.
 */
package com.telnevan.oldexam.listener;

public interface OnBackListener {
    void onBackListener();
}

/*
 * Two lifecycle hooks every presenter implements: start and onDestroy.
 */
package com.telnevan.oldexam.base;

/**
 * Presenter公用
 */
public interface BasePresenter {

    void start();

    void onDestroy();

}

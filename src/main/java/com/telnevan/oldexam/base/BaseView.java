/*
 * Lets a view receive its presenter of type T through setPresenter.
 */
package com.telnevan.oldexam.base;

/**
 * Activity 公用
 */
public interface BaseView<T> {

    void setPresenter(T presenter);

}

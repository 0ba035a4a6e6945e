/*
 * One callback with no arguments, loadMore, which returns nothing.
 */
package com.telnevan.oldexam.listener;

public interface LoadMoreDataListener {

    void loadMore();
}

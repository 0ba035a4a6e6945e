/*
 * Holds a layout resource id and one optional data value, written by setData and read by getT, for
 * a single extra list row.
 */
package com.telnevan.oldexam.view.recycle;

public class MultiItemTypeItemView<T> {
    protected int layoutId;
    private T t;


    public MultiItemTypeItemView(int layoutId) {
        this.layoutId = layoutId;
    }

    public int getLayoutId() {
        return layoutId;
    }

    public T getT() {
        return t;
    }

    public void setData(T t) {
        this.t = t;
    }


}

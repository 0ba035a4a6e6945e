/*
 * A header or footer row for the wrapper adapter: a layout id plus convert, which binds the row's
 * holder to its stored data.
 */
package com.telnevan.oldexam.view.recycle;

/**
 * RecyclerView.HeaderViews and FooterViews Class
 */

public abstract class RecycleWrapperView<T> extends MultiItemTypeItemView {


    public RecycleWrapperView(int layoutId) {
        super(layoutId);
    }


    protected abstract void convert(BaseViewHolder holder, T t);

}

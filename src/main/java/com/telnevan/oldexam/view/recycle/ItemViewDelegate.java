/*
 * The contract each row type implements: layout id, item matching test and view binding.
 */
package com.telnevan.oldexam.view.recycle;

/**
 * 一种条目布局：布局 id、是否用于某条数据、绑定数据。
 */
public interface ItemViewDelegate<T> {

    int getItemViewLayoutId();

    boolean isForViewType(T item, int position);

    void convert(BaseViewHolder holder, T t, int position);
}

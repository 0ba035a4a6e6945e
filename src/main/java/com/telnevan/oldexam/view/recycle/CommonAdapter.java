/*
 * Fits a single-layout list onto the multi-type adapter. It registers one delegate that claims
 * every item and passes binding on to the subclass's convert.
 */
package com.telnevan.oldexam.view.recycle;

import android.content.Context;

/**
 * 单一布局的列表适配器，子类实现 convert 绑定数据。
 */
public abstract class CommonAdapter<T> extends MultiItemTypeAdapter<T> {
    protected int mLayoutId;

    /**
     * 后两个参数调用方均传 -1，用途未知，未使用
     */
    public CommonAdapter(Context context, int layoutId, int unused1, int unused2) {
        super(context);
        mLayoutId = layoutId;
        addItemViewDelegate(new ItemViewDelegate<T>() {
            @Override
            public int getItemViewLayoutId() {
                // Read at each call, so a later change to mLayoutId affects views inflated
                // afterwards.
                return mLayoutId;
            }

            @Override
            public boolean isForViewType(T item, int position) {
                return true;
            }

            @Override
            public void convert(BaseViewHolder holder, T t, int position) {
                CommonAdapter.this.convert(holder, t, position);
            }
        });
    }

    @Override
    protected abstract void convert(BaseViewHolder holder, T t, int position);
}

/*
 * Wraps an inner adapter and places header rows before its items and footer rows after them, each
 * extra row being a RecycleWrapperView with its own layout and binding. Positions run headers
 * first, then inner items, then footers. Each header and footer gets its map key as a distinct
 * view type, and inner positions are shifted down by the header count before they reach the inner
 * adapter. When the inner adapter is a MultiItemTypeAdapter, it gets this wrapper as its callback,
 * so its list edits are re-announced here at shifted positions. In grid and staggered layouts,
 * header and footer rows span the full width.
 */
package com.telnevan.oldexam.view.recycle;

import android.view.ViewGroup;

import androidx.collection.SparseArrayCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * RecyclerView复合布局
 */

public class NewHeaderAndFooterWrapperAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements MultiItemTypeAdapter.BaseMultiItemTypeCallback {

    /**
     * Header keys are this base plus their insertion index, and footer keys follow the same scheme
     * from BASE_ITEM_TYPE_FOOTER. An inner view type equal to one of these keys would be taken for
     * a header or footer in onCreateViewHolder.
     */
    private static final int BASE_ITEM_TYPE_HEADER = 1000000; //headerView的起始布局索引
    private static final int BASE_ITEM_TYPE_FOOTER = 2000000; //footerView的起始索引

    public SparseArrayCompat<RecycleWrapperView> mHeaderViews = new SparseArrayCompat<>();//用于保存headerView集合
    private SparseArrayCompat<RecycleWrapperView> mFooterViews = new SparseArrayCompat<>();//用于保存footerView集合
    protected RecyclerView.Adapter mInnerAdapter;//用于适配的实际adapter

    public NewHeaderAndFooterWrapperAdapter(CommonAdapter innerAdapter) {
        mInnerAdapter = innerAdapter;
        if (null != innerAdapter)
            if (innerAdapter instanceof MultiItemTypeAdapter) {
                // Registering as the callback makes the inner adapter's edits reach this adapter
                // offset by the header count.
                innerAdapter.setCallback(this);
            }
    }

    @Override
    public void dataNotifyChanged() {
        notifyDataSetChanged();
    }

    @Override
    public void notifyItemRangeDataChanged(int start, int size) {

        // Converts inner indexes to wrapper positions; with 2 headers, inner rows 3 to 5 become
        // rows 5 to 7.
        notifyItemRangeChanged(getHeaderViewCount() + start, size);
    }

    @Override
    public void removeItemNotify(int position) {

        notifyItemRemoved(getHeaderViewCount() + position);
    }

    @Override
    public void removeItemsNotify(int start, int size) {

        notifyItemRangeRemoved(getHeaderViewCount() + start, size);
    }

    @Override
    public void addItemNotify(int position) {
        notifyItemInserted(getHeaderViewCount() + position);

    }

    @Override
    public void addItemsNotify(int start, int size) {
        notifyItemRangeInserted(getHeaderViewCount() + start, size);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // A view type found in either map belongs to a header or footer row and is inflated from
        // that row's layout; every other type goes to the inner adapter.
        if (mHeaderViews.get(viewType) != null) {
            return BaseViewHolder.createViewHolder(parent, mHeaderViews.get(viewType).getLayoutId());
        } else if (mFooterViews.get(viewType) != null) {
            return BaseViewHolder.createViewHolder(parent, mFooterViews.get(viewType).getLayoutId());
        }
        if (null == mInnerAdapter)
            return null;

        return mInnerAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Header and footer holders come from BaseViewHolder.createViewHolder, which is why the
        // cast holds; each row binds its own stored data.
        if (isHeaderViewPos(position)) {
            RecycleWrapperView headerView = getHeaderView(position);
            headerView.convert((BaseViewHolder) holder, headerView.getT());
            return;
        }

        if (isFooterViewPos(position)) {
            RecycleWrapperView footerView = getFooterView(position);
            footerView.convert((BaseViewHolder) holder, footerView.getT());
            return;
        }

        if (null == mInnerAdapter)
            return;
        mInnerAdapter.onBindViewHolder(holder, position - getHeaderViewCount());

    }

    @Override
    public int getItemCount() {
        return getInnerItemCount() + getHeaderViewCount() + getFooterViewCount();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        WrapperUtils.onAttachedToRecyclerView(mInnerAdapter, recyclerView, new WrapperUtils.SpanSizeCallback() {
            @Override
            public int getSpanSize(GridLayoutManager layoutManager, GridLayoutManager.SpanSizeLookup oldLookup, int position) {
                // Header and footer types take every span of a GridLayoutManager; other rows keep
                // the span lookup that was there before, or one span if there was none.
                int viewType = getItemViewType(position);
                if (mHeaderViews.get(viewType) != null) {
                    return layoutManager.getSpanCount();
                } else if (mFooterViews.get(viewType) != null) {
                    return layoutManager.getSpanCount();
                }
                if (oldLookup != null) {
                    return oldLookup.getSpanSize(position);
                }
                return 1;
            }
        });
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        if (null != mInnerAdapter)
            mInnerAdapter.onViewAttachedToWindow(holder);
        // Staggered grids have no span lookup, so header and footer rows are marked full-span on
        // their layout params as they attach.
        int position = holder.getLayoutPosition();
        if (isHeaderViewPos(position) || isFooterViewPos(position)) {
            ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
            if (lp != null && lp instanceof StaggeredGridLayoutManager.LayoutParams)
                ((StaggeredGridLayoutManager.LayoutParams) lp).setFullSpan(true);
        }
    }

    @Override
    public int getHeaderViewCount() {
        return mHeaderViews == null ? 0 : mHeaderViews.size();
    }

    public int getFooterViewCount() {
        return mFooterViews == null ? 0 : mFooterViews.size();
    }

    public int getInnerItemCount() {
        return mInnerAdapter == null ? 0 : mInnerAdapter.getItemCount();//提供适配的item个数
    }

    @Override
    public int getItemViewType(int position) {
        if (isHeaderViewPos(position)) {
            // For example, with 1 header, 5 inner items and 2 footers, position 0 gives key
            // 1000000, positions 1 to 5 ask the inner adapter for indexes 0 to 4, and position 6
            // gives the first footer key 2000000.
            return mHeaderViews.keyAt(position);
        } else if (isFooterViewPos(position)) {
            return mFooterViews.keyAt(position - getHeaderViewCount() - getInnerItemCount());
        }
        return mInnerAdapter.getItemViewType(position - getHeaderViewCount());//适配提供item的类型
    }


    /**
     * headerView的索引位置
     */
    public boolean isHeaderViewPos(int position) {
        return getHeaderViewCount() > position;
    }

    /**
     * footerView的索引位置
     */
    public boolean isFooterViewPos(int position) {
        return position >= getHeaderViewCount() + getInnerItemCount();
    }

    /**
     * 添加HeaderView
     */
    public void addHeaderView(RecycleWrapperView wrapperViewHelper) {
        // The key is the next free offset from the base, so keys run in insertion order and
        // keyAt(i) returns the i-th header; no change notification is sent here.
        mHeaderViews.put(mHeaderViews.size() + BASE_ITEM_TYPE_HEADER, wrapperViewHelper);
    }

    /**
     * 添加FooterView
     */
    public void addFooterView(RecycleWrapperView wrapperViewHelper) {
        mFooterViews.put(mFooterViews.size() + BASE_ITEM_TYPE_FOOTER, wrapperViewHelper);
    }

    /**
     * 清除HeaderView
     */
    public void clearHeaderView() {
        mHeaderViews.clear();
    }

    /**
     * 清除FooterView
     */
    public void clearFooterView() {
        mFooterViews.clear();
    }

    /**
     * 设置HeaderView
     */
    public void setHeaderView(RecycleWrapperView wrapperViewHelper) {
        clearHeaderView();
        addHeaderView(wrapperViewHelper);
    }

    /**
     * 设置FooterView
     */
    public void setFooterView(RecycleWrapperView wrapperViewHelper) {
        clearFooterView();
        addFooterView(wrapperViewHelper);
    }

    /**
     * 根据位置获取headerView
     */
    public RecycleWrapperView getHeaderView(int position) {
        // The argument is a wrapper position, which equals the header index because headers come
        // first; out-of-range positions give null.
        try {
            if (position < mHeaderViews.size()) {
                return mHeaderViews.get(mHeaderViews.keyAt(position));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 根据位置获取footerView
     */
    public RecycleWrapperView getFooterView(int position) {
        // Subtracts the header and inner item counts to get the footer index. Positions past the
        // end give null, and any exception from the lookup is printed and also gives null.
        try {
            if (position < getItemCount()) {
                return mFooterViews.get(mFooterViews.keyAt(position - getInnerItemCount() - getHeaderViewCount()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void onDestroyNotify() {

    }
}

/*
 * Keeps delegates in a sparse array keyed by view type. Choosing a type and binding both scan the
 * keys in ascending order and take the first delegate whose isForViewType accepts the item. Both
 * therefore pick the same delegate as long as that test gives the same answer each time.
 */
package com.telnevan.oldexam.view.recycle;

import androidx.collection.SparseArrayCompat;

/**
 * 按 viewType 保存 ItemViewDelegate，为每条数据找到对应的布局。
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class ItemViewDelegateManager {
    private final SparseArrayCompat<ItemViewDelegate> delegates = new SparseArrayCompat<>();

    public int getItemViewDelegateCount() {
        return delegates.size();
    }

    /** viewType 取当前数量 */
    public ItemViewDelegateManager addDelegate(ItemViewDelegate delegate) {
        if (delegate != null) {
            // The key is the current count, so delegates added only this way get 0, 1, 2 and so
            // on. Null delegates are skipped and take no key.
            delegates.put(delegates.size(), delegate);
        }
        return this;
    }

    public ItemViewDelegateManager addDelegate(int viewType, ItemViewDelegate delegate) {
        // Throws rather than replacing a delegate already bound to this type.
        if (delegates.get(viewType) != null) {
            throw new IllegalArgumentException("An ItemViewDelegate is already registered for viewType " + viewType);
        }
        delegates.put(viewType, delegate);
        return this;
    }

    public int getItemViewType(Object item, int position) {
        for (int i = 0; i < delegates.size(); i++) {
            if (delegates.valueAt(i).isForViewType(item, position)) {
                return delegates.keyAt(i);
            }
        }
        throw new IllegalArgumentException("No ItemViewDelegate matches position " + position);
    }

    public ItemViewDelegate getItemViewDelegate(int viewType) {
        return delegates.get(viewType);
    }

    public void convert(BaseViewHolder holder, Object item, int position) {
        for (int i = 0; i < delegates.size(); i++) {
            ItemViewDelegate delegate = delegates.valueAt(i);
            if (delegate.isForViewType(item, position)) {
                delegate.convert(holder, item, position);
                return;
            }
        }
        throw new IllegalArgumentException("No ItemViewDelegate matches position " + position);
    }
}

/*
 * Keeps items in one list and hands view-type lookup, layout choice and binding to an
 * ItemViewDelegateManager. onCreateViewHolder asks the manager for the delegate of a view type,
 * inflates that delegate's layout through BaseViewHolder and attaches click listeners.
 * onBindViewHolder passes the item to convert, which the manager routes to the matching delegate.
 * The list-editing methods change mList and then report the change either straight to RecyclerView
 * or, once setCallback has installed a BaseMultiItemTypeCallback, to that callback, which can
 * shift positions by a header count. getItemViewType only consults the manager once at least one
 * delegate is registered.
 */
package com.telnevan.oldexam.view.recycle;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.telnevan.oldexam.listener.OnItemClickListener;
import com.telnevan.oldexam.listener.OnItemLongClickListener;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class MultiItemTypeAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    protected Context mContext;
    private LayoutInflater mInflater;
    /**
     * The backing list; setData and addAll copy the caller's items into it rather than keeping the
     * caller's list, so later edits to that list are not seen here.
     */
    private List<T> mList = new ArrayList<>();
    protected ItemViewDelegateManager mItemViewDelegateManager;
    private OnItemClickListener mClickListener;
    private OnItemLongClickListener mLongClickListener;

    public MultiItemTypeAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mItemViewDelegateManager = new ItemViewDelegateManager();


    }

    @Override
    public int getItemViewType(int position) {
        // With no delegates registered, every position gets RecyclerView's default view type of 0.
        if (!useItemViewDelegateManager())
            return super.getItemViewType(position);
        return mItemViewDelegateManager.getItemViewType(mList.get(position), position);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemViewDelegate itemViewDelegate = mItemViewDelegateManager.getItemViewDelegate(viewType);
        int layoutId = itemViewDelegate.getItemViewLayoutId();
        BaseViewHolder holder = BaseViewHolder.createViewHolder(parent, layoutId);
        // Subclass hook that runs once for each new holder, before the click listeners are
        // attached.
        onViewHolderCreated(holder, holder.itemView);
        setListener(parent, holder, viewType);
        return holder;
    }

    public void onViewHolderCreated(BaseViewHolder baseViewHolder, View itemView) {

    }

    protected void convert(BaseViewHolder holder, T t, int position) {
        mItemViewDelegateManager.convert(holder, t, position);
    }

    /**
     * An override returning false for a view type leaves holders of that type without click or
     * long-click listeners.
     */
    protected boolean isEnabled(int viewType) {
        return true;
    }

    protected void setListener(final ViewGroup parent, final BaseViewHolder viewHolder, int viewType) {
        if (!isEnabled(viewType))
            return;
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    // For example, with 2 headers a tap on row 3 maps to item 1. The range check
                    // below drops negative and out-of-range results, such as the -1 a holder
                    // reports while it is being removed.
                    int position = viewHolder.getAdapterPosition();
                  if (mCallback!=null)
                      position-=mCallback.getHeaderViewCount();


                if (mClickListener != null && position>=0 && position < getDatas().size()) {
                    mClickListener.onItemClick(position, v, viewHolder);
                }

            }
        });

        viewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                int position = viewHolder.getAdapterPosition();
                if (mCallback!=null)
                    position-=mCallback.getHeaderViewCount();
                if (mLongClickListener != null && position>=0 && position < getDatas().size()) {
                    mLongClickListener.onItemLongClick(position, v, viewHolder);
                }
                // Returns true even with no listener set, so the long press is always consumed and
                // no ordinary click follows it.
                return true;
            }
        });
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        convert(holder, mList.get(position), position);

    }

    /**
     * Lets the manager assign the view type; returns this so registrations can be chained.
     */
    public MultiItemTypeAdapter addItemViewDelegate(ItemViewDelegate<T> itemViewDelegate) {
        mItemViewDelegateManager.addDelegate(itemViewDelegate);
        return this;
    }

    public MultiItemTypeAdapter addItemViewDelegate(int viewType, ItemViewDelegate<T> itemViewDelegate) {
        mItemViewDelegateManager.addDelegate(viewType, itemViewDelegate);
        return this;
    }

    protected boolean useItemViewDelegateManager() {
        return mItemViewDelegateManager.getItemViewDelegateCount() > 0;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener longClickListener) {
        this.mLongClickListener = longClickListener;
    }

    @Override
    public int getItemCount() {
        return null==mList?0:mList.size();
    }




    public List<T> getDatas() {
        return mList;
    }

    /**
     * Replaces the contents in place by clearing the list, copying the new items in and issuing
     * one full refresh; a null list leaves the adapter empty. With a callback set, the refresh
     * goes to the wrapper instead of this adapter.
     */
    public void setData(List<T> list) {

        if (mList == null) {

            return;
        }
        mList.clear();

        if (list == null) {
            if (mCallback != null)
                mCallback.dataNotifyChanged();
            else
                notifyDataSetChanged();
            return;
        }

        mList.addAll(list);
        if (mCallback != null)
            mCallback.dataNotifyChanged();
        else
            notifyDataSetChanged();
    }

    public boolean addAll(Collection<T> list) {
        if (list == null || mList == null) {
            return false;
        }
        // The old size is the index of the first new row; for example, 4 items plus 3 more reports
        // 3 rows inserted at index 4.
        int start = mList.size();
        boolean addAll = mList.addAll(list);
        if (addAll) {
            if (mCallback != null)
                mCallback.addItemsNotify(start, list.size());
            else
                notifyItemRangeInserted(start, list.size());
            return true;
        }
        return false;
    }


    public void clear() {
        mList.clear();
        if (mCallback != null)
            mCallback.dataNotifyChanged();
        else

            notifyDataSetChanged();

    }

    public boolean removeItem(int position) {
        if (mList == null)
            return false;
        // An index at or past the end returns false and leaves the list unchanged.
        if (position < mList.size()) {
            mList.remove(position);
            if (mCallback != null)
                mCallback.removeItemNotify(position);
            else
                notifyItemRemoved(position);
            return true;
        }
        return false;
    }

    public boolean removeItems(int start, int count) {
        if (mList == null)
            return false;
        // Removing at the same index count times works because each removal shifts later items
        // down; start 2 with count 3 removes the items first found at 2, 3 and 4.
        for (int i = 0; i < count; i++) {
            mList.remove(start);
        }


        // Reports the removed range first, then the range after it as changed.
        if (mCallback != null) {
            mCallback.removeItemsNotify(start, count);
            mCallback.notifyItemRangeDataChanged(start + count, mList.size() - start - count);

        } else {
            notifyItemRangeRemoved(start, count);
            notifyItemRangeChanged(start + count, mList.size() - start - count);

        }
        return true;
    }


    public boolean addItem(T t, int position) {
        if (mList == null)
            return false;
        // A position equal to the size appends; any larger position is refused with false.
        if (position <= mList.size()) {
            mList.add(position, t);
            if (mCallback != null)
                mCallback.addItemNotify(position);
            else
                notifyItemInserted(position);
            return true;
        }
        return false;
    }

    public boolean addItem(T t) {

        return mList != null && addItem(t, mList.size());
    }

    public boolean addItems(List<T> list, int position) {
        if (null == mList ) {
            return false;
        }
        if (position <= mList.size()) {
            // A null or empty list returns false and sends no notification.
            if ( null != list && list.size() > 0) {
                mList.addAll(position, list);
                if (mCallback != null) {
                    mCallback.addItemsNotify(position, list.size());
                    // The rows following the inserted block are also reported as changed. For
                    // example, 5 items with 2 inserted at index 1 give size 7, an insertion of 2
                    // rows at 1, and a change of 4 rows starting at 3.
                    if (position !=mList.size() - 1)
                        mCallback.notifyItemRangeDataChanged(position + list.size(), mList.size() - position - list.size());
                } else {
                    notifyItemRangeInserted(position, list.size());

                    if (position !=mList.size() - 1)
                        notifyItemRangeChanged(position + list.size(), mList.size() - position - list.size());

                }
                return true;
            }

            return false;
        } else {
            return false;
        }



    }

    public T getItemData(int position) {
        if (mList != null && getDatas() != null) {
            // Returns null for an index at or past the end, so callers get null both for that case
            // and for a stored null item.
            if (position < getDatas().size()) {
                return getDatas().get(position);
            }

        }
        return null;
    }

    /**
     * When set, every list edit notifies through this callback instead of through this adapter's
     * own notify methods.
     */
    protected BaseMultiItemTypeCallback mCallback;

    /**
     * Lets an outer adapter receive this adapter's change notifications in item indexes and
     * convert them to its own positions; NewHeaderAndFooterWrapperAdapter adds its header count to
     * each one.
     */
    public interface BaseMultiItemTypeCallback {
        void dataNotifyChanged();

        void notifyItemRangeDataChanged(int start, int size);

        void onDestroyNotify();

        void removeItemNotify(int position);

        void removeItemsNotify(int start, int size);

        void addItemNotify(int position);

        void addItemsNotify(int start, int size);

        /**
         * Read by the click and long-click handlers to turn RecyclerView positions back into mList
         * indexes.
         */
        int getHeaderViewCount();
    }

    public void setCallback(BaseMultiItemTypeCallback callback) {
        mCallback = callback;
    }

    public void onDestroy() {

    }

}

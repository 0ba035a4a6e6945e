/*
 * Adds multi-selection to CommonAdapter by recording selected item indexes in an insertion-ordered
 * set that subclasses can read when binding. Selecting all or clearing refreshes every row.
 * Switching action mode off through setIsActionModeShow clears the selection.
 */
package com.telnevan.oldexam.view.recycle;

import android.content.Context;

import java.util.LinkedHashSet;
import java.util.Set;

public abstract class MultiSelectAdapter<T> extends CommonAdapter<T> {


    protected boolean isSelectedEnable = true;
    /**
     * Holds plain indexes into getDatas(); nothing here shifts them when the list changes.
     */
    protected Set<Integer> mMultiSelectPositions = new LinkedHashSet<>();
    private OnActionModeCallBack onActionModeCallBack;

    public MultiSelectAdapter(Context context, int layoutId) {
        super(context, layoutId,-1,-1);
    }


    public Set<Integer> getMultiSelectPositions() {
        return mMultiSelectPositions;
    }

    public void setIsSelectedEnable(boolean isSelectedEnable) {
        this.isSelectedEnable = isSelectedEnable;
    }

    public boolean getIsSelectedEnable() {
        return isSelectedEnable;
    }

    public boolean isSelectedData() {
        return mMultiSelectPositions.size() > 0;
    }

    /**
     * Rebuilds the set as 0 to size-1 and then refreshes all rows; with an empty list it only
     * refreshes.
     */
    public void selectAllPositions() {
        mMultiSelectPositions.clear();
        int size = getDatas().size();
        for (int i = 0; i < size; i++) {
            addSelectPosition(i);

        }
        notifyDataSetChanged();

    }

    /**
     * Returns false if the index was already selected; no refresh is issued here, so the row is
     * redrawn only by a later notify.
     */
    public boolean addSelectPosition(Integer position) {
        return mMultiSelectPositions.add(position);
    }

    public boolean removeSelectPosition(Integer position) {
        return mMultiSelectPositions.remove(position);
    }
    public void clearAllSelect() {
        mMultiSelectPositions.clear();
        notifyDataSetChanged();
    }


    public boolean isSelected(Integer position) {
        return mMultiSelectPositions.contains(position);
    }


    public interface OnActionModeCallBack{
        void showActionMode();
    }
    public void setOnActionModeCallBack(OnActionModeCallBack onActionModeCallBack) {
        this.onActionModeCallBack = onActionModeCallBack;
    }

    public OnActionModeCallBack getOnActionModeCallBack() {
        return onActionModeCallBack;
    }

    /**
     * Turning action mode off also clears every selection and refreshes all rows; turning it on
     * changes only the flag.
     */
    public void setIsActionModeShow(boolean isActionModeShow) {
        this.isActionModeShow = isActionModeShow;
        if (!isActionModeShow)
        {
            clearAllSelect();
        }
    }
    public boolean getIsActionModeShow()
    {
        return isActionModeShow;
    }
    private boolean isActionModeShow=false;
}

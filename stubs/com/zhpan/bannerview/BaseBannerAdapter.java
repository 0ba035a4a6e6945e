// Stand-in for BannerViewPager 3.1.x (com.zhpan.bannerview), not served by any registry: the members this app calls.
package com.zhpan.bannerview;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/** Makes and fills the pages of a BannerViewPager from its list. */
public abstract class BaseBannerAdapter<T, VH extends BaseViewHolder<T>> {
    private final List<T> data = new ArrayList<>();

    public abstract int getLayoutId(int viewType);

    public abstract VH createViewHolder(View itemView, int viewType);

    protected abstract void onBind(VH holder, T data, int position, int pageSize);

    protected int getViewType(int position) {
        return 0;
    }

    public List<T> getData() {
        return data;
    }

    void setData(List<? extends T> list) {
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
    }

    public int getListSize() {
        return data.size();
    }
}

// Stand-in for FlowLayout (com.zhy.view.flowlayout), not served by any registry: the members this app calls.
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.Collections;
import java.util.List;

/** Makes the tag views of a TagFlowLayout from a list, and hears which tags get selected. */
public abstract class TagAdapter<T> {
    private final List<T> datas;

    public TagAdapter(List<T> datas) {
        this.datas = datas == null ? Collections.<T>emptyList() : datas;
    }

    public int getCount() {
        return datas.size();
    }

    public T getItem(int position) {
        return datas.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    /** A tap selected the tag. */
    public void onSelected(int position, View view) {
    }

    /** A tap on a selected tag unselected it. */
    public void unSelected(int position, View view) {
    }
}

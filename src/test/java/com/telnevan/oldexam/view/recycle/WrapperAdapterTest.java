/*
 * Checks NewHeaderAndFooterWrapperAdapter with one header around a CommonAdapter that has two row
 * types, and with no inner adapter. header builds a header row on question_item that binds
 * nothing. shown attaches an adapter to a RecyclerView and measures and lays it out at 480 by 800,
 * so view holders exist to query and click.
 */
package com.telnevan.oldexam.view.recycle;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telnevan.oldexam.R;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The list adapters: a header wrapper around an adapter with two row types, or around none. */
@RunWith(RobolectricTestRunner.class)
public class WrapperAdapterTest {

    private static RecycleWrapperView<String> header() {
        return new RecycleWrapperView<String>(R.layout.question_item) {
            @Override protected void convert(BaseViewHolder holder, String s) {}
        };
    }

    private static RecyclerView shown(RecyclerView.Adapter adapter) {
        Context context = RuntimeEnvironment.getApplication();
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(adapter);
        // Exact specs let the list lay out rows without a parent or window.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list;
    }

    @Test
    public void headerWrapperKeepsRowTypesAndPositions() {
        // The override sends position 1 ("b") to type 1 and every other position to type 0.
        CommonAdapter<String> inner = new CommonAdapter<String>(RuntimeEnvironment.getApplication(), R.layout.question_item, -1, -1) {
            @Override protected void convert(BaseViewHolder holder, String s, int position) {}
            @Override public int getItemViewType(int position) { return position == 1 ? 1 : 0; }
        };
        // The type comes from the override, so isForViewType is never needed to pick this
        // delegate.
        inner.addItemViewDelegate(1, new ItemViewDelegate<String>() {
            @Override public int getItemViewLayoutId() { return R.layout.question_info; }
            @Override public boolean isForViewType(String item, int position) { return false; }
            @Override public void convert(BaseViewHolder holder, String s, int position) {}
        });
        inner.setData(Arrays.asList("a", "b"));
        NewHeaderAndFooterWrapperAdapter wrapper = new NewHeaderAndFooterWrapperAdapter(inner);
        wrapper.addHeaderView(header());
        // With one header, wrapper position 2 is inner position 1, and its type 1 passes through
        // unchanged.
        assertEquals(1, wrapper.getItemViewType(2));

        int[] pressed = {-1};
        inner.setOnItemLongClickListener((position, view, holder) -> pressed[0] = position);
        // Adapter position 1 is the first inner row, and the listener must get the inner position
        // 0, not the wrapper's 1.
        shown(wrapper).findViewHolderForAdapterPosition(1).itemView.performLongClick();
        assertEquals(0, pressed[0]);

        // No inner adapter: the header alone shows.
        NewHeaderAndFooterWrapperAdapter bare = new NewHeaderAndFooterWrapperAdapter(null);
        bare.addHeaderView(header());
        assertEquals(1, shown(bare).getChildCount());
    }
}

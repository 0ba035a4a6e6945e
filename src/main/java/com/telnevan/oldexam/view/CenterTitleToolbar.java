/*
 * A Toolbar that shows its title in its own centred TextView instead of the built-in title.
 * setTitle creates that view on first use, and getTitle reads the text back from it.
 */
package com.telnevan.oldexam.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

/**
 * 标题居中的 Toolbar。
 */
public class CenterTitleToolbar extends Toolbar {
    /**
     * Null until the first setTitle call.
     */
    private TextView titleView;

    public CenterTitleToolbar(Context context) {
        super(context);
    }

    public CenterTitleToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CenterTitleToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // Toolbar 的构造函数可能已经调用 setTitle，所以标题控件按需创建
    private TextView getTitleView() {
        if (titleView == null) {
            titleView = new TextView(getContext());
            titleView.setSingleLine(true);
            titleView.setTextSize(18);
            // The text is fixed to opaque white at 18 sp, since setTextSize without a unit uses
            // sp.
            titleView.setTextColor(0xFFFFFFFF);
            titleView.setGravity(Gravity.CENTER);
            // Toolbar.LayoutParams with CENTER gravity centres the view across the whole bar, not
            // just the space left by the navigation icon.
            addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
        return titleView;
    }

    @Override
    public void setTitle(CharSequence title) {
        // super is not called, so the built-in title view is never created and only one title
        // shows.
        getTitleView().setText(title);
    }

    @Override
    public CharSequence getTitle() {
        // Returns null before any title is set, rather than the built-in title.
        return titleView == null ? null : titleView.getText();
    }
}

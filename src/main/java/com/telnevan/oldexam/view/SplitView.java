/*
 * Gives the first child a fixed height while the third child keeps its weight. Dragging the second
 * child adds the finger's vertical movement to that height. The two maximize methods set the
 * height after the next layout pass. Every path goes through setPrimaryHeight, which clamps the
 * height to the space above the handle.
 */
package com.telnevan.oldexam.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

/**
 * 上下分屏：子 view 依次为 大题区、分隔条（可拖动）、小题区。
 * 大题区的高度由本类设置，小题区占余下的空间（布局中 layout_weight="1"）。
 */
public class SplitView extends LinearLayout {
    /** 当前显示的小问与上一次属于同一道复合题 */
    public boolean isSame;
    /** 底部被倒计时条遮住的高度（px） */
    public int timerHeight;

    private View primary;
    private View handle;
    private float lastY;

    public SplitView(Context context) {
        this(context, null);
    }

    public SplitView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        primary = getChildAt(0);
        handle = getChildAt(1);
        if (handle != null) {
            handle.setOnTouchListener((v, event) -> {
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        // Raw screen Y is used because the handle moves as the first child
                        // resizes, which would shift view-local coordinates during a drag.
                        lastY = event.getRawY();
                        return true;
                    case MotionEvent.ACTION_MOVE:
                        float y = event.getRawY();
                        setPrimaryHeight(primary.getHeight() + (int) (y - lastY));
                        lastY = y;
                        return true;
                    default:
                        return true;
                }
            });
        }
    }

    /**
     * 大题区占满，底部只留 px 高（分隔条），px 为 0 时整屏显示大题
     */
    public void maximizePrimaryContent(int px) {
        // Posted so that getHeight() is the laid-out height. Example: a 1000 px view with px 40
        // and timerHeight 60 asks for 900. With px 0, timerHeight is ignored and the request is
        // 1000, which is then clamped to 1000 minus the handle height.
        post(() -> setPrimaryHeight(getHeight() - px - (px > 0 ? timerHeight : 0)));
    }

    /**
     * 小题区占满，顶部只留分隔条（px 为分隔条高度）
     */
    public void maximizeSecondaryContent(int px) {
        post(() -> setPrimaryHeight(0));
    }

    private void setPrimaryHeight(int height) {
        if (primary == null) {
            return;
        }
        int handleHeight = handle != null && handle.getVisibility() != GONE ? handle.getHeight() : 0;
        int max = Math.max(0, getHeight() - handleHeight);
        LayoutParams lp = (LayoutParams) primary.getLayoutParams();
        lp.height = Math.max(0, Math.min(height, max));
        // Weight 0 makes the LinearLayout use lp.height instead of sharing space by weight.
        lp.weight = 0;
        primary.setLayoutParams(lp);
    }
}

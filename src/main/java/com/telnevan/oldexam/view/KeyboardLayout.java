/*
 * Watches each global layout pass of its window and compares the visible display frame with the
 * root view's height. It tells the single listener about a keyboard state only when that state
 * changes. The observer is added on attach and removed on detach, so callbacks come only while the
 * view is attached.
 */
package com.telnevan.oldexam.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * 监听软键盘显示/隐藏的布局。
 */
public class KeyboardLayout extends FrameLayout {
    /** 软键盘弹出 */
    public static final int KEYBOARD_STATE_SHOW = -3;
    /** 软键盘收起 */
    public static final int KEYBOARD_STATE_HIDE = -2;

    public interface OnKeyBoardStateChangeListener {
        void onKeyBoardStateChange(int state);
    }

    private OnKeyBoardStateChangeListener listener;
    /**
     * Starts at 0, which matches neither constant, so the first measured layout always reports
     * either SHOW or HIDE.
     */
    private int state = 0;

    private final ViewTreeObserver.OnGlobalLayoutListener layoutListener = () -> {
        Rect visible = new Rect();
        getWindowVisibleDisplayFrame(visible);
        int screenHeight = getRootView().getHeight();
        if (screenHeight == 0) {
            return;
        }
        // 可见区域少于屏幕高度的 80% 时认为软键盘已弹出
        int newState = visible.height() < screenHeight * 0.8f ? KEYBOARD_STATE_SHOW : KEYBOARD_STATE_HIDE;
        // For a 2000 px root the threshold is 1600 px: a 1500 px visible frame gives SHOW, and
        // 1700 px gives HIDE.
        if (newState != state) {
            state = newState;
            if (listener != null) {
                listener.onKeyBoardStateChange(newState);
            }
        }
    };

    public KeyboardLayout(Context context) {
        super(context);
    }

    public KeyboardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnKeyBoardStateChangeListener(OnKeyBoardStateChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        super.onDetachedFromWindow();
    }
}

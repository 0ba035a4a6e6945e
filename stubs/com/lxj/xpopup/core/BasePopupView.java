// Stand-in for XPopup (com.lxj.xpopup), not served by any registry: the members this app calls.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Rect;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

/**
 * A popup is a full-window layer added over the activity's content: a shadow behind, the content
 * (getImplLayoutId inflated once, on the first show) placed by the subclass, touches outside the
 * content and the back key dismiss it when the options allow. It is a LifecycleOwner: created on
 * the first show, resumed while shown, stopped when dismissed, destroyed on dismiss if
 * isDestroyOnDismiss, or with its activity.
 */
public abstract class BasePopupView extends FrameLayout implements LifecycleOwner {
    private static final String TAG = "XPopup";

    public PopupInfo popupInfo = new PopupInfo();

    private LifecycleRegistry lifecycleRegistry = new LifecycleRegistry(this);
    private final View shadowView;
    private final FrameLayout contentContainer;
    private boolean created;
    private boolean showing;
    private Activity hostActivity;
    private OnBackPressedCallback backCallback;
    private LifecycleEventObserver hostObserver;

    public BasePopupView(@NonNull Context context) {
        super(context);
        shadowView = new View(context);
        contentContainer = new ContentFrame(context);
        setFocusableInTouchMode(true);
    }

    /** The content layout; 0 when the subclass builds its content in code. */
    protected int getImplLayoutId() {
        return 0;
    }

    /** Content built in code, used when getImplLayoutId() is 0. */
    protected View createContentView() {
        return null;
    }

    protected void onCreate() {
    }

    protected void onShow() {
    }

    protected void onDismiss() {
    }

    /** 0: no limit. */
    protected int getMaxWidth() {
        return popupInfo.maxWidth;
    }

    /** 0: no limit. */
    protected int getMaxHeight() {
        return popupInfo.maxHeight;
    }

    /** 0: the content's own width. */
    protected int getPopupWidth() {
        return popupInfo.popupWidth;
    }

    /** Places the content in the layer; anchor is atView's bounds in the layer, or null. Centred here. */
    protected void placeContent(FrameLayout.LayoutParams params, Rect anchor, int layerWidth, int layerHeight) {
        params.gravity = Gravity.CENTER;
    }

    /** Where the shadow starts in the layer. */
    protected int getShadowTop(Rect anchor) {
        return 0;
    }

    protected FrameLayout getPopupContentView() {
        return contentContainer;
    }

    @NonNull
    @Override
    public Lifecycle getLifecycle() {
        return lifecycleRegistry;
    }

    /**
     * The layer is added at once, and onShow and the callback's onShow run right away. XPopup
     * animates the popup in first and calls them only when that animation ends.
     */
    public BasePopupView show() {
        if (showing) {
            return this;
        }
        Activity activity = findActivity(getContext());
        if (activity == null || activity.isFinishing()) {
            Log.w(TAG, "no activity to show the popup in");
            return this;
        }
        ViewGroup layer = activity.findViewById(android.R.id.content);
        if (layer == null) {
            layer = (ViewGroup) activity.getWindow().getDecorView();
        }
        if (lifecycleRegistry.getCurrentState() == Lifecycle.State.DESTROYED) {
            // Shown again after it was destroyed: built anew.
            removeAllViews();
            contentContainer.removeAllViews();
            created = false;
            lifecycleRegistry = new LifecycleRegistry(this);
        }
        if (!created) {
            created = true;
            addView(shadowView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            addView(contentContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            int layoutId = getImplLayoutId();
            if (layoutId != 0) {
                LayoutInflater.from(getContext()).inflate(layoutId, contentContainer, true);
            } else {
                View content = createContentView();
                if (content != null) {
                    contentContainer.addView(content);
                }
            }
            lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
            watchHost(activity);
            onCreate();
        }

        Rect anchor = anchorIn(layer);
        LayoutParams shadowParams = (LayoutParams) shadowView.getLayoutParams();
        shadowParams.topMargin = getShadowTop(anchor);
        shadowView.setLayoutParams(shadowParams);
        shadowView.setBackgroundColor(popupInfo.hasShadowBg ? 0x7F000000 : 0);
        LayoutParams contentParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        placeContent(contentParams, anchor, layer.getWidth(), layer.getHeight());
        contentContainer.setLayoutParams(contentParams);

        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        layer.addView(this, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        showing = true;
        if (activity instanceof ComponentActivity) {
            backCallback = new OnBackPressedCallback(true) {
                @Override
                public void handleOnBackPressed() {
                    onBackKey();
                }
            };
            ((ComponentActivity) activity).getOnBackPressedDispatcher().addCallback(backCallback);
        }
        // popupInfo.autoOpenSoftInput is never read, so the keyboard is not opened. With that
        // option set, XPopup focuses the popup's first EditText and opens the soft keyboard.
        if (popupInfo.isRequestFocus) {
            requestFocus();
        }
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
        onShow();
        if (popupInfo.xPopupCallback != null) {
            popupInfo.xPopupCallback.onShow(this);
        }
        return this;
    }

    /**
     * The layer is removed at once, and onDismiss and the callback's onDismiss follow straight
     * after. XPopup animates the popup out first and calls them when that animation ends.
     */
    public void dismiss() {
        if (!showing) {
            return;
        }
        showing = false;
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        if (backCallback != null) {
            backCallback.remove();
            backCallback = null;
        }
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        onDismiss();
        if (popupInfo.xPopupCallback != null) {
            popupInfo.xPopupCallback.onDismiss(this);
        }
        if (popupInfo.isDestroyOnDismiss) {
            destroy();
        }
    }

    private void destroy() {
        if (hostActivity instanceof LifecycleOwner && hostObserver != null) {
            ((LifecycleOwner) hostActivity).getLifecycle().removeObserver(hostObserver);
        }
        hostObserver = null;
        hostActivity = null;
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
    }

    /** The popup goes with the activity it was shown in. */
    private void watchHost(Activity activity) {
        hostActivity = activity;
        if (activity instanceof LifecycleOwner) {
            hostObserver = (source, event) -> {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    dismiss();
                    if (lifecycleRegistry.getCurrentState() != Lifecycle.State.DESTROYED) {
                        destroy();
                    }
                }
            };
            ((LifecycleOwner) activity).getLifecycle().addObserver(hostObserver);
        }
    }

    private void onBackKey() {
        if (popupInfo.dismissOnBackPressed) {
            dismiss();
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Activities without a back dispatcher: the focused popup takes the back key itself.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && backCallback == null && showing) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                onBackKey();
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches the content does not take end here, so nothing under the layer gets them.
        if (event.getAction() == MotionEvent.ACTION_UP && popupInfo.dismissOnTouchOutside) {
            float x = event.getX();
            float y = event.getY();
            boolean inside = x >= contentContainer.getLeft() && x < contentContainer.getRight()
                    && y >= contentContainer.getTop() && y < contentContainer.getBottom();
            if (!inside) {
                dismiss();
            }
        }
        return true;
    }

    private Rect anchorIn(ViewGroup layer) {
        View atView = popupInfo.atView;
        if (atView == null) {
            return null;
        }
        int[] at = new int[2];
        int[] base = new int[2];
        atView.getLocationOnScreen(at);
        layer.getLocationOnScreen(base);
        int left = at[0] - base[0];
        int top = at[1] - base[1];
        return new Rect(left, top, left + atView.getWidth(), top + atView.getHeight());
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /** Holds the content within getPopupWidth / getMaxWidth / getMaxHeight. */
    private class ContentFrame extends FrameLayout {
        ContentFrame(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            View child = getChildCount() > 0 ? getChildAt(0) : null;
            boolean fillWidth = child != null && child.getLayoutParams().width == LayoutParams.MATCH_PARENT;
            boolean fillHeight = child != null && child.getLayoutParams().height == LayoutParams.MATCH_PARENT;
            int popupWidth = getPopupWidth();
            int maxWidth = getMaxWidth();
            int maxHeight = getMaxHeight();
            if (popupWidth > 0) {
                widthMeasureSpec = MeasureSpec.makeMeasureSpec(limit(widthMeasureSpec, popupWidth), MeasureSpec.EXACTLY);
            } else if (maxWidth > 0) {
                widthMeasureSpec = MeasureSpec.makeMeasureSpec(limit(widthMeasureSpec, maxWidth),
                        fillWidth ? MeasureSpec.EXACTLY : MeasureSpec.AT_MOST);
            }
            if (maxHeight > 0) {
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(limit(heightMeasureSpec, maxHeight),
                        fillHeight ? MeasureSpec.EXACTLY : MeasureSpec.AT_MOST);
            }
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }

        private int limit(int spec, int size) {
            return MeasureSpec.getMode(spec) == MeasureSpec.UNSPECIFIED ? size : Math.min(size, MeasureSpec.getSize(spec));
        }
    }
}

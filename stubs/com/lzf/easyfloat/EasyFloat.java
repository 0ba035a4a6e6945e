// Stand-in for EasyFloat (com.lzf.easyfloat), not served by any registry: the members this app calls.
package com.lzf.easyfloat;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.lzf.easyfloat.enums.ShowPattern;
import com.lzf.easyfloat.enums.SidePattern;
import com.lzf.easyfloat.interfaces.OnInvokeView;

import java.lang.reflect.Field;
import java.util.Map;

/**
 * One floating view over the current activity (the given context's activity, or else the
 * foreground one), draggable, removed by dismiss() or with its activity.
 */
public class EasyFloat {
    private static final String TAG = "EasyFloat";
    private static FloatLayout current;

    public static Builder with(Context context) {
        return new Builder(context);
    }

    /** Removes the float shown last, if any. */
    public static void dismiss() {
        FloatLayout floatLayout = current;
        current = null;
        if (floatLayout != null) {
            floatLayout.remove();
        }
    }

    public static class Builder {
        private final Context context;
        private ShowPattern showPattern = ShowPattern.CURRENT_ACTIVITY;
        private SidePattern sidePattern;
        private boolean immersionStatusBar;
        private int gravity = Gravity.TOP | Gravity.START;
        private int offsetX;
        private int offsetY;
        private int layoutId;
        private OnInvokeView invokeView;

        Builder(Context context) {
            this.context = context;
        }

        public Builder setShowPattern(ShowPattern showPattern) {
            this.showPattern = showPattern;
            return this;
        }

        public Builder setSidePattern(SidePattern sidePattern) {
            this.sidePattern = sidePattern;
            return this;
        }

        /** true: placed within the whole window, status bar included; false: below the status bar. */
        public Builder setImmersionStatusBar(boolean immersionStatusBar) {
            this.immersionStatusBar = immersionStatusBar;
            return this;
        }

        public Builder setGravity(int gravity, int offsetX, int offsetY) {
            this.gravity = gravity;
            this.offsetX = offsetX;
            this.offsetY = offsetY;
            return this;
        }

        public Builder setLayout(int layoutId, OnInvokeView invokeView) {
            this.layoutId = layoutId;
            this.invokeView = invokeView;
            return this;
        }

        public void show() {
            // A context that is not an activity makes this stub fall back to the foreground
            // activity found by reflection, whereas EasyFloat fails to create a current-activity
            // float without an activity context.
            Activity activity = findActivity(context);
            if (activity == null) {
                activity = foregroundActivity();
            }
            if (activity == null || activity.isFinishing() || layoutId == 0) {
                Log.w(TAG, "no activity or layout for the float");
                return;
            }
            // This stub removes whatever float it showed before, so only one exists at a time;
            // EasyFloat keeps floats side by side by tag and refuses a second float with a tag
            // already in use.
            dismiss();
            ViewGroup parent = immersionStatusBar ? (ViewGroup) activity.getWindow().getDecorView()
                    : activity.findViewById(android.R.id.content);
            FloatLayout floatLayout = new FloatLayout(activity, sidePattern);
            View view = LayoutInflater.from(activity).inflate(layoutId, floatLayout, false);
            floatLayout.addView(view);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, gravity);
            floatLayout.setTranslationX(offsetX);
            floatLayout.setTranslationY(offsetY);
            parent.addView(floatLayout, params);
            current = floatLayout;
            if (showPattern == ShowPattern.CURRENT_ACTIVITY && activity instanceof LifecycleOwner) {
                floatLayout.follow((LifecycleOwner) activity);
            }
            if (invokeView != null) {
                invokeView.invoke(view);
            }
        }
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

    /** The app's resumed activity, looked up in the process's activity records. */
    private static Activity foregroundActivity() {
        Activity best = null;
        int bestRank = -1;
        try {
            Class<?> threadClass = Class.forName("android.app.ActivityThread");
            Object thread = threadClass.getMethod("currentActivityThread").invoke(null);
            Field activitiesField = threadClass.getDeclaredField("mActivities");
            activitiesField.setAccessible(true);
            for (Object record : ((Map<?, ?>) activitiesField.get(thread)).values()) {
                Field activityField = record.getClass().getDeclaredField("activity");
                activityField.setAccessible(true);
                Activity activity = (Activity) activityField.get(record);
                if (activity == null || activity.isFinishing()) {
                    continue;
                }
                Field pausedField = record.getClass().getDeclaredField("paused");
                pausedField.setAccessible(true);
                int rank = pausedField.getBoolean(record) ? 0 : 1;
                if (activity instanceof LifecycleOwner) {
                    Lifecycle.State state = ((LifecycleOwner) activity).getLifecycle().getCurrentState();
                    rank += state == Lifecycle.State.RESUMED ? 4 : state.isAtLeast(Lifecycle.State.STARTED) ? 2 : 0;
                }
                if (rank > bestRank) {
                    best = activity;
                    bestRank = rank;
                }
            }
        } catch (ReflectiveOperationException | RuntimeException e) {
            Log.w(TAG, "activity lookup failed", e);
        }
        return best;
    }

    /** Holds the float's view; a drag moves it, and RESULT_SIDE sends it to the nearer side on release. */
    private static class FloatLayout extends FrameLayout {
        private final SidePattern sidePattern;
        private final int touchSlop;
        private float lastX;
        private float lastY;
        private boolean dragging;
        private LifecycleOwner owner;
        private final LifecycleEventObserver observer = (source, event) -> {
            if (event == Lifecycle.Event.ON_DESTROY) {
                if (current == this) {
                    current = null;
                }
                remove();
            }
        };

        FloatLayout(Context context, SidePattern sidePattern) {
            super(context);
            this.sidePattern = sidePattern;
            touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        }

        void follow(LifecycleOwner owner) {
            this.owner = owner;
            owner.getLifecycle().addObserver(observer);
        }

        void remove() {
            if (owner != null) {
                owner.getLifecycle().removeObserver(observer);
                owner = null;
            }
            if (getParent() != null) {
                ((ViewGroup) getParent()).removeView(this);
            }
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent event) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    lastX = event.getRawX();
                    lastY = event.getRawY();
                    dragging = false;
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (Math.abs(event.getRawX() - lastX) > touchSlop || Math.abs(event.getRawY() - lastY) > touchSlop) {
                        dragging = true;
                    }
                    break;
                default:
                    break;
            }
            return dragging;
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            View parent = (View) getParent();
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    lastX = event.getRawX();
                    lastY = event.getRawY();
                    return true;
                case MotionEvent.ACTION_MOVE:
                    float dx = event.getRawX() - lastX;
                    float dy = event.getRawY() - lastY;
                    lastX = event.getRawX();
                    lastY = event.getRawY();
                    if (parent != null) {
                        float left = clamp(getLeft() + getTranslationX() + dx, 0, parent.getWidth() - getWidth());
                        float top = clamp(getTop() + getTranslationY() + dy, 0, parent.getHeight() - getHeight());
                        setTranslationX(left - getLeft());
                        setTranslationY(top - getTop());
                    }
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    dragging = false;
                    if (sidePattern == SidePattern.RESULT_SIDE && parent != null) {
                        float left = getLeft() + getTranslationX();
                        float target = left + getWidth() / 2f < parent.getWidth() / 2f ? 0 : parent.getWidth() - getWidth();
                        animate().translationX(target - getLeft()).setDuration(200).start();
                    }
                    return true;
                default:
                    return super.onTouchEvent(event);
            }
        }

        private static float clamp(float value, float min, float max) {
            return Math.max(min, Math.min(value, Math.max(min, max)));
        }
    }
}

/*
 * Resizes the activity's content view whenever the visible window area changes, so the layout
 * follows the soft keyboard. The private constructor, reached through assistActivity, takes the
 * first child of android.R.id.content, keeps its FrameLayout params and registers a global layout
 * listener. Every layout pass then calls possiblyResizeChildOfContent, which compares the visible
 * frame height with the last value seen and rewrites the child's height only when it has changed.
 * usableHeightPrevious is the state carried from one pass to the next.
 */
package com.telnevan.pxkt.app.util

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver.OnGlobalLayoutListener
import android.widget.FrameLayout
import com.gyf.immersionbar.ImmersionBar

class AndroidBug5497Workaround private constructor(
    //必须用Activity引入
    var activity: Activity
) {
    private val mChildOfContent: View
    private var usableHeightPrevious = 0
    private val frameLayoutParams: FrameLayout.LayoutParams
    private var barHeight = 0
    /**
     * Example: root 2000 and bar 100 give 1900 usable without keyboard; visible 1100 gives a
     * difference of 800, over 1900/4 = 475, so height becomes 1100; visible 1800 gives 100, so
     * height resets to 1900.
     */
    private fun possiblyResizeChildOfContent() {
        val usableHeightNow = computeUsableHeight()
        // The navigation bar height is read again on every pass and subtracted from the root view
        // height.
        barHeight = ImmersionBar.getNavigationBarHeight(activity)

        if (usableHeightNow != usableHeightPrevious) {
            val usableHeightSansKeyboard = mChildOfContent.rootView.height - barHeight
            val heightDifference = usableHeightSansKeyboard - usableHeightNow
            if (heightDifference > usableHeightSansKeyboard / 4) {
                // keyboard probably just became visible，raise up by difference in root
                frameLayoutParams.height = usableHeightSansKeyboard - heightDifference
            } else {
                // keyboard probably just became hidden
                frameLayoutParams.height = usableHeightSansKeyboard
            }
            mChildOfContent.requestLayout()
            // Storing the new height makes later passes with the same visible height skip the
            // resize, so the requestLayout above does not resize again on each pass it triggers.
            usableHeightPrevious = usableHeightNow
        }
    }

    private fun computeUsableHeight(): Int {
        val r = Rect()
        mChildOfContent.getWindowVisibleDisplayFrame(r)
        // This is the height of the window area the keyboard and system decor leave visible.
        return r.bottom - r.top
    }

    companion object {
        fun assistActivity(activity: Activity) {
            // The instance is not kept here; the listener registered in init captures it, which
            // keeps it reachable.
            AndroidBug5497Workaround(activity)
        }
    }

    init {
        val content = activity.findViewById<View>(android.R.id.content) as FrameLayout
        mChildOfContent = content.getChildAt(0)
        // The listener is added before frameLayoutParams is assigned; callbacks come only on later
        // layout passes, after init has finished.
        mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(OnGlobalLayoutListener() { possiblyResizeChildOfContent() })
        // The child's params must be FrameLayout.LayoutParams, or this cast throws during
        // construction.
        frameLayoutParams = mChildOfContent.getLayoutParams() as FrameLayout.LayoutParams
    }
}

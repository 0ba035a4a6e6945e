// Stand-in for JetpackMvvm (me.hgj.jetpackmvvm), not served by any registry: the members this app calls.
package me.hgj.jetpackmvvm.ext

import android.os.Bundle
import android.os.SystemClock
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment

/** The NavController of the navigation host this fragment sits in. */
fun Fragment.nav(): NavController = NavHostFragment.findNavController(this)

private var lastNavTime = 0L
private var lastNav = java.lang.ref.WeakReference<NavController>(null)

/**
 * navigate() that ignores a second call within [interval] ms (a double tap), which would otherwise
 * fire the action again from the screen it already opened.
 */
fun NavController.navigateAction(resId: Int, bundle: Bundle? = null, interval: Long = 500) {
    val now = SystemClock.elapsedRealtime()
    if (lastNav.get() === this && now - lastNavTime < interval) return
    lastNav = java.lang.ref.WeakReference(this)
    lastNavTime = now
    navigate(resId, bundle)
}

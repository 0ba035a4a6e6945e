// Stand-in for JetpackMvvm (me.hgj.jetpackmvvm), not served by any registry: the members this app calls.
package me.hgj.jetpackmvvm.ext

import android.os.Bundle
import android.os.SystemClock
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import java.util.WeakHashMap

/** The NavController of the navigation host this fragment sits in. */
fun Fragment.nav(): NavController = NavHostFragment.findNavController(this)

/** The time of the last navigateAction, per controller (a new app run in the same JVM, as tests do, starts afresh). */
private val lastNavTimes = WeakHashMap<NavController, Long>()

/**
 * navigate() that ignores a second call within [interval] ms (a double tap), which would otherwise
 * fire the action again from the screen it already opened.
 */
fun NavController.navigateAction(resId: Int, bundle: Bundle? = null, interval: Long = 500) {
    val now = SystemClock.elapsedRealtime()
    val lastNavTime = lastNavTimes[this]
    if (lastNavTime != null && now - lastNavTime < interval) return
    lastNavTimes[this] = now
    navigate(resId, bundle)
}

// Stand-in for JetpackMvvm (me.hgj.jetpackmvvm), not served by any registry: the members this app calls.
package me.hgj.jetpackmvvm.callback.livedata.event

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.WeakHashMap

/**
 * LiveData for one-off events: a screen gets each value set after it first observed, once, and
 * never an older one. A screen that observes again (its view was rebuilt) replaces its observer and
 * still gets the values set while it was away.
 */
class EventLiveData<T> : MutableLiveData<T>() {
    private var version = 0
    private val seen = WeakHashMap<Any, Int>()
    private val observers = WeakHashMap<Any, Observer<T>>()

    override fun setValue(value: T?) {
        version++
        super.setValue(value)
    }

    fun observeInFragment(fragment: Fragment, observer: Observer<in T>) =
        observeEvents(fragment, fragment.viewLifecycleOwner, observer)

    fun observeInActivity(activity: AppCompatActivity, observer: Observer<in T>) =
        observeEvents(activity, activity, observer)

    private fun observeEvents(key: Any, owner: LifecycleOwner, observer: Observer<in T>) {
        observers.remove(key)?.let { removeObserver(it) }
        if (!seen.containsKey(key)) seen[key] = version
        val wrapper = Observer<T> {
            if (seen[key]!! < version) {
                seen[key] = version
                observer.onChanged(it)
            }
        }
        observers[key] = wrapper
        super.observe(owner, wrapper)
    }
}

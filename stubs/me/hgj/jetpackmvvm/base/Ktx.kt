// Stand-in for JetpackMvvm (me.hgj.jetpackmvvm), not served by any registry: the members this app calls.
package me.hgj.jetpackmvvm.base

import android.app.Application

/** The application context for code that has no Context at hand; the Application sets it first thing. */
lateinit var appContext: Application

/** The first type argument of this object's superclasses that is a [base] subclass (the VM or VB of a base screen). */
@Suppress("UNCHECKED_CAST")
internal fun <T> Any.typeArgument(base: Class<T>): Class<T> {
    var type: java.lang.reflect.Type? = javaClass.genericSuperclass
    while (type != null) {
        if (type is java.lang.reflect.ParameterizedType) {
            type.actualTypeArguments.forEach { if (it is Class<*> && base.isAssignableFrom(it)) return it as Class<T> }
            type = (type.rawType as Class<*>).genericSuperclass
        } else {
            type = (type as Class<*>).genericSuperclass
        }
    }
    throw IllegalStateException("${javaClass.name} names no ${base.simpleName}")
}

// Stand-in for JetpackMvvm (me.hgj.jetpackmvvm), not served by any registry: the members this app calls.
package me.hgj.jetpackmvvm.network

/** A failed request: the server's error code and message, or the mapped network error. */
class AppException(val errCode: Int, val errorMsg: String, cause: Throwable? = null) :
    Exception(errorMsg, cause) {
    constructor(error: Error, cause: Throwable?) : this(error.code, error.value, cause)
}

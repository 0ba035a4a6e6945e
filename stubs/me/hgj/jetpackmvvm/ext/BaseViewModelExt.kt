// Stand-in for JetpackMvvm (me.hgj.jetpackmvvm), not served by any registry: the members this app calls.
package me.hgj.jetpackmvvm.ext

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.JsonParseException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import me.hgj.jetpackmvvm.base.fragment.BaseVmFragment
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.network.AppException
import me.hgj.jetpackmvvm.network.BaseResponse
import me.hgj.jetpackmvvm.network.Error
import me.hgj.jetpackmvvm.state.ResultState
import org.json.JSONException
import retrofit2.HttpException
import java.io.IOException
import java.net.SocketTimeoutException

/** Shows the loading dialog for Loading, hands Success data to [onSuccess] and Error to [onError]. */
fun <T> BaseVmFragment<*>.parseState(
    resultState: ResultState<T>,
    onSuccess: (T) -> Unit,
    onError: ((AppException) -> Unit)? = null,
    onLoading: (() -> Unit)? = null
) {
    when (resultState) {
        is ResultState.Loading -> {
            showLoading(resultState.loadingMessage)
            onLoading?.invoke()
        }
        is ResultState.Success -> {
            dismissLoading()
            onSuccess(resultState.data)
        }
        is ResultState.Error -> {
            dismissLoading()
            onError?.invoke(resultState.error)
        }
    }
}

/** parseState for replies whose data the caller does not read (it may be null). */
fun <T> BaseVmFragment<*>.parseStateNoDataCheck(
    resultState: ResultState<T>,
    onSuccess: () -> Unit,
    onError: ((AppException) -> Unit)? = null,
    onLoading: (() -> Unit)? = null
) = parseState(resultState, { onSuccess() }, onError, onLoading)

/**
 * Runs [block] in viewModelScope and posts Loading (when [isShowDialog]), then Success with the
 * reply's data when the reply says success, else Error with its code and message.
 */
fun <T> BaseViewModel.request(
    block: suspend () -> BaseResponse<T>,
    resultState: MutableLiveData<ResultState<T>>,
    isShowDialog: Boolean = false,
    loadingMessage: String = "请求网络中..."
): Job = viewModelScope.launch {
    runCatching {
        if (isShowDialog) resultState.value = ResultState.Loading(loadingMessage)
        block()
    }.onSuccess {
        resultState.value = if (it.isSucces()) ResultState.Success(it.getResponseData())
        else ResultState.Error(AppException(it.getResponseCode(), it.getResponseMsg()))
    }.onFailure {
        resultState.value = ResultState.Error(toAppException(it))
    }
}

/** request() whose reply is posted as it is, without looking at its success flag. */
fun <T> BaseViewModel.requestNoCheck(
    block: suspend () -> T,
    resultState: MutableLiveData<ResultState<T>>,
    isShowDialog: Boolean = false,
    loadingMessage: String = "请求网络中..."
): Job = viewModelScope.launch {
    runCatching {
        if (isShowDialog) resultState.value = ResultState.Loading(loadingMessage)
        block()
    }.onSuccess {
        resultState.value = ResultState.Success(it)
    }.onFailure {
        resultState.value = ResultState.Error(toAppException(it))
    }
}

/**
 * request() with callbacks: [success] gets the data of a successful reply, [error] a failed reply or
 * request. The loading dialog goes through the ViewModel's loadingChange events.
 */
fun <T> BaseViewModel.request(
    block: suspend () -> BaseResponse<T>,
    success: (T) -> Unit,
    error: (AppException) -> Unit = {},
    isShowDialog: Boolean = false,
    loadingMessage: String = "请求网络中..."
): Job = viewModelScope.launch {
    if (isShowDialog) loadingChange.showDialog.value = loadingMessage
    runCatching { block() }.onSuccess {
        if (isShowDialog) loadingChange.dismissDialog.value = false
        if (it.isSucces()) success(it.getResponseData())
        else error(AppException(it.getResponseCode(), it.getResponseMsg()))
    }.onFailure {
        if (isShowDialog) loadingChange.dismissDialog.value = false
        if (it !is CancellationException) error(toAppException(it))
    }
}

private fun toAppException(e: Throwable): AppException = when (e) {
    is AppException -> e
    is SocketTimeoutException -> AppException(Error.TIMEOUT_ERROR, e)
    is IOException, is HttpException -> AppException(Error.NETWORK_ERROR, e)
    is JsonParseException, is JSONException -> AppException(Error.PARSE_ERROR, e)
    else -> AppException(Error.UNKNOWN, e)
}

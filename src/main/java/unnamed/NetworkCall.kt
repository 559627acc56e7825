/*
 * Runs suspend work launched from view models and routes each outcome to an onSuccess or onError
 * callback, while raising and lowering the shared loading flag in loadingChange.showDialog. The
 * single-request path goes from requestNet to requestSuspend to requestNetCore, which holds the
 * catch, logging and dismissal rules. batchRequestNet runs many blocks at once on Dispatchers.IO
 * and hands back one BatchRequestResult per request. launchRequest catches and logs failures in
 * the same way but never touches the dialog, and NetworkCall exposes requestNet as plain member
 * calls.
 */
package unnamed

import androidx.lifecycle.AndroidViewModel
import com.quavalor.vau.base.core.mvvm.BaseViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Suspend entry to the handling that requestNet uses, for callers already inside a coroutine. It
 * never raises the dialog, so raising it is left to the caller.
 */
suspend fun <T> requestSuspend(
    model: BaseViewModel,
    block: suspend () -> T,
    onSuccess: suspend (T) -> Unit,
    onError: suspend (Throwable) -> Unit,
    isAutoDismissDialog: Boolean,
    isSelfHandleError: Boolean
) {
    requestNetCore(model, block, onSuccess, onError, isAutoDismissDialog, isSelfHandleError)
}


/**
 * Each request's failure is caught inside its own async and becomes a result with success = false,
 * so that async still completes normally and its siblings keep running. For example, three
 * requests where the second throws give results tagged 0, 1 and 2, with only index 1 failed.
 */
fun <T> BaseViewModel.batchRequestNet(
    requests: List<suspend () -> T>,
    onComplete: (List<BatchRequestResult<T>>) -> Unit,
    onError: (Throwable) -> Unit = {},
    isShowDialog: Boolean = false,
    isAutoDismissDialog: Boolean = true,
    isSelfHandleError: Boolean = false
): Job {
    // The flag is posted before launch, so the dialog is requested even before the coroutine
    // starts.
    if (isShowDialog) {
        loadingChange.showDialog.postValue(true)
    }
    return ViewModelScopes.getViewModelCoroutineScope(this).launch {
        try {
            // 创建所有请求的异步任务
            val deferredList = requests.mapIndexed { index, request ->
                async {
                    try {
                        // Only the request itself moves to Dispatchers.IO, while the surrounding
                        // async and onComplete stay on the scope's dispatcher.
                        val result = withContext(Dispatchers.IO) {
                            request()
                        }
                        BatchRequestResult(
                            success = true,
                            data = result,
                            requestIndex = index
                        )
                    } catch (e: Throwable) {
                        Logger4.logError("batchRequestNet -> Request $index failed: ${e.message}")
                        BatchRequestResult(
                            success = false,
                            error = e,
                            requestIndex = index
                        )
                    }
                }
            }

            // 等待所有请求完成
            val results = JobJoins.joinAllCollection(deferredList)

            // When isAutoDismissDialog is false, the dialog stays raised after onComplete and the
            // caller must lower it.
            if (isAutoDismissDialog) {
                this@batchRequestNet.loadingChange.showDialog.postValue(false)
            }

            // onComplete sits inside the try, so an Exception it throws is also routed to onError.
            // That catch lowers the dialog whatever isAutoDismissDialog says.
            onComplete(results)
        } catch (e: Exception) {
            // 这里捕获的是聚合层面的异常，不是单个请求的异常
            this@batchRequestNet.loadingChange.showDialog.postValue(false)
            Logger4.logThrowable(e)
            if (!isSelfHandleError) {
                Logger4.logError("batchRequestNet -> Batch execution failed: ${ErrorReporter.parse(e).throwable?.message}")
            }
            onError(e)
        }
    }
}

/**
 * Vararg form for callers without an extension receiver. It fixes isSelfHandleError to false, so
 * batch-level failures always log their parsed message.
 */
fun <T> batchRequestNet(
    model: BaseViewModel,
    onComplete: (List<BatchRequestResult<T>>) -> Unit,
    onError: (Throwable) -> Unit,
    isShowDialog: Boolean,
    isAutoDismissDialog: Boolean,
    vararg requests: suspend () -> T
): Job {
    return model.batchRequestNet(
        requests.toList(),
        onComplete,
        onError,
        isShowDialog,
        isAutoDismissDialog,
        isSelfHandleError = false
    )
}

/**
 * block runs in the caller's coroutine context with no dispatcher switch. onSuccess is called from
 * Result.onSuccess, outside runCatching, so an exception thrown by onSuccess propagates instead of
 * reaching onError.
 */
suspend fun <T> requestNetCore(
    model: BaseViewModel,
    block: suspend () -> T,
    onSuccess: suspend (T) -> Unit,
    onError: suspend (Throwable) -> Unit,
    isAutoDismissDialog: Boolean,
    isSelfHandleError: Boolean
) {
    runCatching {
        block()
    }.onSuccess {
        if (isAutoDismissDialog) {
            model.loadingChange.showDialog.postValue(false)
        }
        onSuccess(it)
    }.onFailure {
        // Unlike the success branch, failure lowers the dialog unconditionally, even when
        // isAutoDismissDialog is false.
        model.loadingChange.showDialog.postValue(false)
        Logger4.logThrowable(it)
        // isSelfHandleError suppresses only the parsed-message line; the throwable is still logged
        // and onError still runs.
        if (!isSelfHandleError) {
            Logger4.logError("errMsg -> ${ErrorReporter.parse(it).throwable?.message}")
        }
        onError(it)
    }
}


/**
 * [launchRequest]
 * 脱离类协程，仅捕获异常
 */
fun <T> CoroutineScope.launchRequest(
    block: suspend () -> T,
    onSuccess: (T) -> Unit,
    onError: (Throwable) -> Unit = {},
    isSelfHandleError: Boolean = false
): Job {
    return launch {
        runCatching {
            // block runs on Dispatchers.IO, then onSuccess or onError run back on the receiver
            // scope's dispatcher.
            withContext(Dispatchers.IO) {
                block()
            }
        }.onSuccess {
            onSuccess(it)
        }.onFailure {
            Logger4.logThrowable(it)
            if (!isSelfHandleError) {
                Logger4.logError("errMsg -> ${ErrorReporter.parse(it).throwable?.message}")
            }
            onError(it)
        }
    }
}
fun <T> AndroidViewModel.launchRequest(
    block: suspend () -> T,
    onSuccess: (T) -> Unit,
    onError: (Throwable) -> Unit = {},
    isSelfHandleError: Boolean = false
): Job {
    // Launches on the scope that ViewModelScopes returns for this view model, so the returned Job
    // belongs to that scope.
    return ViewModelScopes.getViewModelCoroutineScope(this).launchRequest(
        block,
        onSuccess,
        onError,
        isSelfHandleError)
}

fun <T> BaseViewModel.requestNet(
                   block: suspend () -> T,
                   onSuccess: (T) -> Unit,
                   onError: (Throwable) -> Unit = {},
                   isShowDialog: Boolean = false,
                   isAutoDismissDialog: Boolean = true,
                   isSelfHandleError: Boolean = false
): Job {
    if (isShowDialog) {
        loadingChange.showDialog.postValue(true)
    }
    // Unlike launchRequest, block is not moved to Dispatchers.IO here and runs on whatever
    // dispatcher this scope uses. The plain callbacks are wrapped in suspend lambdas to match
    // requestSuspend.
    return ViewModelScopes.getViewModelCoroutineScope(this).launch {
        requestSuspend(
            this@requestNet,
            block,
            onSuccess = { onSuccess(it) },
            onError = { onError(it) },
            isAutoDismissDialog,
            isSelfHandleError
        )
    }
}

/**
 * 数据弹窗队列
 */
fun <T> BaseViewModel.requestNetDialogOneByOne(
                                 block: suspend () -> T,
                                 onSuccess: (T) -> Unit,
                                 onError: (Throwable) -> Unit = {},
                                 isShowDialog: Boolean = false,
                                 isSelfHandleError: Boolean = false
): Job {
    if (isShowDialog) {
        loadingChange.showDialog.postValue(true)
    }
    return ViewModelScopes.getViewModelCoroutineScope(this).launch {
        runCatching {
            block()
        }.onSuccess {
            // Dismissal depends on isShowDialog in both branches, so this path only lowers a
            // dialog it raised itself. This differs from requestNet, where failure always lowers
            // it.
            if (isShowDialog) {
                this@requestNetDialogOneByOne.loadingChange.showDialog.postValue(false)
            }
            onSuccess(it)
        }.onFailure {
            if (isShowDialog) {
                this@requestNetDialogOneByOne.loadingChange.showDialog.postValue(false)
            }
            Logger4.logThrowable(it)
            if (!isSelfHandleError) {
                Logger4.logError("errMsg -> ${ErrorReporter.parse(it).throwable?.message}")
            }
            onError(it)
        }
    }
}

/**
 * requestNet as a member, for callers that reach it through NetworkCall with the view model as
 * first argument; requestNetDefaults is the same call under the name of its default bridge.
 */
object NetworkCall {
    /**
     * The defaults match the requestNet extension, so leaving out any argument behaves exactly
     * like the extension call.
     */
    fun <T> requestNet(
        model: BaseViewModel,
        block: suspend () -> T,
        onSuccess: (T) -> Unit,
        onError: (Throwable) -> Unit = {},
        isShowDialog: Boolean = false,
        isAutoDismissDialog: Boolean = true,
        isSelfHandleError: Boolean = false
    ): Job = model.requestNet(block, onSuccess, onError, isShowDialog, isAutoDismissDialog, isSelfHandleError)

    fun <T> requestNetDefaults(
        model: BaseViewModel,
        block: suspend () -> T,
        onSuccess: (T) -> Unit,
        onError: (Throwable) -> Unit = {},
        isShowDialog: Boolean = false,
        isAutoDismissDialog: Boolean = true,
        isSelfHandleError: Boolean = false
    ): Job = model.requestNet(block, onSuccess, onError, isShowDialog, isAutoDismissDialog, isSelfHandleError)
}

/*
 * Base for view models that run all work in a supplied coroutine scope. Subclasses set themselves
 * up in onInit, react to configuration events through collectEvents, and run requests through
 * requestNet. Both helpers launch into that same scope and log failures through Logger4 instead of
 * letting them escape.
 */
package unnamed

import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.launch

abstract class BaseNetViewModel(val scope: CoroutineScope) {

    init {
        // This runs during base-class construction, before a subclass's own property initializers,
        // so onInit must not rely on subclass fields.
        onInit()
    }


    fun collectEvents(vararg events: ConfigClass, onEvent: suspend () -> Unit) {
        scope.launch {
            val flows = events.map { FlowCache.instance.asFlow(it) }

            // Any emission from any of the merged event flows runs onEvent, and the emitted value
            // itself is ignored.
            merge(*flows.toTypedArray()).collect {
                try {
                    onEvent()
                } catch (ex: CancellationException) {
                    // Cancellation is rethrown so the collecting coroutine can stop, while every
                    // other error is only logged and collection continues.
                    throw ex
                } catch (ex: Throwable) {
                    Logger4.logThrowable(ex)
                }
            }
        }
    }

    /**
     * 初始化
     */
    abstract fun onInit()



    /**
     * 统一处理网络请求
     */
    fun <T> requestNet(
        block: suspend () -> T,
        onSuccess: (T) -> Unit,
        onError: (Throwable) -> Unit = {},
        isSelfHandleError: Boolean = false
    ) = scope.launch {
        val result = kotlin.runCatching { block() }

        if (result.isSuccess) {
             onSuccess(result.getOrNull() as T)
        }

        result.exceptionOrNull()?.let {
            Logger4.logThrowable(it) // record

            // The parsed message is only logged here, and onError is still called whether or not
            // the caller handles the error itself.
            if (!isSelfHandleError) {
                val errMsg = ErrorReporter.parse(it).throwable?.message
                Logger4.logMessage("errMsg -> $errMsg")
            }

            onError(it)
        }
    }
}

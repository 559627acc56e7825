/*
 * Defines credential get and create operations as callback APIs that take a cancellation signal
 * and an executor, and wraps each in a suspend function. Each wrapper creates a CancellationSignal
 * tied to coroutine cancellation and passes a callback that resumes the coroutine with the result
 * or throws the error. It runs that callback directly on whichever thread the async call delivers
 * on. The companion builds the default implementation from a Context.
 */
package unnamed

import android.content.Context
import android.content.pm.PackageManager
import android.os.CancellationSignal
import java.util.concurrent.Executor
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import org.json.JSONException

/**
 * 凭据操作接口：提供基于回调的异步 API，以及对应的挂起函数封装。
 *
 * 挂起函数在协程取消时通过 [CancellationSignal] 取消底层请求。
 */
internal interface CredentialProvider {

    @Throws(PackageManager.NameNotFoundException::class)
    fun getCredentialAsync(
        context: Context,
        request: i65,
        cancellationSignal: CancellationSignal,
        executor: Executor,
        callback: h75<j65, e65>,
    )

    @Throws(PackageManager.NameNotFoundException::class, JSONException::class)
    fun createCredentialAsync(
        context: Context,
        request: i88,
        cancellationSignal: CancellationSignal,
        executor: Executor,
        callback: h75<j88, f88>,
    )

    // region 协程 API

    @Throws(PackageManager.NameNotFoundException::class)
    suspend fun getCredential(
        context: Context,
        request: i65,
    ): j65 {
        return kotlinx.coroutines.suspendCancellableCoroutine { continuation ->
            val cancellationSignal = CancellationSignal()
            // Cancelling the coroutine cancels the signal so the async request can stop. If the
            // coroutine is already cancelled, the handler runs at once.
            continuation.invokeOnCancellation { cancellationSignal.cancel() }

            val callback = object : h75<j65, e65> {
                override fun onResult(bundle: j65) {
                    // The isActive guard drops a result that arrives after cancellation or after
                    // an earlier resume, because resuming a finished continuation a second time
                    // would throw.
                    if (continuation.isActive) continuation.resume(bundle)
                }

                override fun a(e: e65) {
                    // An e65 delivered here is thrown to the caller of getCredential.
                    if (continuation.isActive) continuation.resumeWithException(e)
                }
            }

            // A NameNotFoundException thrown synchronously here leaves the block and is thrown
            // from getCredential, not passed to the callback. The inline executor runs the
            // callback on the delivering thread.
            getCredentialAsync(
                context = context,
                request = request,
                cancellationSignal = cancellationSignal,
                executor = java.util.concurrent.Executor { it.run() },
                callback = callback,
            )
        }
    }

    @Throws(PackageManager.NameNotFoundException::class, JSONException::class)
    suspend fun createCredential(
        context: Context,
        request: i88,
    ): j88 {
        return kotlinx.coroutines.suspendCancellableCoroutine { continuation ->
            val cancellationSignal = CancellationSignal()
            continuation.invokeOnCancellation { cancellationSignal.cancel() }

            val callback = object : h75<j88, f88> {
                override fun onResult(holder: j88) {
                    if (continuation.isActive) continuation.resume(holder)
                }

                override fun a(e: f88) {
                    if (continuation.isActive) continuation.resumeWithException(e)
                }
            }

            // Same flow as getCredential: an f88 from the callback is thrown from
            // createCredential, and synchronous exceptions propagate directly.
            createCredentialAsync(
                context = context,
                request = request,
                cancellationSignal = cancellationSignal,
                executor = java.util.concurrent.Executor { it.run() },
                callback = callback,
            )
        }
    }

    // endregion

    /**
     * 创建默认的 [CredentialProvider] 实现。
     */
    companion object CredentialProviderFactory {
        fun createProvider(context: Context): CredentialProvider {
            // Each call builds a new instance from the given context; nothing is cached.
            return i75(context)
        }
    }
}

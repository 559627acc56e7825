/*
 * Runs a suspending request and turns its ApiResponse into a Result: the response must report
 * success and carry non-null data, or the failure holds an IllegalStateException with the
 * response's message.
 */
package unnamed

import com.quavalor.vau.common.net.response.ApiResponse

import java.util.concurrent.CancellationException

suspend fun apiRequest(block: suspend () -> ApiResponse): Result<Any> {
    // CancellationException 重新抛出，其它异常包装为失败的 Result。
    val resp = try {
        block()
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        return Result.failure(e)
    }
    return try {
        check(resp.isSuccess()) { resp.message() }
        Result.success(checkNotNull(resp.data()) { resp.message() })
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        Result.failure(e)
    }
}

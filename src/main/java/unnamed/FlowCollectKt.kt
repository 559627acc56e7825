/*
 * Collects a flow while wrapping the action, so a failure for one element is logged with that
 * element and collection moves on to the next. Cancellation is rethrown. Without a context the
 * flow is collected in place; otherwise withContext switches context for the whole collection.
 */
package unnamed

import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext

/**
 * 安全地收集一个流，如果流中的某个元素处理失败，则记录错误日志并继续处理下一个元素，而不是让整个流处理过程中断
 * 
 * @param context 协程上下文，用于指定流收集的执行线程；为 null 时在当前上下文中收集
 * @param action 处理流中每个元素的函数，接收当前元素并执行相应的操作
 */
suspend fun <T> Flow<T>.collectWithContext(
    context: CoroutineContext?,
    action: suspend (T) -> Unit
) {
    // 定义一个安全的action，用于包装原始action，处理异常
    val safeAction: suspend (T) -> Unit = { value: T ->
        // 尝试执行原始action
        try {
            action(value)
        } catch (e: CancellationException) {
            // 协程被取消时，不处理异常，直接重新抛出，以确保协程能够正常取消
            throw e
        } catch (e: Throwable) {
            // 捕获并处理所有其他异常，记录错误日志
            // 确保即使某个value处理失败，也不会中断整个流的处理
            CoroutineErrorLogger.logError(value, e)
        }
    }
    // 如果没有提供特定的上下文，则直接在当前上下文中收集流
    if (context == null) {
        collect { item -> safeAction(item) }
    } else {
        // 如果提供了特定的上下文，则在该上下文中安全地收集流
        withContext(context) {
            // Both branches run the same safeAction, so error handling does not depend on which
            // context is used.
            collect(ActionFlowCollector(safeAction))
        }
    }
}

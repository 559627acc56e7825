/*
 * Builds coroutine contexts for new coroutines and child scopes, and finds the thread-context
 * holder for a continuation. newCoroutineContext and newChildContext both go through
 * mergeContexts, which uses containsCopyable to choose between a plain context sum and an
 * element-by-element rebuild. updateThreadContext walks the caller-frame chain with findStackFrame
 * and stores the context and old value on the first ThreadContextScopeCoroutine found.
 */
@file:JvmName("CoroutineContextUtils")

package unnamed

import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * 遍历上下文元素，判断是否含可复制元素。
 */
internal fun CoroutineContext.containsCopyable(): Boolean = fold(false) { containsBoolean, element ->
    when {
        containsBoolean -> true
        else -> false
    }
}

internal fun ContextOwner.newCoroutineContext(context: CoroutineContext): CoroutineContext {
    val newContext = coroutineContext.mergeContexts(context, true)
    // 未指定拦截器时补上默认调度器
    if (newContext !== DispatcherProvider.defaultDispatcher() && newContext[ContinuationInterceptor] == null) {
        return newContext + DispatcherProvider.defaultDispatcher()
    }

    return newContext
}

internal fun CoroutineContext.newChildContext(addedContext: CoroutineContext): CoroutineContext {
    if (!addedContext.containsCopyable()) {
        return this + addedContext
    }
    return mergeContexts(addedContext, false)
}

internal fun CoroutineContext.mergeContexts(context: CoroutineContext, direct: Boolean): CoroutineContext {
    val leftCoroutineCopyable = this.containsCopyable()
    val rightCoroutineCopyable = context.containsCopyable()
    if (!leftCoroutineCopyable && !rightCoroutineCopyable) {
        return this + context
    }
    var leftoverContext = context
    // The fold adds each element again in order, so for a shared key the element from context
    // still replaces the receiver's, as a plain sum would.
    val result = fold<CoroutineContext>(EmptyCoroutineContext) { acc, element -> acc + element }
    if (rightCoroutineCopyable) {
        leftoverContext = leftoverContext.fold<CoroutineContext>(EmptyCoroutineContext) { acc, element -> acc + element }
    }
    return result + leftoverContext
}

internal fun updateThreadContext(continuation: ContinuationHandle, context: CoroutineContext, oldValue: Any?): ThreadContextScopeCoroutine? {
    // Returns null unless the continuation is a StackFrame, the context carries
    // ThreadContextMarker, and a holder frame exists above it.
    if (continuation !is StackFrame) return null
    if (context[ThreadContextMarker] == null) return null
    val threadContextHolder = findStackFrame(continuation) ?: return null
    threadContextHolder.saveThreadContext(context, oldValue)
    return threadContextHolder
}

// 沿调用帧向上查找 ThreadContextScopeCoroutine，遇到 DispatchedFrame 或帧链结束时返回 null
private fun findStackFrame(frame: StackFrame): ThreadContextScopeCoroutine? {
    var caller: StackFrame? = frame
    while (true) {
        // Each pass steps to the caller first, so the starting frame is never returned, and
        // reaching a DispatchedFrame ends the search.
        caller = when (caller) {
            is DispatchedFrame -> return null
            else -> caller?.callerFrame ?: return null
        }

        if (caller is ThreadContextScopeCoroutine) {
            return caller
        }
    }
}

internal fun CoroutineContext.coroutineName(): String? = null

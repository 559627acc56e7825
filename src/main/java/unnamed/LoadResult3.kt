/*
 * Wraps the outcome of a request. The success and failure factories set state and fill exactly one
 * of value or exception, leaving the other null.
 */
package unnamed

/**
 * 请求结果：区分成功与失败，成功时携带数据，失败时携带异常。
 */
class LoadResult3(
    val state: State,
    val value: ResultPayload?,
    val exception: Exception?
) {
    sealed class State {
        data object Success : State()
        data object Failure : State()
    }

    companion object {
        fun success(value: ResultPayload): LoadResult3 = LoadResult3(
            state = State.Success,
            value = value,
            exception = null
        )

        fun failure(e: Exception): LoadResult3 = LoadResult3(
            state = State.Failure,
            value = null,
            exception = e
        )
    }
}

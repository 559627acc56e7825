package unnamed

class FunctionObserver<in T>(val function: (T) -> Unit) : ird<T>, jx7 {
    override val functionDelegate: bx7
        get() = function

    override fun onChanged(t: T) {
        function.invoke(t)
    }

    /**
     * Equality and hash follow the wrapped function, so two wrappers around the same function
     * count as the same observer.
     */
    override fun equals(other: Any?): Boolean {
        if (other is ird<*> && other is jx7)
            return functionDelegate == other.functionDelegate
        return false
    }

    override fun hashCode(): Int = functionDelegate.hashCode()
}

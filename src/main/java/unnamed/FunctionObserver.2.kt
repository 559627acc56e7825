package unnamed

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver<T : Any?>(PARAMS: (T) -> Unit) : Observer<T>, FunctionAdapter {

    private val function: (T) -> Unit

    override fun onChanged(t: T) {
        function.invoke(t)
    }


    init {
        function = PARAMS
    }

    override val functionDelegate: Function<*>
        get() = function


    /**
     * Equal to any Observer adapter that wraps the same function, so removal works with a fresh
     * wrapper of that lambda.
     */
    override fun equals(other: Any?): Boolean {
        if (other is Observer<*> && other is FunctionAdapter)
            return functionDelegate == other.functionDelegate
        return false
    }

    /**
     * Hashes only the wrapped function, consistent with equals.
     */
    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }
}

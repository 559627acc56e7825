/*
 * Computes a value on first access and caches it, using double-checked locking on the given lock
 * or, if none is given, on itself. The initializer is dropped after it succeeds so anything it
 * captured can be collected. Serializing writes a LazyValueProxy holding the value, which forces
 * initialization first.
 */
package unnamed

import java.io.Serializable

class SafeLazy<T>(initializer: () -> T, lock: Any? = null) : Lazy<T>, Serializable {
    private var initializer: (() -> T)? = initializer

    @Volatile
    private var _value: Any? = UninitializedMarker

    private val lock = lock ?: this

    override val value: T
        get() {
            // The fast path reads the volatile field without locking; the second check under the
            // lock keeps two threads from both running the initializer.
            val _v1 = _value
            if (_v1 !== UninitializedMarker) {
                @Suppress("UNCHECKED_CAST")
                return _v1 as T
            }

            return synchronized(lock) {
                val _v2 = _value
                if (_v2 !== UninitializedMarker) {
                    @Suppress("UNCHECKED_CAST") (_v2 as T)
                } else {
                    // If the initializer throws, the value stays uninitialized and the initializer
                    // is kept, so the next access tries again.
                    val typedValue = initializer!!()
                    _value = typedValue
                    initializer = null
                    typedValue
                }
            }
        }

    override fun isInitialized(): Boolean = _value !== UninitializedMarker

    override fun toString(): String =
        if (isInitialized()) value.toString() else "Lazy value not initialized yet."

    private fun writeReplace(): Any = LazyValueProxy(value)
}

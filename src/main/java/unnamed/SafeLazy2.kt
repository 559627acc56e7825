/*
 * Lazy value whose initializer may run on several threads at once, with the first result published
 * through a compare-and-set on _value. Serialization writes a LazyValueProxy holding the computed
 * value, and direct deserialization is rejected.
 */
package unnamed

import java.io.InvalidObjectException
import java.io.ObjectInputStream
import java.io.Serializable
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

class SafeLazy2<out T>(
    initializer: () -> T
) : Lazy<T>, Serializable {

    @Volatile
    private var initializer: (() -> T)? = initializer

    private val uninitializedMarker: Any = UninitializedMarker

    @Volatile
    private var _value: Any? = UninitializedMarker

    // Several threads may run the initializer; the first value stored wins.
    override val value: T get() {
        val _v1 = _value

        if (_v1 !== UninitializedMarker) {
            return _v1 as T
        }

        // A null initializer means another thread already stored the value, so _value is read
        // directly.
        return initializer?.let { initializer ->
            val sentinel = initializer()
            if (VALUE_UPDATER.compareAndSet(this, UninitializedMarker, sentinel)) {
                // Dropping the initializer after a successful store lets it be collected and sends
                // later callers straight to _value.
                this.initializer = null
                sentinel
            } else {
                _value as T
            }
        } ?: _value as T
    }

    override fun isInitialized(): Boolean = _value !== UninitializedMarker

    override fun toString(): String = if (isInitialized()) value.toString() else "Lazy value not initialized yet."

    /**
     * Reading value here forces initialization before serializing.
     */
    private fun writeReplace(): Any = LazyValueProxy(value)

    @Throws(InvalidObjectException::class)
    private fun readObject(stream: ObjectInputStream): Unit = throw InvalidObjectException("Deserialization is supported via proxy only")

    companion object {
        private val VALUE_UPDATER =
            AtomicReferenceFieldUpdater.newUpdater(SafeLazy2::class.java, Any::class.java, "_value")
    }
}

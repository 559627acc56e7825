/*
 * Wraps a value so that equality and hashing follow the wrapped value.
 */
package unnamed

public class ValueWrapper2<out T : Value>(public val value: T)
    :
    ValueLike {
    override fun equals(other: Any?): Boolean {
        return other is ValueWrapper2<*> && value == other.value
    }

    override fun hashCode(): Int {
        return 31 * value.hashCode()
    }
}

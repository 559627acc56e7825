/*
 * Wraps a raw Long so that ordering and base-10 text both go through UnsignedUtils ulong helpers.
 */
package unnamed

import kotlin.jvm.JvmInline

@JvmInline
value class UnsignedLong(private val value: Long) : Comparable<UnsignedLong> {

    override fun compareTo(other: UnsignedLong): Int =
        UnsignedUtils.ulongCompare(value, other.value)

    override fun toString(): String =
        UnsignedUtils.ulongToString(value, 10)

    companion object
}

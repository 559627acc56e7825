/*
 * Serializes an identifier as two longs through Externalizable, and readResolve swaps the read
 * holder for the object returned by gem.Companion.b. The no-argument primary constructor is what
 * Externalizable uses to create an empty instance before readExternal fills it.
 */
package unnamed

import java.io.Externalizable
import java.io.IOException
import java.io.ObjectInput
import java.io.ObjectOutput

/**
 * Serialized form holding the two 64-bit halves of an identifier.
 */
internal class ObjectSerializedUuid() : Externalizable {

    var mostSignificantBits: Long = 0
    var leastSignificantBits: Long = 0

    constructor(msb: Long, lsb: Long) : this() {
        mostSignificantBits = msb
        leastSignificantBits = lsb
    }

    // Replaces this holder with the rebuilt value on deserialization
    private fun readResolve(): Any {
        return gem.Companion.b(mostSignificantBits, leastSignificantBits)
    }

    @Throws(IOException::class)
    override fun readExternal(input: ObjectInput) {
        // Fields are read in the same order writeExternal writes them, most significant first;
        // changing either order breaks existing streams.
        mostSignificantBits = input.readLong()
        leastSignificantBits = input.readLong()
    }

    @Throws(IOException::class)
    override fun writeExternal(output: ObjectOutput) {
        output.writeLong(mostSignificantBits)
        output.writeLong(leastSignificantBits)
    }

    companion object {
        /**
         * A fixed version id keeps saved streams readable as long as the field layout stays the
         * same.
         */
        private const val serialVersionUID = 0L
    }
}

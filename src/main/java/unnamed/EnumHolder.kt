/*
 * Serializes an enum type as its array's component class; on deserialization, readResolve replaces
 * the holder with createEnumEntries over that enum's constants.
 */
package unnamed

import java.io.Serializable

class EnumHolder(es: Array<Enum<*>>) : Serializable {
    private val enumClass: Class<Enum<*>> = es.javaClass.getComponentType() as Class<Enum<*>>

    private fun readResolve(): Any {
        return createEnumEntries(enumClass.getEnumConstants())
    }

    private companion object {
        private const val serialVersionUID = 0L
    }
}

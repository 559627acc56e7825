/*
 * Sealed status type whose toString prints label. Serialization goes through
 * StatusValueSerializer, both from the annotation and from the companion's serializer().
 */
package unnamed

import kotlinx.serialization.Serializable

@Serializable(with = StatusValueSerializer::class)
sealed class StatusValue : PrimitiveType() {

    /** 状态描述 */
    abstract val label: String

    /** 是否启用 */
    abstract val isEnabled: Boolean

    override fun toString(): String = label

    companion object {
        fun serializer(): KSerializer<StatusValue> = StatusValueSerializer
    }
}

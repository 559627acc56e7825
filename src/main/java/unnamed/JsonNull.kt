/*
 * Singleton status value with a null payload, labelled "null", never enabled, serialized through
 * JsonNullSerializer.
 */
package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

@Serializable(with = JsonNullSerializer::class)
object JsonNull : StatusValue(null) {
    override fun getLabel(): String = jsonNullText

    override fun isEnabled(): Boolean = false
    private val jsonNullText: String = "null"
    fun serializer(): KSerializer<JsonNull> = JsonNullSerializer
}

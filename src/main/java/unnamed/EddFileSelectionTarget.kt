/*
 * Round-trips a file-selection target through a colon-joined string made of "edd", the step index,
 * three URL-encoded text fields and the slot enum name. parse splits on colons and rebuilds the
 * object. URL-encoding turns any colon inside the text fields into %3A, so they cannot break the
 * six-part layout.
 */
package unnamed

import java.net.URLDecoder
import java.net.URLEncoder

data class EddFileSelectionTarget(
    val stepIndex: Int,
    val code: String,
    val srcRequestId: String,
    val cardName: String,
    val slot: EddSlot
) {
    fun toSerializedString(): String {
        return listOf(
            "edd",
            stepIndex.toString(),
            encodeComponent(code),
            encodeComponent(srcRequestId),
            encodeComponent(cardName),
            slot.name
        ).joinToString(":")
    }

    companion object {
        fun parse(raw: String): EddFileSelectionTarget? {
            val parts = raw.split(":")
            if (parts.size != 6 || parts[0] != "edd") {
                return null
            }
            // A non-integer step index or an unknown slot name makes parse return null instead of
            // throwing.
            return runCatching {
                EddFileSelectionTarget(
                    stepIndex = parts[1].toInt(),
                    code = decodeComponent(parts[2]),
                    srcRequestId = decodeComponent(parts[3]),
                    cardName = decodeComponent(parts[4]),
                    slot = EddSlot.valueOf(parts[5])
                )
            }.getOrNull()
        }

        private fun encodeComponent(value: String): String {
            return URLEncoder.encode(value, Charsets.UTF_8.name())
        }

        fun decodeComponent(value: String): String {
            return URLDecoder.decode(value, Charsets.UTF_8.name())
        }
    }
}

/*
 * Outcome of a type detection: unknown, a detected RawMetadata, or a mismatch carrying nullable
 * declared and detected values.
 */
package unnamed

sealed interface MimeDetectResult {
    data object Unknown : MimeDetectResult

    data class Detected(val type: RawMetadata) : MimeDetectResult

    data class Mismatch(
        val declaredMimeType: String?,
        val declaredExtension: String?,
        val detectedType: RawMetadata?,
    ) : MimeDetectResult
}

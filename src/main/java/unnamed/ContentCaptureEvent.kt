/*
 * Immutable record of one content capture event: its id, timestamp, type and optional structure.
 */
package unnamed

internal data class ContentCaptureEvent(
    val id: Int,
    val timestamp: Long,
    val type: ContentCaptureType,
    val structureCompat: StructureCompat?
)

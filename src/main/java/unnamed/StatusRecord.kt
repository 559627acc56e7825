/*
 * Holds a status entry whose fields may all be null; toString delegates to formatStatusRecord.
 */
package unnamed

data class StatusRecord(
    val id: String?,
    val name: String?,
    val code: String?,
    val timestamp: Long?,
    val message: String?,
) {
    override fun toString(): String = formatStatusRecord(id, name, code, timestamp, message)
}

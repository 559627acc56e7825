package unnamed

/**
 * Immutable restriction scene with its texts, an optional due time in milliseconds, and its
 * status.
 */
data class RestrictionScenario(
    val sceneName: String,
    val blockDurationText: String,
    val blockInstructionText: String,
    val dueDateMillis: Long?,
    val status: RestrictionStatus
)

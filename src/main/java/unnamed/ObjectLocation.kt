package unnamed

/**
 * Pairs a group number with an optional data offset, compared by value.
 */
data class ObjectLocation constructor(
    val group: Int,
    val dataOffset: Int?
)

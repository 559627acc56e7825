package unnamed

/**
 * An equality policy that treats two values as equal when they are structurally equal (==).
 */
internal object StructuralEqualityPolicy : n5j {
    /**
     * Compares with equals, so distinct instances with equal content match, and null matches null.
     */
    override fun b(previous: Any?, next: Any?) = previous == next

    override fun toString() = "StructuralEqualityPolicy"
}

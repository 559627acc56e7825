/*
 * Lets a state through always when allowWhenEmpty is set; otherwise it rejects an Empty state that
 * repeats the last attempts and offset.
 */
package unnamed

fun shouldInclude(
    state: ResourceState<*>,
    lastEmptyAttempts: Int,
    lastEmptyOffset: String?,
    allowWhenEmpty: Boolean
): Boolean {
    if (allowWhenEmpty) return true
    if (state is ResourceState.Empty) {
        if (state.attempts == lastEmptyAttempts && state.data == lastEmptyOffset) {
            return false
        }
    }
    return true
}

package unnamed

/**
 * Derives [current] from [source]. On [update], an entry that holds a [QuoteState] and comes
 * right after an entry equal to the given change, with the same key and tag, is replaced by
 * the given state (or a default [QuoteState]).
 */
class StateSelector(val source: StateStore) {

    var current = source

    fun update(
        change: StateChange,
        state: QuoteState?,
    ) {
        // This is true while the entry being visited directly follows one equal to the change.
        var found = false
        current = source.reduce {
            val t = if (found && it.state is QuoteState &&
                it.key == change.key && it.tag == change.tag
            ) {
                StateChange(state ?: QuoteState(), it.key, it.tag)
            } else {
                it
            }
            // This is set after the check, so only the next entry sees a match.
            found = change == it
            return@reduce t
        }
    }
}

/*
 * A slice of a ModifiableList that starts at start; end holds the modification count expected when
 * the slice was made. Iteration throws once list.modCount() differs, otherwise it yields the slots
 * after start.
 */
package unnamed

internal class ListRange(
    private val list: ModifiableList,
    private val start: Int,
    private val end: Int
) : ListLike, Iterable<Any?> {
    override fun equals(other: Any?): Boolean {
        if (other is ListRange) {
            if (other.start == start && other.end == end && other.list == list) {
                return true
            }
        }

        return false
    }

    override fun hashCode(): Int {
        // Omits end, which stays consistent with equals because equal ranges share start and list.
        return start + (list.hashCode() * 31)
    }

    override fun iterator(): Iterator<Any?> {
        checkForComodification()

        list.prepareRead(start)
        // Elements begin after the start slot, and the slot tag stored at start sets how far they
        // run.
        return ElementIterator(
            list = list,
            index = start + 1,
            end = start + list.slots().getSlotTagAt(start)
        )
    }


    private fun checkForComodification() {
        if (list.modCount() != end) {
            throwConcurrentModification()
        }
    }
}

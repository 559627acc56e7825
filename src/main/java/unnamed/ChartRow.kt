/*
 * Holds one chart row: a label, x and y bounds, left, right and top padding, header values and a
 * private list of cells. The row is itself a ListItem2, so it can sit among other items. Its cells
 * are read by index, counted with cellCount or walked by iterating the row. equals and hashCode
 * both use every constructor field, including the cells.
 */
package unnamed

class ChartRow(
    val label: String,

    val xMin: Float,
    val yMin: Float,
    val xMax: Float,
    val yMax: Float,

    val paddingLeft: Float,
    val paddingRight: Float,
    val paddingTop: Float,

    val headers: List<Any?>,
    private val cells: List<ListItem2>
) : ListItem2(), Iterable<ListItem2> {

    /**
     * Throws IndexOutOfBoundsException when index is outside 0 until cellCount.
     */
    fun getCell(index: Int): ListItem2 = cells[index]

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ChartRow) return false

        if (label != other.label) return false
        if (xMin != other.xMin) return false
        if (yMin != other.yMin) return false
        if (xMax != other.xMax) return false
        if (yMax != other.yMax) return false
        if (paddingLeft != other.paddingLeft) return false
        if (paddingRight != other.paddingRight) return false
        if (paddingTop != other.paddingTop) return false
        if (headers != other.headers) return false
        // List equality compares elements in order, so two rows holding the same cells in a
        // different order are not equal.
        if (cells != other.cells) return false

        return true
    }

    override fun hashCode(): Int {
        var result = label.hashCode()
        result = 31 * result + xMin.hashCode()
        result = 31 * result + yMin.hashCode()
        result = 31 * result + xMax.hashCode()
        result = 31 * result + yMax.hashCode()
        result = 31 * result + paddingLeft.hashCode()
        result = 31 * result + paddingRight.hashCode()
        result = 31 * result + paddingTop.hashCode()
        result = 31 * result + headers.hashCode()
        result = 31 * result + cells.hashCode()
        return result
    }

    /**
     * Wraps the cells iterator so that callers can only step through the cells, while the list
     * itself stays private.
     */
    override fun iterator(): Iterator<ListItem2> {
        class CellIterator : Iterator<ListItem2> {
            private val delegate = cells.iterator()
            override fun next(): ListItem2 = delegate.next()
            override fun hasNext(): Boolean = delegate.hasNext()
        }
        return CellIterator()
    }

    /**
     * This is read from the list on each access, so it always bounds the indexes that getCell
     * accepts.
     */
    val cellCount: Int
        get() = cells.size
}

/*
 * Inline wrappers that give ArrayList<Any?> named helpers for clearing, size checks, indexed
 * access, adding, removing the last item and copying into an array.
 */
package unnamed

inline fun ArrayList<Any?>.clearList(): Unit = clear()

// Returns the given list, or a new empty one when none is passed.
fun orNew(list: ArrayList<Any?> = ArrayList()): ArrayList<Any?> = list

inline val ArrayList<Any?>.countOf: Int
  get() = size

inline val ArrayList<Any?>.isEmptyList: Boolean
  get() = isEmpty()

inline val ArrayList<Any?>.isNotEmptyList: Boolean
  get() = !isEmptyList

/**
 * Reads index countOf - 1, so an empty list throws IndexOutOfBoundsException; removeLastItem
 * follows the same rule.
 */
inline val ArrayList<Any?>.lastItem: Any?
  get() = this[countOf - 1]

inline fun ArrayList<Any?>.itemAt(index: Int): Any? = get(index)

inline fun ArrayList<Any?>.removeLastItem(): Any? = removeAt(countOf - 1)

inline fun ArrayList<Any?>.addItem(element: Any?): Boolean = add(element)

inline fun ArrayList<Any?>.toArray(): Array<Any?> {
  val count = this.size
  val items = arrayOfNulls<Any?>(count)
  for (i in 0 until count) {
    items[i] = this[i]
  }
  return items
}

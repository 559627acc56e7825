/*
 * Finds where the selected item sits in the source, returning default when there is no item, the
 * source is empty or no match is found.
 */
@file:JvmName("AdapterPositionHelper")

package unnamed

fun resolvePosition(source: ItemSource, selectedItem: Any?, default: Int): Int {
    val item = selectedItem ?: return default
    // Check position validity to avoid IndexOutOfBoundsException
    if (source.itemCount == 0 || (default < source.itemCount && item == source.getItem(default))) {
        return default
    }
    return source.indexOf(item).takeIf { it != -1 } ?: default
}

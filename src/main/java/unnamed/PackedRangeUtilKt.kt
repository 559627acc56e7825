/*
 * Top-level helpers for two packed structures: a list of KeyedEntry sorted by key, and an IntArray
 * holding five ints per record at index t * 5. The list helpers share one binary search that
 * treats a negative key as key + step. The array helpers write a record's length, flag word,
 * turnSense, tag and forfeitFlag. They also set single flag bits and compute counts from a
 * record's base value plus its high flag bits. Each short-named function delegates to a
 * longer-named one with the same arguments.
 */
@file:JvmName("PackedRangeUtilKt")

package unnamed

import java.util.ConcurrentModificationException

fun insertionPoint(list: ArrayList<KeyedEntry>, t: Int, length: Int) = insertionPointAt(list, t, length)

val EMPTY_LONGS = LongArray(0)

/**
 * The list must be sorted by adjusted key. The result is the match index, or -(insertion point +
 * 1) when there is no match. For keys [2, 5, 9] and key 6, low ends at 2 and the function returns
 * -3. With step 10, a stored key of -1 compares as 9.
 */
fun binarySearch(list: ArrayList<KeyedEntry>, key: Int, step: Int): Int {
    var low = 0
    var high = list.size - 1
    while (low <= high) {
        val middle = (low + high) ushr 1
        var middleValue = list[middle].key()
        // negative keys are stored relative to the end
        if (middleValue < 0) {
            middleValue += step
        }
        val compare = middleValue.compareTo(key)
        if (compare < 0) {
            low = middle + 1
        } else {
            if (compare <= 0) {
                return middle
            }
            high = middle - 1
        }
    }
    low++
    return -low
}

fun searchEntries(list: ArrayList<KeyedEntry>, key: Int, step: Int) = binarySearch(list, key, step)

fun insertionPointAt(list: ArrayList<KeyedEntry>, t: Int, length: Int): Int {
    val index = binarySearch(list, t, length)
    if (index >= 0) return index
    // This turns a miss back into its insertion point, so -3 becomes 2.
    return -(index + 1)
}

fun findEntry(list: ArrayList<KeyedEntry>, t: Int, length: Int) = findEntryAt(list, t, length)

fun findEntryAt(list: ArrayList<KeyedEntry>, t: Int, length: Int): KeyedEntry? {
    val index = binarySearch(list, t, length)
    return if (index >= 0) list[index] else null
}

fun rankFlag30(slots: IntArray, t: Int) = rankFlag30Prefix(slots, t)

fun rankFlag29(slots: IntArray, t: Int) = rankFlag29Prefix(slots, t)

fun rankFlag28(slots: IntArray, t: Int) = rankFlag28Prefix(slots, t)

fun rankFlag30Prefix(slots: IntArray, index: Int): Int {
    val base = index * 5
    // Base count plus set flag bits at or above the shift. After writeSlotFields with main and
    // liquid true, gathering false and forfeitFlag 5, the flag word has bits 30 and 28 set. shr 30
    // adds 1 (total 6), shr 29 adds 1 (total 6) and shr 28 adds 2 (total 7). Bits 27 and 26 are
    // never counted.
    return slots[base + 4] + (slots[base + 1] shr 30).countOneBits()
}

fun rankFlag29Prefix(slots: IntArray, index: Int): Int {
    val base = index * 5
    // Only this variant returns the array size for a record index past the end, instead of reading
    // out of bounds.
    if (base >= slots.size) return slots.size
    return slots[base + 4] + (slots[base + 1] shr 29).countOneBits()
}

fun rankFlag28Prefix(slots: IntArray, index: Int): Int {
    val base = index * 5
    return slots[base + 4] + (slots[base + 1] shr 28).countOneBits()
}

fun writeSlot(slots: IntArray, t: Int, length: Int, main: Boolean, gathering: Boolean, liquid: Boolean, turnSense: Int, forfeitFlag: Int) =
    writeSlotFields(slots, t, length, main, gathering, liquid, turnSense, forfeitFlag)

fun writeSlotFields(slots: IntArray, t: Int, length: Int, main: Boolean, gathering: Boolean, liquid: Boolean, turnSense: Int, forfeitFlag: Int) {
    val base = t * 5
    slots[base] = length
    // Flags occupy bits 30, 29 and 28 of the second int. The tag at base + 3 is reset to 0.
    slots[base + 1] = (if (main) 1 shl 30 else 0) or (if (gathering) 1 shl 29 else 0) or (if (liquid) 1 shl 28 else 0)
    slots[base + 2] = turnSense
    slots[base + 3] = 0
    slots[base + 4] = forfeitFlag
}

fun setLowBits(slots: IntArray, t: Int, length: Int) = setLowBitsValue(slots, t, length)

fun setLowBitsValue(slots: IntArray, t: Int, length: Int) {
    val base = t * 5 + 1
    // The mask keeps bits 26 and up, which hold all the flags, and replaces the low 26 bits with
    // the given value.
    slots[base] = (slots[base] and -0x4000000) or length
}

fun getSlotTag(slots: IntArray, t: Int) = getSlotTagAt(slots, t)

fun getSlotTagAt(slots: IntArray, t: Int): Int {
    return slots[t * 5 + 3]
}

fun setSlotTag(slots: IntArray, t: Int, length: Int) = setSlotTagValue(slots, t, length)

fun setSlotTagValue(slots: IntArray, t: Int, length: Int) {
    slots[t * 5 + 3] = length
}

fun setFlag26(slots: IntArray, t: Int, length: Boolean) = setFlag26Value(slots, t, length)

fun setFlag26Value(slots: IntArray, t: Int, length: Boolean) {
    val base = t * 5 + 1
    // This clears bit 26 and then sets it from the Boolean, leaving the other bits unchanged.
    // setFlag27Value does the same for bit 27.
    slots[base] = (slots[base] and 0x04000000.inv()) or (if (length) 1 shl 26 else 0)
}

fun setFlag27(slots: IntArray, t: Int, length: Boolean) = setFlag27Value(slots, t, length)

fun setFlag27Value(slots: IntArray, t: Int, length: Boolean) {
    val base = t * 5 + 1
    slots[base] = (slots[base] and 0x08000000.inv()) or (if (length) 1 shl 27 else 0)
}

/**
 * Returning Nothing lets callers use this call in expression position.
 */
fun throwConcurrentModification(): Nothing {
    throw ConcurrentModificationException()
}

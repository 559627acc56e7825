/*
 * Maps keys to int values in open-addressed storage. slots holds the keys, values holds the ints
 * at the same index, and control packs one byte per slot into longs: 0x00..0x7F for full (the
 * hash's low 7 bits), 0x80 empty, 0xFE deleted, and 0xFF as the sentinel after the last slot. A
 * trailing word copies the first control bytes, so a group of eight read at any index needs no
 * wrap. Inserts go through findOrInsertSlot, which reserves and marks the slot and leaves the
 * caller to write slots and values. When no growth is left, rehashIfNeeded either rehashes in
 * place or resizes.
 */
package unnamed

private const val MSB_MASK = -0x7f7f7f7f7f7f7f80L // 0x8080808080808080
private const val LSB_MASK = 0x0101010101010101L
private const val EMPTY_GROUP = -0x7f7f7f7f7f7f7f80L // eight empty slots
private const val LOW_SEVEN_BYTES = 0x00FFFFFFFFFFFFFFL
private const val SENTINEL_TOP = -0x100000000000000L // 0xff00000000000000
private const val EMPTY_TOP = Long.MIN_VALUE // 0x8000000000000000
private const val CLEAR_LOW_BITS = -0x101010101010102L // 0xfefefefefefefefe

class ObjectIntSwissMap : AbstractSwissMap {
    /**
     * Counts the empty (0x80) slots that may still be taken before an insert calls rehashIfNeeded.
     * Reusing a deleted slot does not lower it, and updateGrowthLeft resets it to
     * growthLimit(capacityMask) minus size.
     */
    @JvmField var growthLeft: Int = 0

    constructor(capacity: Int = 6) : super() {
        if (capacity < 0) {
            throwIllegalArgument("Capacity must be a positive value.")
        }
        allocateStorage(capacityForSize(capacity))
    }

    fun put(key: Any?, value: Int, defaultValue: Int): Int {
        var index = findOrInsertSlot(key)
        var oldValue = defaultValue
        // A negative index means the key was new. findOrInsertSlot has already counted it in size
        // and marked its control byte, the complement gives the slot, and defaultValue is
        // returned.
        if (index < 0) {
            index = index.inv()
        } else {
            oldValue = values[index]
        }
        // The key is written on both paths, so a found entry gets the passed-in equal key.
        slots[index] = key
        values[index] = value
        return oldValue
    }

    /**
     * Same as put, but without reporting the previous value.
     */
    fun putAt(key: Any?, value: Int) {
        var index = findOrInsertSlot(key)
        if (index < 0) {
            index = index.inv()
        }
        slots[index] = key
        values[index] = value
    }

    fun remove(key: Any?) {
        val index = findIndex(key)
        if (index >= 0) {
            eraseSlot(index)
        }
    }

    /**
     * Writes 0xFE rather than 0x80, so probes for other keys continue past this slot. growthLeft
     * is not raised here.
     */
    fun eraseSlot(index: Int) {
        size -= 1
        val control = control
        val modulo = capacityMask
        val word = index shr 3
        val shift = (index and 7) shl 3
        // Mark the slot as deleted, also in its cloned word
        val value = (control[word] and (0xffL shl shift).inv()) or (0xFEL shl shift)
        control[word] = value
        // Mirror write. With capacityMask 15, index 2 maps to (11 + 7) shr 3 = 2, the tail word,
        // while index 10 maps to (3 + 7) shr 3 = 1, its own word. Only slots below 7 therefore
        // change the copy.
        control[(((index - 7) and modulo) + (modulo and 7)) shr 3] = value
        slots[index] = null
    }

    fun rehashIfNeeded() {
        // Rehash in place while deleted slots make up enough of the table, otherwise grow
        if (capacityMask > 8 && size.toULong() * 32UL <= capacityMask.toULong() * 25UL) {
            rehash()
            return
        }
        resize(grownCapacity(capacityMask))
    }

    fun clear() {
        size = 0
        // The shared EMPTY array is left alone. Otherwise every word, the tail included, becomes
        // eight empty bytes, and the 0xFF byte at position capacityMask is set again.
        if (control !== EMPTY) {
            control.fill(EMPTY_GROUP)
            val control = control
            val modulo = capacityMask
            val word = modulo shr 3
            val sentinel = 0xffL shl ((modulo and 7) shl 3)
            control[word] = (control[word] and sentinel.inv()) or sentinel
        }
        slots.fill(null, 0, capacityMask)
        updateGrowthLeft()
    }

    fun rehash() {
        val control = control
        val modulo = capacityMask
        val slots = slots
        val values = values

        // Turn full slots into deleted ones and every other slot into an empty one
        val groups = (modulo + 7) shr 3
        for (group in 0 until groups) {
            val high = control[group] and MSB_MASK
            // Per byte, high is 0x00 for full and 0x80 otherwise. Inverting and adding the shifted
            // bit gives 0xFF or 0x80 with no carries between bytes, and the mask then turns 0xFF
            // into 0xFE.
            control[group] = CLEAR_LOW_BITS and (high.inv() + (high ushr 7))
        }

        val lastIndex = control.lastIndex
        // The conversion turned the sentinel into 0x80, so it is written back as the top byte of
        // the word before the tail, and the tail is refreshed from word 0.
        control[lastIndex - 1] = (control[lastIndex - 1] and LOW_SEVEN_BYTES) or SENTINEL_TOP
        control[lastIndex] = control[0]

        var i = 0
        while (i != modulo) {
            val word = i shr 3
            val shift = (i and 7) shl 3
            val value = (control[word] shr shift) and 0xffL
            // Only 0xFE bytes, the entries that were full before this pass, still need placing.
            if (value == 0x80L || value != 0xFEL) {
                i++
                continue
            }
            val h = slots[i].hashCode() * -862048943
            val hash = h xor (h shl 16)
            val probe = hash ushr 7
            // findEmptySlot also accepts the remaining 0xFE bytes, so the target may be empty or
            // may hold an entry not yet placed.
            val newIndex = findEmptySlot(probe)
            val start = probe and modulo
            // Compares probe-group numbers counted from the probe start. For example, with start
            // 5, slots 7 and 12 are at distances 2 and 7, both in group 0, so the entry stays
            // where it is.
            if (((newIndex - start) and modulo) / 8 == ((i - start) and modulo) / 8) {
                // Already in the right group: only restore the hash byte
                control[word] = ((hash and 0x7f).toLong() shl shift) or ((0xffL shl shift).inv() and control[word])
                // After each change, the tail copy is rebuilt from word 0 with its top byte empty.
                control[control.lastIndex] = (control[0] and LOW_SEVEN_BYTES) or EMPTY_TOP
                i++
                continue
            }
            val newWord = newIndex shr 3
            val newValue = control[newWord]
            val newShift = (newIndex and 7) shl 3
            if (((newValue shr newShift) and 0xffL) == 0x80L) {
                // Mark the new position as full and leave an empty slot behind
                control[newWord] = ((hash and 0x7f).toLong() shl newShift) or (newValue and (0xffL shl newShift).inv())
                control[word] = (control[word] and (0xffL shl shift).inv()) or (0x80L shl shift)
                slots[newIndex] = slots[i]
                slots[i] = null
                values[newIndex] = values[i]
                values[i] = 0
            } else {
                // Swap with the entry still to be placed and process this slot again
                control[newWord] = ((hash and 0x7f).toLong() shl newShift) or (newValue and (0xffL shl newShift).inv())
                val key = slots[newIndex]
                slots[newIndex] = slots[i]
                slots[i] = key
                val keyState = values[newIndex]
                values[newIndex] = values[i]
                values[i] = keyState
                // Slot i keeps its 0xFE byte, so the repeated pass places the entry just swapped
                // into it.
                i--
            }
            control[control.lastIndex] = (control[0] and LOW_SEVEN_BYTES) or EMPTY_TOP
            i++
        }

        // No deleted slots remain, so growth becomes growthLimit minus size.
        updateGrowthLeft()
    }

    /**
     * Returns the slot index if the key is present, otherwise the negative complement of the slot
     * now reserved for it. A reserved slot already counts in size and carries its hash byte, but
     * slots and values are left to the caller.
     */
    fun findOrInsertSlot(key: Any?): Int {
        val newHashCode = key.hashCode() * -862048943
        val newHashCode2 = newHashCode xor (newHashCode shl 16)
        val mask2 = newHashCode2 ushr 7
        val mask1 = newHashCode2 and 0x7f
        val modulo = capacityMask
        var globalIndex = mask2 and modulo
        var globalStep = 0

        while (true) {
            val control = control
            val wordIndex = globalIndex shr 3
            val shift = (globalIndex and 7) shl 3
            // Reads eight control bytes starting at globalIndex, with the same alignment mask as
            // the set's contains.
            val word = ((control[wordIndex + 1] shl (64 - shift)) and (-shift.toLong() shr 63)) or (control[wordIndex] ushr shift)
            val hashByte = mask1.toLong()
            val matches = word xor (hashByte * LSB_MASK)
            var match = matches.inv() and (matches - LSB_MASK) and MSB_MASK
            while (match != 0L) {
                val matchIndex = (globalIndex + (match.countTrailingZeroBits() shr 3)) and modulo
                if (slots[matchIndex] == key) {
                    return matchIndex
                }
                match = match and (match - 1L)
            }

            // We encountered a non-full group; we can definitively say that the item is absent
            if (((word.inv() shl 6) and word and MSB_MASK) != 0L) {
                var emptySlot = findEmptySlot(mask2)
                // Only an insert that would take an empty slot with no growth left calls
                // rehashIfNeeded; a deleted slot is reused as it is. The search is then redone,
                // and because mask2 is unmasked, findEmptySlot applies the possibly new
                // capacityMask.
                if (growthLeft == 0 && ((this.control[emptySlot shr 3] shr ((emptySlot and 7) shl 3)) and 0xffL) != 0xFEL) {
                    rehashIfNeeded()
                    emptySlot = findEmptySlot(mask2)
                }
                size += 1
                val left = growthLeft
                val metadata = this.control
                val slotWord = emptySlot shr 3
                val oldValue = metadata[slotWord]
                val slotShift = (emptySlot and 7) shl 3
                // Taking an empty slot uses up growth, reusing a deleted one does not
                growthLeft = left - if (((oldValue shr slotShift) and 0xffL) == 0x80L) 1 else 0
                val capacity = capacityMask
                val newValue = ((0xffL shl slotShift).inv() and oldValue) or (hashByte shl slotShift)
                metadata[slotWord] = newValue
                // Mirror write that keeps the tail copy equal to the first control bytes when the
                // slot is below 7.
                metadata[(((emptySlot - 7) and capacity) + (capacity and 7)) shr 3] = newValue
                return emptySlot.inv()
            }

            globalStep += 8
            globalIndex = (globalIndex + globalStep) and modulo
        }
    }

    fun updateGrowthLeft() {
        growthLeft = growthLimit(capacityMask) - size
    }

    fun allocateControl(newCapacity: Int) {
        val control = if (newCapacity == 0) {
            EMPTY
        } else {
            // Allocates the slots, the sentinel and 7 copy bytes, rounded up to whole longs:
            // capacity 7 gives (22 and -8) shr 3 = 2 words, and capacity 15 gives 3.
            val size = ((newCapacity + 15) and 7.inv()) shr 3
            LongArray(size).also {
                it.fill(EMPTY_GROUP)
            }
        }
        this.control = control
        // Mark the sentinel at the end of the table
        val word = newCapacity shr 3
        val sentinel = 0xffL shl ((newCapacity and 7) shl 3)
        control[word] = (control[word] and sentinel.inv()) or sentinel
        updateGrowthLeft()
    }

    fun allocateStorage(newCapacity: Int) {
        capacityMask = if (newCapacity > 0) maxOf(7, maxCapacity(newCapacity)) else 0
        // capacityMask must be set first, because allocateControl calls updateGrowthLeft, which
        // reads it.
        allocateControl(capacityMask)
        slots = arrayOfNulls(capacityMask)
        values = IntArray(capacityMask)
    }

    fun resize(newCapacity: Int) {
        // Keep track of our previous data
        val oldControl = control
        val oldSlots = slots
        val oldValues = values
        val oldCapacity = capacityMask

        // allocateStorage replaces all three arrays and resets growthLeft from the unchanged size,
        // which is why the old references are kept above for copying.
        allocateStorage(newCapacity)

        val control = control
        val slots = slots
        val values = values
        val modulo = capacityMask

        var i = 0
        while (i < oldCapacity) {
            // A byte below 0x80 is full; deleted and empty old slots are dropped.
            val isFull = ((oldControl[i shr 3] shr ((i and 7) shl 3)) and 0xffL) < 0x80L
            if (isFull) {
                val oldSlot = oldSlots[i]
                val newHashCode = oldSlot.hashCode() * -862048943
                val newHashCode2 = newHashCode xor (newHashCode shl 16)
                // The new table has no deleted slots and its keys are distinct, so the first free
                // slot is taken without comparing keys.
                val newSlot = findEmptySlot(newHashCode2 ushr 7)
                val word = newSlot shr 3
                val shift = (newSlot and 7) shl 3
                val value = ((newHashCode2 and 0x7f).toLong() shl shift) or (control[word] and (0xffL shl shift).inv())
                control[word] = value
                control[(((newSlot - 7) and modulo) + (modulo and 7)) shr 3] = value
                slots[newSlot] = oldSlot
                values[newSlot] = oldValues[i]
            }
            i++
        }
    }

    /**
     * Callers pass the hash shifted right by 7, unmasked, and this applies the current
     * capacityMask. word.inv() shl 7 brings inverted bit 0 into bit 7, so 0x80 and 0xFE bytes
     * qualify while the 0xFF sentinel does not.
     */
    fun findEmptySlot(hash: Int): Int {
        val modulo = capacityMask
        // Probe for the first empty or deleted slot
        var globalIndex = hash and modulo
        var globalStep = 0

        while (true) {
            val control = control
            val wordIndex = globalIndex shr 3
            val shift = (globalIndex and 7) shl 3
            val word = ((control[wordIndex + 1] shl (64 - shift)) and (-shift.toLong() shr 63)) or (control[wordIndex] ushr shift)
            val matches = word and (word.inv() shl 7) and MSB_MASK
            if (matches != 0L) {
                return (globalIndex + (matches.countTrailingZeroBits() shr 3)) and modulo
            }

            globalStep += 8
            globalIndex = (globalIndex + globalStep) and modulo
        }
    }
}

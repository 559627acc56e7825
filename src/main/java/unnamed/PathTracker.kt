/*
 * Keeps a stack of descriptors and values and renders the current position as a path string
 * starting with $. push adds a descriptor level and setIndex records an element index on it.
 * setValue adds or overwrites a value level tagged -2, and pop unwinds the stack. buildPath walks
 * the stack from bottom to top.
 */
package unnamed

import kotlinx.serialization.descriptors.SerialDescriptor

internal class PathTracker(val source: PathSource) {

    private var values: Array<Any?> = arrayOfNulls(8)
    /**
     * Parallel to values: -1 means no index yet, -2 marks a value level, and any other number is
     * an element index.
     */
    private var indices: IntArray = IntArray(8) { -1 }
    private var top: Int = -1

    fun buildPath(): String = buildString {
        append("$")
        for (index in 0..top) {
            val value = values[index]
            if (value is SerialDescriptor) {
                val kind = value.d()
                if (kind == d1k.b) {
                    if (indices[index] != -1) {
                        append("[")
                        append(indices[index])
                        append("]")
                    }
                } else {
                    if (indices[index] >= 0) {
                        append(".").append(value.f(indices[index]))
                    }
                }
            } else if (value === DebugMarker) {
                append("[<debug info disabled>]")
            } else if (value !== NullMarker) {
                append("[").append("'").append(value).append("'").append("]")
            }
        }
    }

    fun pop() {
        // A value level sits above its descriptor, so this pops both levels.
        if (indices[top] == -2) {
            indices[top] = -1
            top--
        }
        if (top != -1) {
            top--
        }
    }

    fun push(descriptor: SerialDescriptor) {
        ++top
        if (top == values.size) {
            grow()
        }
        values[top] = descriptor
    }

    fun markNull() {
        if (indices[top] == -2) {
            values[top] = NullMarker
        }
    }

    fun grow() {
        // Runs when top equals the array size and doubles it; for example, 8 slots become 16, with
        // the new index slots set to -1.
        values = values.copyOf(top * 2)
        val newIndices = IntArray(top * 2) { -1 }
        indices.copyInto(newIndices)
        indices = newIndices
    }

    fun setValue(value: Any?) {
        // Consecutive values replace each other in the same slot instead of stacking.
        if (indices[top] != -2) ++top
        if (top == values.size) {
            grow()
        }
        // With debug disabled the real value is never stored, so buildPath prints the placeholder.
        values[top] = if (!source.isDebugEnabled()) DebugMarker else value
        indices[top] = -2
    }

    fun setIndex(index: Int) {
        indices[top] = index
    }

    override fun toString() = buildPath()

    // Stored in place of a value when the source has debug info disabled.
    object DebugMarker

    // Stored in place of a value that has been cleared by markNull.
    object NullMarker
}

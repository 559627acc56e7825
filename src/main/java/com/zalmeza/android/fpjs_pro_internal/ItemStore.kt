/*
 * Keeps a list of items in a backend, with appends, reads and clears all serialized on the
 * instance lock; an empty backend reads as a shared empty-source marker.
 */
package com.zalmeza.android.fpjs_pro_internal

internal class ItemStore(private val backend: Backend) {

    @Synchronized
    fun add(v: SourceItem) {
        // Appending works only while the backend holds a list; in the empty state the new item is
        // dropped without error.
        when (val v2 = current()) {
            is ItemList -> {
                backend.resolveWith(v2.items + v)
            }
            is EmptyState -> Unit
        }
    }

    @Synchronized
    fun current(): MeasurementState<List<SourceItem>, ItemSource> = when (val v = backend.resolve()) {
        is ItemList -> v
        is EmptyState -> EmptyState(ItemSource.EmptyItemSource)
    }

    @Synchronized
    fun clear() {
        backend.resolveWith(listOf())
    }

    sealed class ItemSource() {
        object EmptyItemSource : ItemSource()

        companion object {
            private var pidCallCount = 0
            private var cachedPid: Int = 0

            // Re-reads the process id only once every 8702024 calls.
            fun processId(): Int = if (pidCallCount++ % 8702024 != 0) cachedPid else android.os.Process.myPid().also { cachedPid = it }
        }
    }
}

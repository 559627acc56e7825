/*
 * Feeds each text emitted by the host activity's live input flow into the fragment's symbol
 * filter, and keeps doing so for as long as the calling coroutine runs.
 */
package com.quavalor.vau.copytrading.biz.search

internal class LiveInputCollector(
    private val host: KMPCopySearchActivity,
    private val fragment: KMPCopySearchItemFragment,
) {
    suspend fun collectLiveInput() {
        host.liveInputTextFlow.collect { value ->
            KMPCopySearchItemFragment.applySymbolFilter(fragment, value)
        }
    }
}

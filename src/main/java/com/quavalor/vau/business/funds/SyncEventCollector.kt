/*
 * Forwards every SyncEvent from the ViewModel's flow to GlobalCurrencyViewModel.syncDataFromLocal
 * without reading the event's content.
 */
package com.quavalor.vau.business.funds

import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.FlowCollector
import unnamed.Logger4
import unnamed.SyncEvent

class SyncEventCollector(
    private val model: GlobalCurrencyViewModel
) : FlowCollector<SyncEvent> {
    override suspend fun emit(value: SyncEvent) {
        onSyncEvent(value)
    }

    suspend fun onSyncEvent(ignored: SyncEvent) {
        try {
            Logger4.logDebugWithTag(
                GlobalCurrencyViewModel.TAG,
                "Received sync event, syncing local storage to memory"
            )
            model.syncDataFromLocal()
        } catch (e: Throwable) {
            // Cancellation is rethrown so collection stops along with its scope; any other error
            // is logged and collection goes on.
            if (e is CancellationException) throw e
            Logger4.logThrowable(e)
        }
    }
}

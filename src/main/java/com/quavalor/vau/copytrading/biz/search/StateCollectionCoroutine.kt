/*
 * Maps the CopySearchState store to each state's top signal, passes the result through
 * FlowOperators.wrap, and hands each item to UiStateCollector.
 */
package com.quavalor.vau.copytrading.biz.search

import unnamed.AppStateBus
import unnamed.CopySearchState
import unnamed.FlowOperators

class StateCollectionCoroutine(private val fragment: KMPCopySearchItemFragment) {
  suspend fun collectState() {

    val stateStore = AppStateBus.getStateStore(CopySearchState::class)
    val newFlow = MappedCollector(stateStore)
    val finalFlow = FlowOperators.wrap(newFlow)
    finalFlow.collect(UiStateCollector(fragment))

  }
}

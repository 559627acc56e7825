/*
 * Maps the CopySearchState store to each state's top strategies, passes the result through
 * FlowOperators.wrap, and hands each item to UiStateCollectorAlt.
 */
package com.quavalor.vau.copytrading.biz.search

import unnamed.AppStateBus
import unnamed.CopySearchState
import unnamed.FlowOperators

class StateCollectionCoroutineAlt(private val fragment: KMPCopySearchItemFragment) {
  suspend fun collectState() {
    val stateStore = AppStateBus.getStateStore(CopySearchState::class)
    val mappedFlow = MappedCollectorAlt(stateStore)
    val finalFlow = FlowOperators.wrap(mappedFlow)
    finalFlow.collect(UiStateCollectorAlt(fragment))
  }
}

/*
 * Casts each value to CopySearchState and emits its top signal downstream; any other value, null
 * included, fails the cast.
 */
package com.quavalor.vau.copytrading.biz.search

import unnamed.CopySearchState
import kotlinx.coroutines.flow.FlowCollector

class MappedEmitter(val collector: FlowCollector) : FlowCollector {
  override suspend fun emit(value: Any?) {
    val topSignal = (value as CopySearchState).getTopSignal()
    collector.emit(topSignal)
  }
}

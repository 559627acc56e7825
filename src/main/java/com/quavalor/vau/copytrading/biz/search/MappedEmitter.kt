package com.quavalor.vau.copytrading.biz.search

import unnamed.CopySearchState
import unnamed.FlowCollector2

class MappedEmitter(val collector: FlowCollector2) : FlowCollector2 {
  override suspend fun emit(value: Any?) {
    // Throws ClassCastException if upstream emits anything but CopySearchState.
    val topSignal = (value as CopySearchState).getTopSignal()
    collector.emit(topSignal)
  }
}

package com.quavalor.vau.copytrading.biz.search

import unnamed.CopySearchState
import unnamed.FlowCollector2

class MappedEmitterAlt(val collector: FlowCollector2) : FlowCollector2 {
  override suspend fun emit(value: Any?) {
    // Same cast rule as MappedEmitter, but forwards the top strategies instead.
    val topStrategies = (value as CopySearchState).getTopStrategies()
    collector.emit(topStrategies)
  }
}

/*
 * Casts each value to CopySearchState and forwards its top strategies downstream; any other value,
 * null included, fails the cast with an exception.
 */
package com.quavalor.vau.copytrading.biz.search

import unnamed.CopySearchState
import kotlinx.coroutines.flow.FlowCollector

class MappedEmitterAlt(val collector: FlowCollector) : FlowCollector {
  override suspend fun emit(value: Any?) {
    val topStrategies = (value as CopySearchState).getTopStrategies()
    collector.emit(topStrategies)
  }
}

/*
 * Wraps a flow so each upstream value passes through a MappedEmitterAlt before it reaches the
 * collector.
 */
package com.quavalor.vau.copytrading.biz.search

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.Flow

class MappedCollectorAlt(val flow: Flow) : Flow {
  override suspend fun collect(collector: FlowCollector) {
    flow.collect(MappedEmitterAlt(collector))
  }
}

package com.quavalor.vau.copytrading.biz.search

import unnamed.FlowCollector2
import unnamed.ItemCollector2

/**
 * Narrows each state to its top strategies before the downstream collector sees it.
 */
class MappedCollectorAlt(val flow: ItemCollector2) : ItemCollector2 {
  override suspend fun collect(collector: FlowCollector2) {
    flow.collect(MappedEmitterAlt(collector))
  }
}

package com.quavalor.vau.copytrading.biz.search

import unnamed.FlowCollector2
import unnamed.ItemCollector2

/**
 * Narrows each collected state to its top signal before passing it on.
 */
class MappedCollector(val flow: ItemCollector2) : ItemCollector2 {
  override suspend fun collect(collector: FlowCollector2) {
    flow.collect(MappedEmitter(collector))
  }
}

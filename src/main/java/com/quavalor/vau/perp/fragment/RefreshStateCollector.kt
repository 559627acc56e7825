/*
 * Ends the pull-to-refresh once the product state reaches Updated or Error. It cancels the pending
 * refresh job and clears the fragment's reference to it.
 */
package com.quavalor.vau.perp.fragment

import kotlinx.coroutines.flow.FlowCollector
import unnamed.ProductState

// 监听 Updated/Error 结束下拉刷新
internal class RefreshStateCollector(private val fragment: TradeEntryFragment) : FlowCollector<ProductState> {
    override suspend fun emit(value: ProductState) {
      if (value is ProductState.Updated || value is ProductState.Error) {
        val it = TradeEntryFragment.getRefreshJob(fragment)
        it?.cancel()
        TradeEntryFragment.setRefreshJob(fragment, null)
        fragment.binding.mSmartRefreshLayout.finishRefresh()
      }
    }

}

/*
 * Shows the fragment's loading dialog on true and dismisses it on false. It checks isShowing
 * first, so repeated equal values change nothing.
 */
package com.quavalor.vau.perp.fragment

import kotlinx.coroutines.flow.FlowCollector

internal class LoadingDialogCollector(private val fragment: TradeEntryFragment) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
      val it = TradeEntryFragment.getLoadingDialog(fragment)
      if (value) {
        if (!it.isShowing) {
          it.show()
        }
      } else if (it.isShowing) {
        it.dismiss()
      }
    }

}

/*
 * Receives preload events from a flow and, through handleState, tells the fragment's homepage view
 * model to complete the account-opening refresh.
 */
package com.quavalor.vau.trade.fragment

import com.quavalor.vau.trade.viewmodel.HomepagePreloadViewModel
import unnamed.FlowCollector

internal class PullDownCollector(
    private val fragment: HomepageFragment
) : FlowCollector<HomepagePreloadViewModel.PreloadEvent> {
    /**
     * Delegates straight to handleState, so events are handled one at a time in emission order.
     */
    override suspend fun emit(value: HomepagePreloadViewModel.PreloadEvent) {
        this.handleState(value)
    }

    /**
     * Any event other than PULL_DOWN is ignored.
     */
    suspend fun handleState(event: HomepagePreloadViewModel.PreloadEvent) {
        // Only a pull-down refresh completes the account opening refresh
        if (event == HomepagePreloadViewModel.PreloadEvent.PULL_DOWN) {
            fragment.homepageViewModel.completeAccountOpeningRefresh()
        }
    }
}

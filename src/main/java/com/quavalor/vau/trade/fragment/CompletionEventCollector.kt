/*
 * Collects the preload view model's completion events and hands each one to a PullDownCollector
 * for this fragment.
 */
package com.quavalor.vau.trade.fragment

internal suspend fun CompletionEventCollector(homepageFragment: HomepageFragment) {
    val flow = homepageFragment.preloadViewModel.requestCompletionEvent

    flow.collect(PullDownCollector(homepageFragment))
}

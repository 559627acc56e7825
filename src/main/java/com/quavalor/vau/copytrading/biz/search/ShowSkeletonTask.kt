/*
 * Shows the fragment's skeleton loader when invoked, and does nothing if the fragment has none.
 */
package com.quavalor.vau.copytrading.biz.search

internal class ShowSkeletonTask(
    private val fragment: KMPCopySearchItemFragment,
) : () -> Unit {
    override fun invoke() {
        KMPCopySearchItemFragment.skeletonLoaderOf(fragment)?.showSkeleton()
    }
}

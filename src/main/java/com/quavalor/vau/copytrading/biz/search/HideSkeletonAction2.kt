/*
 * When invoked, hides the fragment's skeleton loader; if skeletonLoaderOf returns null, the call
 * does nothing.
 */
package com.quavalor.vau.copytrading.biz.search

class HideSkeletonAction2(val fragmentRef: KMPCopySearchItemFragment) : Function0<Unit> {
  override fun invoke() {
    runHideSkeleton()
  }

  fun runHideSkeleton() {
    val skeletonLoader = KMPCopySearchItemFragment.skeletonLoaderOf(fragmentRef)
    if (skeletonLoader != null) {
        skeletonLoader.hideSkeleton()
    }
  }
}

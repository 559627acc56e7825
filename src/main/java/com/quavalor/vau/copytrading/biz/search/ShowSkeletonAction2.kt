/*
 * When invoked, shows the fragment's skeleton loader; if skeletonLoaderOf returns null, nothing
 * happens.
 */
package com.quavalor.vau.copytrading.biz.search

class ShowSkeletonAction2(val fragmentRef: KMPCopySearchItemFragment) : Function0<Unit> {
  override fun invoke() {
    runShowSkeleton()
  }

  fun runShowSkeleton() {
    val skeletonLoader = KMPCopySearchItemFragment.skeletonLoaderOf(fragmentRef)
    if (skeletonLoader != null) {
        skeletonLoader.showSkeleton()
    }
  }
}

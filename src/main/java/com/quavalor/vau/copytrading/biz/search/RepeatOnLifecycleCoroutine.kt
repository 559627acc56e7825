/*
 * Runs the state collection each time the lifecycle reaches minState, cancels it when the
 * lifecycle drops below that state, and restarts it on return.
 */
package com.quavalor.vau.copytrading.biz.search

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import unnamed.LifecycleHost

class RepeatOnLifecycleCoroutine(
  private val lifecycleOwner: LifecycleHost,
  private val minState: Lifecycle.State,
  private val fragment: KMPCopySearchItemFragment
) {
  suspend fun collectWhileStarted() {

    lifecycleOwner.repeatOnLifecycle(
      minState
    ) {
      // Each restart builds a fresh StateCollectionCoroutine.
      StateCollectionCoroutine(fragment).collectState()
    }
  }
}

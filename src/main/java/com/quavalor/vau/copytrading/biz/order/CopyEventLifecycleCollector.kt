/*
 * Collects the flow into a fresh CopyEventEmitter whenever the owner reaches the given state, and
 * cancels collection each time it drops below.
 */
package com.quavalor.vau.copytrading.biz.order

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

suspend fun LifecycleOwner.collectCopyEventOnLifecycle(
    state: Lifecycle.State,
    flow: Flow<Any?>,
    activity: CopyOrderDetailKmpActivity
) {
    repeatOnLifecycle(state) {
        flow.collect(CopyEventEmitter(activity))
    }
}

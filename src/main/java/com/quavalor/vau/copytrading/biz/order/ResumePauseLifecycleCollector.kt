/*
 * Runs resume and pause handling through a fresh ResumePauseDialogEmitter each time the owner
 * enters the given state, and stops when it drops below.
 */
package com.quavalor.vau.copytrading.biz.order

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

suspend fun LifecycleOwner.collectResumePauseOnLifecycle(
    state: Lifecycle.State,
    flow: Flow<Any?>,
    activity: CopyOrderDetailKmpActivity
) {
    repeatOnLifecycle(state) {
        flow.collect(ResumePauseDialogEmitter(activity))
    }
}

/*
 * Launches two collectors in the given scope: non-null card info goes to the success-dialog and
 * touch-binding handler, and each binding-apply business id goes to tryToBindKey on the main
 * dispatcher.
 */
package com.quavalor.vau.home.ui.card.main

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal fun CardMainFragment.observeCardInfo(scope: CoroutineScope) {
    // CardInfo 相关监听
    scope.launch {
        mViewModel.cardInfoDataEvent.collect {
            if (it == null) return@collect
            handleSuccessDialogAndTouchBinding(it)
        }
    }

    // 绑定申请ID监听
    scope.launch(Dispatchers.Main) {
        bindingApplyViewModel.bindingApplyBusinessIdEvent.collect { key ->
            tryToBindKey(key)
        }
    }
}

/*
 * Asks the server for the user's white-list check and reports it through a callback. back receives
 * true only when the call succeeds and the returned status equals 1. On an unsuccessful response
 * back is never called.
 */
package com.quavalor.vau.common.util

import androidx.compose.runtime.internal.StabilityInferred
import com.quavalor.vau.base.core.mvvm.BaseAndroidViewModel
import unnamed.ApiClient5
import unnamed.launchRequest

@StabilityInferred(parameters = 0)
class ReviewViewModel : BaseAndroidViewModel() {

    fun requestUserState(back: (Boolean) -> Unit) {
        launchRequest(
            request = {
                ApiClient5.apiService().checkUserWhiteList()
            },
            back = {
                if (it.isSuccess()) {
                    val isValid = it.data()?.status == 1
                    back(isValid)
                }
            }
        )

    }
}

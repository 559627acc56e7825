/*
 * Runs the jump-type request with the user key when created, and emits EVENT_JUMP_LIVE if its obj
 * is greater than "0". jumpTypeApi runs the same request when called and emits EVENT_JUMP with obj
 * as an integer. A failed response emits nothing.
 */
package com.quavalor.vau.trade.viewmodel

import com.quavalor.vau.base.core.DataEvent
import com.quavalor.vau.base.core.mvvm.BaseViewModel
import unnamed.ApiClient
import unnamed.NumberUtil
import unnamed.UserInfoHolder
import unnamed.launchRequest

class NewsViewModel : BaseViewModel() {

    init {
        selectVideoCountApi()
    }

    companion object {
        const val EVENT_JUMP = "EVENT_JUMP"
        const val EVENT_JUMP_LIVE = "EVENT_JUMP_LIVE"
    }

    fun jumpTypeApi() {
        launchRequest({
            ApiClient.service().getJumpType(UserInfoHolder.userKey())
        }, {
            if (it.isSuccess()) {
                // A null obj, or one that is not an integer such as "1.5", gives type 0.
                val type = it.data?.obj?.toIntOrNull() ?: 0
                sendEvent(DataEvent(EVENT_JUMP, type))
            }
        })
    }

    fun selectVideoCountApi() {
        launchRequest({
            ApiClient.service().getJumpType(UserInfoHolder.userKey())
        }, {
            if (it.isSuccess()) {
                it.data?.run {
                    obj?.let { count ->
                        // Jump to live when the returned value is greater than "0"
                        if (NumberUtil.compare(count, "0") == 1) {
                            // The event has no payload, and a null obj sends no event.
                            sendEvent(DataEvent(EVENT_JUMP_LIVE))
                        }
                    }
                }
            }
        })
    }
}

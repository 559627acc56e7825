/*
 * Router interceptor that, for every request it intercepts, reopens /home/main with
 * FLAG_ACTIVITY_CLEAR_TOP and then emits TradeTabSelected through the shared FlowCache.
 */
package com.quavalor.vau.home.util

import android.content.Intent

import com.quavalor.hrouter.interceptor.RouterRequest

import unnamed.FlowCache
import unnamed.RouterInterceptor
import unnamed.RouterLauncher
import unnamed.TradeTabSelected

class TradeTabRouterHandler : RouterInterceptor {
    override fun intercept(request: RouterRequest) {
        RouterLauncher.postOpenWithFlags("/home/main", Intent.FLAG_ACTIVITY_CLEAR_TOP)
        FlowCache.instance.tryEmitShared(TradeTabSelected)
    }
}

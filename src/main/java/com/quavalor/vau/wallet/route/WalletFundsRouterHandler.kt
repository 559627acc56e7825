/*
 * Emits the funds tab event, then picks a sub-tab event from the URL's subTab query parameter.
 */
package com.quavalor.vau.wallet.route

import android.net.Uri
import com.quavalor.hrouter.interceptor.RouterRequest
import unnamed.FlowCache
import unnamed.FundsEarnEvent
import unnamed.FundsFundingEvent
import unnamed.FundsTabEvent
import unnamed.RouterInterceptor

class WalletFundsRouterHandler : RouterInterceptor {
    override fun intercept(request: RouterRequest) {
        FlowCache.tryEmit(FundsTabEvent)
        val subTab = Uri.parse(request.url).getQueryParameter("subTab")
        // The match is exact and case-sensitive, so a missing subTab or a value such as "earn"
        // emits no shared event and only the tab event is sent.
        when (subTab) {
            "EARN" -> FlowCache.tryEmitShared(FundsEarnEvent)
            "FUNDING" -> FlowCache.tryEmitShared(FundsFundingEvent)
        }
    }

    companion object
}

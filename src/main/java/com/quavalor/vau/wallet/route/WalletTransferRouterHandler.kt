/*
 * Opens the transfer action page with the global default currency and the request's account id as
 * page parameters.
 */
package com.quavalor.vau.wallet.route

import com.quavalor.hrouter.interceptor.RouterRequest
import com.quavalor.vau.business.funds.GlobalCurrencyViewModel
import unnamed.AccountAction
import unnamed.HtmlUrlHelper
import unnamed.RouterInterceptor
import unnamed.RouterParamParser

class WalletTransferRouterHandler : RouterInterceptor {
    override fun intercept(request: RouterRequest) {
        val context = RouterParamParser.resolveContext(request) ?: return
        // The currency is never read from the request, and the account id is passed without a null
        // check.
        val accountId = RouterParamParser.fromRequest(request).accountId()
        HtmlUrlHelper.openPage(
            context,
            AccountAction.TRANSFER,
            HtmlUrlHelper.defaultCurrencyAndAccountParams(GlobalCurrencyViewModel.defaultCurrency(), accountId)
        )
    }
}

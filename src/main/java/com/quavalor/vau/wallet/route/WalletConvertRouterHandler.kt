/*
 * Opens the convert action page, passing the request's currency as page parameters.
 */
package com.quavalor.vau.wallet.route

import com.quavalor.hrouter.interceptor.RouterRequest
import unnamed.AccountAction
import unnamed.HtmlUrlHelper
import unnamed.RouterInterceptor
import unnamed.RouterParamParser

class WalletConvertRouterHandler : RouterInterceptor {
    override fun intercept(request: RouterRequest) {
        // A null currency or context ends the handler without opening anything, and the currency
        // is checked first.
        val currency = RouterParamParser.fromRequest(request).currency() ?: return
        val context = RouterParamParser.resolveContext(request) ?: return
        HtmlUrlHelper.openPage(context, AccountAction.CONVERT, HtmlUrlHelper.currencyParams(currency))
    }
}

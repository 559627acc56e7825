/*
 * Adapts the view model's bindKeyApi into a two-string function and passes bizType and mac through
 * unchanged.
 */
package com.quavalor.vau.wallet.card.main

class BindKeyFunction(
    private val viewModel: CardMainViewModel,
) : (String, String) -> Unit {
    override fun invoke(
        bizType: String,
        mac: String,
    ) {
        viewModel.bindKeyApi(bizType, mac)
    }
}

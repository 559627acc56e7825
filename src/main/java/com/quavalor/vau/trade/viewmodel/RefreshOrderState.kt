/*
 * Recomputes margin for the current input volume and price, then fees and the TpSl range.
 */
package com.quavalor.vau.trade.viewmodel

class RefreshOrderState(private val model:OrderViewModel) {
    operator fun invoke() {
        model.getMargin(model.inputVolume, model.inputPrice)
        model.getFees()
        model.initTpSlRange()
    }
}

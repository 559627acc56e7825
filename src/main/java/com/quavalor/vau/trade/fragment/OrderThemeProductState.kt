/*
 * Applies a product load result to the fragment's product panel, saving the symbol first, then
 * setting the data and mapped state.
 */
package com.quavalor.vau.trade.fragment

import com.quavalor.vau.common.storage.SpManager
import unnamed.ProductLoadState
import unnamed.ProductStateMapper

internal fun OrderThemeFragment.handleProductState(state: ProductLoadState) {
    // Any state other than Success is ignored, leaving the panel unchanged.
    if (state is ProductLoadState.Success) {
        SpManager.saveTradeProductSymbol(state.product.symbol)
        productPanel.setProduceData(state.product)
        productPanel.changeProductState(ProductStateMapper.toState(state.product))
    }
}

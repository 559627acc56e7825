/*
 * Sealed product-loading states. Only Data keeps its PerpetualProductData as a readable property.
 */
package unnamed

import com.quavalor.vau.business.trade.bean.perpetual.PerpetualProductData

sealed class ProductState {
    class Loading(data: PerpetualProductData) : ProductState()
    class Data(val data: PerpetualProductData) : ProductState()
    class Error(message: String) : ProductState()
    class Updated(data: PerpetualProductData) : ProductState()
}

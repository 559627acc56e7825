/*
 * Supplies the product shown in a trade title bar and records title-bar interactions.
 * findPerpProduct reads the current perpetual product from AppContainer, and findProduct resolves
 * a share symbol with a fallback. onMiniKClick sets miniKClickEvent for observers.
 */
package com.quavalor.vau.trade.performance

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.quavalor.vau.base.core.mvvm.BaseViewModel
import com.quavalor.vau.business.init.bean.ShareProductData
import com.quavalor.vau.business.trade.bean.perpetual.PerpetualProductData
import org.json.JSONObject
import unnamed.AppContainer
import unnamed.SensorsTracker

class ProductTitleViewModel : BaseViewModel() {
    private val _miniKClickEvent = MutableLiveData(false)
    val miniKClickEvent: LiveData<Boolean> = _miniKClickEvent

    fun findPerpProduct(): PerpetualProductData? {
        return AppContainer
            .perpetualContainer()
            .component()
            .currentProduct()
    }

    fun findProduct(targetSymbol: String?): ShareProductData? {
        // A null or empty symbol skips the lookup. For example, "" and a symbol with no quote both
        // end in the first full-access product, or in null when no product has full access.
        val data = if (!targetSymbol.isNullOrEmpty()) {
            AppContainer.dataCenter().shareMarket().getQuote(targetSymbol)
        } else {
            null
        }
        // Fall back to the first product with full access
        return data ?: AppContainer.shareContainer().productSource().productList().firstOrNull { it.isFullAccess }
    }

    fun onMiniKClick() {
        // setValue must run on the main thread, and nothing in this class sets the flag back to
        // false.
        _miniKClickEvent.value = true
    }

    fun sensorAppToggleButtonClick(currentPage: String) {
        SensorsTracker.trackWithProperties("App_ToggleButton_Click", JSONObject().also {
            it.put("current_page_name", currentPage)
        })
    }
}

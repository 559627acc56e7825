/*
 * Backs a dialog that creates, edits or deletes a price alert for one product. initRepository must
 * run before initProductParams and the network actions: while the repository is null those calls
 * do nothing and the getters return placeholders such as "--". initProductParams seeds direction,
 * alertType and frequency from any existing alert. addOrUpdatePriceAlert then sends those values
 * with the entered price. Both requests report back through a DataEvent keyed "success" or by the
 * server's code.
 */
package com.quavalor.vau.home.profile.activity.pricealert.viewmodel

import com.quavalor.vau.base.core.DataEvent
import com.quavalor.vau.base.core.mvvm.BaseViewModel
import com.quavalor.vau.business.trade.bean.alter.ProduceAlterDataWrap
import com.quavalor.vau.language.R
import unnamed.Analytics
import unnamed.DecimalMath
import unnamed.DialogChoosePriceAlertNotificationViewModel
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import kotlin.Pair
import unnamed.PriceRepository
import unnamed.StringResolver
import unnamed.StringUtils.intOrDefault
import unnamed.StringUtils.stringOrDefault
import unnamed.ThemeColors3
import unnamed.ToastUtil
import unnamed.NetworkCall.requestNetDefaults

class DialogCreatePriceAlertViewModel : BaseViewModel() {

    //自定义参数
    var alterData: ProduceAlterDataWrap? = null
    var isEdit: Boolean = false
    var productName = ""

    //传递出去的参数
    var direction = "1"
    var alertType = "0"
    var frequency = "0"

    //输入框的百分比
    val percentLimitCount = 2

    /**
     * 新增或更新
     */
    fun addOrUpdatePriceAlert(price: String) {
        // A price that compares equal to "0" is refused with a toast, and no request is made.
        if (DecimalMath.compare(price, "0") == 0) {
            ToastUtil.show(StringResolver.getString(R.string.input_value_must_be_greater_than_0))
            return
        }
        // Copied into a local so the request lambda holds a non-null repository.
        val priceRepository = this.priceRepository ?: return
        requestNetDefaults({
            // The id is null when no existing alert data was passed in.
            priceRepository.addOrUpdatePrice(price, direction, alertType, frequency, alterData?.id)
        }, {
            if (!it.isSuccess()) {
                sendEvent(DataEvent(it.code(), DialogChoosePriceAlertNotificationViewModel.AddOrUpdatePrice(it.message())))
            } else {
                // The success message depends on isEdit, which initProductParams sets.
                sendEvent(DataEvent("success", DialogChoosePriceAlertNotificationViewModel.AddOrUpdatePrice(if (isEdit) getString(R.string.alert_updated) else getString(R.string.alert_added))))
            }
        }, {}, true)
    }

    fun deletePriceWarn() {
        val priceRepository = this.priceRepository ?: return
        // The id is read once, so the request and both result events carry the same value.
        val id = alterData?.id
        requestNetDefaults({
            priceRepository.deletePrice(id)
        }, {
            if (!it.isSuccess()) {
                sendEvent(DataEvent(it.code(), DialogChoosePriceAlertNotificationViewModel.DeletePrice(id, it.message())))
            } else {
                sendEvent(DataEvent("success", DialogChoosePriceAlertNotificationViewModel.DeletePrice(id, getString(R.string.alert_deleted))))
            }
        }, {}, true)
    }

    private var priceRepository: PriceRepository? = null

    fun initRepository(priceRepository: PriceRepository) {
        this.priceRepository = priceRepository
    }

    fun initProductParams(productName: String, isEdit: Boolean, alterData: ProduceAlterDataWrap?) {
        this.productName = productName
        this.isEdit = isEdit
        this.alterData = alterData
        // An empty or missing direction keeps the default "1". alertType and frequency fall back
        // only when they are null, so an empty string from the data replaces the default.
        this.direction = alterData?.direction?.takeIf { it.isNotEmpty() } ?: direction
        this.alertType = alterData?.alertType ?: alertType
        this.frequency = alterData?.frequency ?: frequency
        // This runs only if initRepository was called earlier.
        priceRepository?.loadProduct(productName)
    }

    private val staticContentPrimary by lazy { ThemeColors3.updownStaticContentPrimaryColor() }
    fun getMinPercent() = "0.01"
    fun getDigits() = priceRepository?.digits().intOrDefault()
    /**
     * Without a repository, the value shows "--" in the static primary theme color.
     */
    fun getRoseData(): Pair<String, Int> = priceRepository?.roseData() ?: Pair("--", staticContentPrimary)
    fun getMinProfit() = priceRepository?.minProfit() ?: "0.0"
    fun getPriceUI() = priceRepository?.priceUI(direction).stringOrDefault("--")
    fun getPriceContent() = priceRepository?.priceContent(direction)
    fun getBaseSymbol() = priceRepository?.baseSymbol() ?: productName

    fun subscribePriceChange(owner: LifecycleOwner, productName: String, observer: Observer) {
        priceRepository?.subscribePriceChange(owner, productName, observer)
    }

    fun reportAlertPriceSettingClick(productType: String, alertType: String) {
        // Analytics are reported only for the "PERP" product type.
        if (productType != "PERP") return
        // Any code other than "0" to "2" is reported as "24H change is under".
        val type = when (alertType) {
            "0" -> "Price rises above"
            "1" -> "Price drops to"
            "2" -> "24H change is over"
            else -> "24H change is under"
        }
        Analytics.reportPrice(type)
    }

    fun reportAlertFrequencySettingClick(productType: String, frequency: String) {
        if (productType != "PERP") return
        // Any frequency other than "0" or "1" is reported as "Every time".
        val type = when (frequency) {
            "0" -> "Once only"
            "1" -> "Once every 24h"
            else -> "Every time"
        }
        Analytics.reportFrequency(type)
    }

}

/*
 * Holds the position order shown on a detail screen and reports view and button-click analytics.
 * The order comes either from the app order cache by id through initData or from a caller-supplied
 * bean through updateData, and both set orderId, orderBean and isBuyOrder together.
 */
package com.quavalor.vau.trade.viewmodel

import com.quavalor.vau.base.core.mvvm.BaseViewModel
import com.quavalor.vau.business.init.bean.PositionOrderData
import org.json.JSONObject
import unnamed.AppContainer
import unnamed.MarginCalculator
import unnamed.SensorsTracker

class TradesPositionDetailViewModel : BaseViewModel() {
    var orderId: String? = null
        private set

    var orderBean: PositionOrderData? = null
        private set

    var isBuyOrder: Boolean = false
        private set

    fun initData(orderId: String?) {
        this.orderId = orderId
        this.orderBean = findOrder(orderId)
        this.isBuyOrder =
            MarginCalculator.isBuyOrderType(this.orderBean?.getOrderType())
    }

    /**
     * Queries the cache again instead of checking orderBean, so this turns false once the order
     * leaves the cache even while orderBean is still set.
     */
    fun isHasOrder(): Boolean {
        return findOrder(this.orderId) != null
    }

    fun reportPositionDetailClick(buttonName: String) {
        val prop = JSONObject()
        prop.put("button_name", buttonName)
        SensorsTracker.trackWithProperties("App_PositionDetail_Click", prop)
    }

    fun reportPositionDetailView() {
        SensorsTracker.trackWithProperties("App_PositionDetail_View")
    }

    fun updateData(orderBean: PositionOrderData?) {
        this.orderId = orderBean?.getOrderId()
        this.orderBean = orderBean
        this.isBuyOrder = MarginCalculator.isBuyOrderType(orderBean?.getOrderType())
    }

    private fun findOrder(orderId: String?): PositionOrderData? {
        return AppContainer.container().orderCache().findOrder(orderId)
    }
}

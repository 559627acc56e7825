/*
 * Serializable holder for one trading position: product, direction, open and pending prices,
 * stop-loss, take-profit, volume, profit and status, all mutable and nullable.
 */
package cn.com.torrovo.signals.stSignal.model

import java.io.Serializable

class FollowPositionObj(
    var direction: String? = null,
    var leverage: Double? = 0.0,
    var openPrice: Double? = 0.0,
    var openTime: Long? = 0,
    var orderId: String? = null,
    var pendingPrice: Double? = 0.0,
    var product: String? = null,
    var profit: Double? = 0.0,
    var signalName: String? = null,
    var status: String? = null,
    var stopLoss: Double? = 0.0,
    var takeProfit: Double? = 0.0,
    var type: String? = null,
    var volume: Double? = 0.0
) : Serializable

/*
 * Serializable snapshot of a follower's account for one signal: balance, equity, margin, profit
 * figures, and positions held both as a list and in a map keyed by string.
 */
package cn.com.torrovo.signals.stSignal.model

import java.io.Serializable

class FollowTradingDetailObj(
    var accountId: String? = null,
    var amount: Double? = 0.0,
    var currentAmount: Double? = 0.0,
    var balance: Double? = 0.0,
    var equity: Double? = 0.0,
    var followingStatus: String? = null,
    var freeMargin: Double? = 0.0,
    var marginUsed: Double? = 0.0,
    var leverage: Double? = 0.0,
    var portfolioId: String? = null,
    var totalAmount: Double = 0.0,
    var profilePictureUrl: String? = null,
    var profit: Double? = 0.0,
    var profitPercent: Double? = 0.0,
    var signalName: String? = null,
    var positions: ArrayList<FollowPositionObj>? = null,
    var productMap: HashMap<String, FollowPositionObj>? = null,
    var updatedTotalFloatingPnl: Double? = 0.0,
    var updatedTotalEquity: Double? = 0.0,
) : Serializable

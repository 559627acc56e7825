/*
 * Wraps a StrategyOfferBean as a leaf tree node; getChildNode returns null, so it never has
 * children.
 */
package com.quavalor.vau.copytrading.net.entities.node

import androidx.annotation.Keep
import com.quavalor.vau.business.trade.bean.copytrading.StrategyOfferBean
import unnamed.Node

@Keep
class StStrategyOffersContentNode(val bean: StrategyOfferBean) : Node() {

    override fun getChildNode(): List<Node>? {
        return null
    }
}

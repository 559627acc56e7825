/*
 * Groups nodes under one StrategyOfferBean as an expandable tree node and returns the given child
 * list as its children.
 */
package com.quavalor.vau.copytrading.net.entities.node

import androidx.annotation.Keep
import com.quavalor.vau.business.trade.bean.copytrading.StrategyOfferBean
import unnamed.Node
import unnamed.TreeNode

@Keep
class StStrategyOffersHeaderNode(
    val childNodes: List<Node>,
    val bean: StrategyOfferBean
) : TreeNode() {

    /**
     * Starts collapsed, so the children stay hidden until it is expanded.
     */
    init {
        isExpanded = false
    }

    override fun getChildNode(): List<Node> {
        return childNodes
    }
}

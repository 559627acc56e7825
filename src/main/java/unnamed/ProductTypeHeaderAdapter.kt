/*
 * Shows one collapsible panel per product section, each holding a nested list whose adapter
 * depends on productType. Expansion is tracked by stableId in expandedKeys, so it survives list
 * refreshes, and retainExpanded drops keys for sections that are gone. toggleExpand flips a key
 * and posts the "refreshExpandState" payload. bindRowWithPayloads turns that payload into an
 * animated show or hide without rebinding the children. Any other bind goes through bindRow, which
 * rebuilds the child list and applies the state without animation.
 */
package unnamed

import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.ChangeBounds
import androidx.transition.TransitionSet
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavalor.vau.language.R.string
import com.quavalor.vau.wallet.R

/**
 * 第一层：产品类型面板，可展开/收起，展开后显示子列表。
 */
class ProductTypeHeaderAdapter :
    BaseItemAdapter<ProductSection>(R.layout.item_wallet_earn_product_type_header) {

    /**
     * Keys are stableIds rather than positions, so inserting or reordering sections keeps the
     * right panels open.
     */
    private val expandedKeys = mutableSetOf<String>()

    var amountVisible: Boolean = false

    /** 活期子列表 APR 标签点击回调 */
    var onHeaderClick: (() -> Unit)? = null

    /** 活期子列表行点击回调 */
    var onChildClick: ((FlexibleHoldingItem) -> Unit)? = null

    /**
     * 双币投资子列表点击回调。
     */
    var onItemClick: ((ProductSection) -> Unit)? = null

    override fun bindRow(holder: BaseViewHolder, item: ProductSection) {
        // Known types get localized labels, and any other value falls back to productTypeName from
        // the data.
        val productTypeText = when (item.productType) {
            "FLEXIBLE" -> context.getString(string.flexible)
            "DUAL_INVESTMENT" -> context.getString(string.dual_investment)
            else -> item.productTypeName
        }
        holder.setText(R.id.tvProductType, productTypeText)
        holder.setText(
            R.id.tvHoldings,
            context.getString(string.holdings) + ": " + item.holdings
        )

        val totalText = if (amountVisible) item.totalAmountFiat else "****"
        holder.setText(R.id.tvTotalFiat, totalText)

        val rvChildren = holder.getView<RecyclerView>(R.id.rvProductChildren)
        bindChildren(rvChildren, item)

        val isExpanded = expandedKeys.contains(item.stableId)
        updateExpandState(holder, isExpanded, animate = false)
    }

    override fun bindRowWithPayloads(
        holder: BaseViewHolder,
        item: ProductSection,
        payloads: MutableList<Any>
    ) {
        // If the marker arrives alongside other payloads, only the expand state is updated and the
        // other payloads are ignored.
        if (payloads.contains("refreshExpandState")) {
            updateExpandState(holder, expandedKeys.contains(item.stableId), animate = true)
            return
        }
        bindRow(holder, item)
    }

    /** 更新折叠/展开状态，animate 为 true 时带过渡动画。 */
    private fun updateExpandState(holder: BaseViewHolder, isExpanded: Boolean, animate: Boolean) {
        val clRoot = holder.getView<ConstraintLayout>(R.id.clRoot)
        val childContainer = holder.getView<View>(R.id.childContainer)
        val ivArrow = holder.getView<ImageView>(R.id.ivArrow)

        ivArrow.rotation = if (isExpanded) 180f else 0f

        if (animate) {
            val transition = TransitionSet()
            val changeBounds = ChangeBounds()
            changeBounds.duration = 250
            transition.addTransition(changeBounds)
            transition.interpolator = DecelerateInterpolator()
            // The transition must begin before the visibility change below, so that ChangeBounds
            // captures the old bounds and animates to the new ones over 250 ms.
            androidx.transition.TransitionManager.beginDelayedTransition(clRoot, transition)
        }

        childContainer.visibility = if (isExpanded) View.VISIBLE else View.GONE
    }

    /**
     * 根据 productType 切换子适配器：DUAL_INVESTMENT 用 DualInvestmentAdapter，其余用 FlexibleEarnAdapter
     */
    private fun bindChildren(rv: RecyclerView, section: ProductSection) {
        if (section.productType == "DUAL_INVESTMENT") {
            // 双币投资子列表
            val adapter = rv.adapter as? DualInvestmentAdapter ?: DualInvestmentAdapter().also {
                rv.adapter = it
            }
            adapter.amountVisible = amountVisible
            adapter.onItemClick = onItemClick
            adapter.setList(section.dualRows)
        } else {
            // 活期理财子列表
            val adapter = rv.adapter as? FlexibleEarnAdapter ?: FlexibleEarnAdapter().also {
                rv.adapter = it
            }
            adapter.amountVisible = amountVisible
            adapter.onAprLabelClick = onHeaderClick
            adapter.onRowClick = onChildClick
            adapter.setList(section.flexibleRows)
        }
    }

    /** 当前是否有正在展开的第一层条目 */
    fun hasExpanded(): Boolean {
        return expandedKeys.isNotEmpty()
    }

    /** 清理不在当前列表中的展开状态，并更新列表 */
    fun retainExpanded(sections: List<ProductSection>) {
        val validKeys = sections.map { it.stableId }.toSet()
        // For example, keys {a, b} with new sections whose ids are b and c leave {b}, so section c
        // starts collapsed.
        expandedKeys.retainAll(validKeys)
        setList(sections)
    }

    /**
     * 切换指定位置的展开/收起状态。
     */
    fun toggleExpand(position: Int) {
        // A position outside the data range is ignored.
        val section = data.getOrNull(position) ?: return
        if (expandedKeys.contains(section.stableId)) {
            expandedKeys.remove(section.stableId)
        } else {
            expandedKeys.add(section.stableId)
        }
        notifyItemChanged(position, "refreshExpandState")
    }

    companion object {
        private const val DEFAULT_SPACING = 8
    }
}

/*
 * Binds currency header rows, each showing a coin icon, its names and balances, and a nested
 * ProductRowAdapter listing the item's products. Balances show as "****" unless
 * setBalanceVisible(true) was called. That call does not refresh rows, so the change appears on
 * the next bind. Expansion is kept in expandedKeys by each item's expandKey, not by position.
 * toggleExpand flips a key and notifies with a payload, so bindItemWithPayloads only animates the
 * child container open or closed. The callbacks must be set before rows bind, because bindItem
 * copies them into each child adapter.
 */
package unnamed

import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.ChangeBounds
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavalor.vau.wallet.R

/**
 * CurrencyHeaderAdapter - 币种头部适配器
 * 显示币种余额，并可展开子产品列表
 */
class CurrencyHeaderAdapter : BaseItemAdapter<CurrencyAssetItem>(
    R.layout.item_wallet_earn_currency_header
) {
    // 展开 key 集合
    private val expandedKeys = mutableSetOf<Any?>()

    // 是否显示余额/收益
    private var balanceVisible = false

    fun updateData(list: List<CurrencyAssetItem>) {
        // Drops keys whose items left the list, so a key that comes back later starts collapsed.
        // For example, expanded {A, B} with a new list of A and C leaves {A}.
        expandedKeys.retainAll(list.map { it.expandKey }.toSet())
        this.setItems(list)
    }

    // 子层回调
    private var toggleCallback: (() -> Unit)? = null
    private var childClickCallback: ((Any?) -> Unit)? = null
    private var childToggleCallback: ((Any?) -> Unit)? = null

    fun setToggleCallback(callback: (() -> Unit)?) {
        toggleCallback = callback
    }

    fun setChildToggleCallback(callback: ((Any?) -> Unit)?) {
        childToggleCallback = callback
    }

    fun setChildClickCallback(callback: ((Any?) -> Unit)?) {
        childClickCallback = callback
    }

    fun setBalanceVisible(visible: Boolean) {
        balanceVisible = visible
    }

    override fun convert(holder: BaseViewHolder, item: CurrencyAssetItem) {
        bindItem(holder, item)
    }

    override fun convert(
        holder: BaseViewHolder,
        item: CurrencyAssetItem,
        payloads: List<Any?>
    ) {
        bindItemWithPayloads(holder, item, payloads)
    }

    fun bindItem(
        holder: BaseViewHolder,
        item: CurrencyAssetItem
    ) {
        holder.setImageResource(R.id.ivCoin, CurrencyIcons.iconRes(item.currency))
        holder.setText(R.id.tvCurrency, item.currency)
        holder.setText(R.id.tvFullName, item.fullName)
        holder.setText(
            R.id.tvTotalAmount,
            if (balanceVisible) item.totalAmount else "****"
        )
        holder.setText(
            R.id.tvTotalAmountFiat,
            if (balanceVisible) {
                "≈${
                    CurrencyIcons.formatWithSymbol(
                        AmountFormatter2.formatAmount(item.fiatAmount, item.fiatCurrency),
                        item.fiatCurrency
                    )
                }"
            } else "****"
        )
        val rv = holder.getView<RecyclerView>(R.id.rvChildren)
        // Recycled holders keep their child adapter, so a new ProductRowAdapter is made only the
        // first time a row's RecyclerView is bound.
        val adapter = (rv.adapter as? ProductRowAdapter)
            ?: ProductRowAdapter().also { rv.adapter = it }
        adapter.setBalanceHidden(balanceVisible)
        adapter.setOnInfoClick(toggleCallback)
        adapter.setOnProductClick(childClickCallback)
        adapter.setOnSecondaryClick(childToggleCallback)
        adapter.setItems(item.products)
        // A full bind applies the stored state without animation, so a recycled view shows its new
        // item's state at once.
        setExpandState(holder, expandedKeys.contains(item.expandKey), animate = false)
    }

    fun bindItemWithPayloads(
        holder: BaseViewHolder,
        item: CurrencyAssetItem,
        payloads: List<Any?>
    ) {
        // Only this payload skips the full rebind. Any other payload, or none, falls through to
        // bindItem.
        if (payloads.contains(PAYLOAD_REFRESH_EXPAND_STATE)) {
            setExpandState(holder, expandedKeys.contains(item.expandKey), animate = true)
            return
        }

        bindItem(holder, item)
    }

    fun setExpandState(holder: BaseViewHolder, expanded: Boolean, animate: Boolean) {
        val clRootId = holder.getView<ConstraintLayout>(R.id.clRoot)
        val childContainerId = holder.getView<View>(R.id.childContainer)
        val arrowView = holder.getView<ImageView>(R.id.ivArrow)
        // The arrow turns 180 degrees when expanded and returns to 0 when collapsed.
        arrowView.rotation = if (expanded) 180f else 0f

        if (animate) {
            val board = TransitionSet().apply {
                I0(ChangeBounds().apply {
                    t0(250)
                })
                setInterpolator(DecelerateInterpolator())
            }
            // This has to run before the visibility change below, because TransitionManager
            // records the layout as it is now and animates to the state after the change.
            TransitionManager.beginDelayedTransition(clRootId, board)
        }

        childContainerId.visibility = if (expanded) View.VISIBLE else View.GONE
    }

    companion object {
        private const val PAYLOAD_REFRESH_EXPAND_STATE = "refreshExpandState"
    }

    /**
     * Positions outside the data list are ignored.
     */
    fun toggleExpand(position: Int) {
        val item = data.getOrNull(position) ?: return
        // Set.add returns false when the key is already there, so a second call removes it, and
        // each call flips the state.
        if (!expandedKeys.add(item.expandKey)) {
            expandedKeys.remove(item.expandKey)
        }
        // The payload sends the bind through bindItemWithPayloads, which animates only the expand
        // state.
        notifyItemChanged(position, PAYLOAD_REFRESH_EXPAND_STATE)
    }

}

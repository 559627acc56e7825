/*
 * Binds CurrencyAccount rows that show balances, the currency icon and names, and an optional earn
 * tag with the highest rate for that currency. The adapter holds three pieces of state: balance
 * visibility, the fiat currency and the rate map. Each update method changes one of them and then
 * redraws every row. Each row gets a TouchDelegate that widens the tag's tap area. It is
 * recomputed after binding and on every layout change of the row or the tag, and it is cleared
 * when the row is recycled.
 */
package unnamed

import android.graphics.Rect
import android.view.TouchDelegate
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavalor.vau.business.wallet.CurrencyAccount
import com.quavalor.vau.business.wallet.HighestRateData
import com.quavalor.vau.wallet.R
import com.quavalor.vau.language.R as LanguageR
import com.chad.library.adapter.base.BaseQuickAdapter

/**
 * Wallet Overview 资产列表的 RecyclerView Adapter。
 */
class WalletOverviewAdapter :
    BaseQuickAdapter<CurrencyAccount, BaseViewHolder>(R.layout.item_wallet_overview_assets),
    BalanceDisplayable {

    var balanceHidden = false
        private set
    var fiatCurrency: String = ""
        private set
    /** 每个币种的当前最高年化，用于在资产列表展示工具/理财入口。 */
    private var highestRates: Map<String, HighestRateData> = emptyMap()
        set(value) {
            // An equal map is ignored; a new map redraws all rows so that tags appear or
            // disappear.
            if (field == value) return
            field = value
            refreshItems()
        }

    override fun convert(holder: BaseViewHolder, item: CurrencyAccount) = with(holder) {
        setText(R.id.tvTotalCryptoBalance, if (balanceHidden) formatAmount(item.balance, item.currency) else "****")
        setText(R.id.tvTotalFiatBalance, CurrencyIcons.formatWithCurrency(if (balanceHidden) formatAmount(item.currencyValue, fiatCurrency) else "****", fiatCurrency))
        item.currency?.let {
            setImageResource(R.id.ivAssetsCurrency, CurrencyIcons.iconResOf(it))
            setText(R.id.tvAssetsCurrency, it)
        }
        item.currencyWholeName?.let { setText(R.id.tvAssetsCurrencyName, it) }
        bindEarnTag(holder, item)
    }

    override fun applyBalanceState(value: Boolean) {
        balanceHidden = value
    }

    override fun refreshItems() {
        // Redraws data.size rows, starting at the position that T() returns.
        notifyItemRangeChanged(T(), data.size)
    }

    override fun applyFiatCurrency(fiatCurrency: String) {
        this.fiatCurrency = fiatCurrency
    }

    fun updateBalanceVisibility(visible: Boolean) {
        applyBalanceState(!visible)
        refreshItems()
    }

    fun updateFiatCurrency(fiatCurrency: String) {
        applyFiatCurrency(fiatCurrency)
        refreshItems()
    }

    fun updateHighestRates(rates: Map<String, HighestRateData>) {
        highestRates = rates
    }

    /** 根据列表位置对应的币种读取最高年化数据。 */
    fun getHighestRate(position: Int): HighestRateData? =
        data.getOrNull(position)?.currency?.uppercase()?.let { highestRates[it] }

    private fun bindEarnTag(holder: BaseViewHolder, item: CurrencyAccount) {
        val tag = holder.getView<TextView>(R.id.tvEarnTag)
        // Rates are looked up by the upper-cased currency, so map keys must be upper case to
        // match; a null currency means no tag.
        val rate = item.currency?.uppercase()?.let { highestRates[it] }
        val apr = rate?.maxApr?.takeIf { it.isNotBlank() }
        if (rate == null || apr == null) {
            tag.visibility = View.GONE
            // Clearing the delegate here stops a reused row from forwarding taps to a tag it no
            // longer shows.
            holder.itemView.touchDelegate = null
            return
        }

        // 标签直接显示当前可用的最高年化
        val label = if (rate.isDualCurrency) LanguageR.string.wfc_dual_investment else LanguageR.string.wfc_flexible
        tag.text = "${M().getString(label)} $apr"
        tag.visibility = View.VISIBLE
        // Posted so that the touch area is measured after the new text has been laid out.
        holder.itemView.post {
            updateEarnTagTouchArea(holder)
        }
    }

    override fun onItemViewHolderCreated(holder: BaseViewHolder, viewType: Int) {
        super.p0(holder, viewType)
        // One listener serves both the row and the tag, so a change in either one's bounds
        // recomputes the touch area.
        val layoutChangeListener =
            View.OnLayoutChangeListener { view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
                onEarnTagLayoutChanged(holder, view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom)
            }
        holder.itemView.addOnLayoutChangeListener(layoutChangeListener)
        holder.getView<TextView>(R.id.tvEarnTag).addOnLayoutChangeListener(layoutChangeListener)
    }

    private fun onEarnTagLayoutChanged(
        holder: BaseViewHolder,
        view: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        updateEarnTagTouchArea(holder)
    }

    private fun updateEarnTagTouchArea(holder: BaseViewHolder) {
        val itemView = holder.itemView as ViewGroup
        val tag = holder.getView<TextView>(R.id.tvEarnTag)
        // Cleared first so that every early return below leaves no stale delegate.
        itemView.touchDelegate = null
        if (tag.visibility != View.VISIBLE || !tag.isClickable || tag.width == 0 || itemView.height == 0) return

        val tagRectInParent = tag.getRectInParent(itemView)
        val bottomSpace = Dimens.touchPadding()
        // Starts as the tag widened by Dimens.touchPadding() on both sides, spanning the full row
        // height.
        val expandedRect = Rect(
            tagRectInParent.left - bottomSpace,
            0,
            tagRectInParent.right + bottomSpace,
            itemView.height
        )
        val currencyRect = holder.getView<View>(R.id.tvAssetsCurrency).getRectInParent(itemView)
        val currencyNameRect = holder.getView<View>(R.id.tvAssetsCurrencyName).getRectInParent(itemView)
        val balanceRect = holder.getView<View>(R.id.tvTotalCryptoBalance).getRectInParent(itemView)
        // Trims the area so it never covers the currency labels or the balance. E.g. in LTR, a tag
        // at 200..260 with padding 24 gives 176..284; currency labels ending at 190 and a balance
        // starting at 270 narrow it to 190..270.
        if (itemView.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
            expandedRect.left = maxOf(expandedRect.left, balanceRect.right)
            expandedRect.right = minOf(
                expandedRect.right,
                minOf(currencyRect.left, currencyNameRect.left)
            )
        } else {
            expandedRect.left = maxOf(
                expandedRect.left,
                maxOf(currencyRect.right, currencyNameRect.right)
            )
            expandedRect.right = minOf(expandedRect.right, balanceRect.left)
        }
        // Rect.intersect clips the area to the row bounds; if they don't overlap, it returns false
        // and no delegate is set.
        if (!expandedRect.intersect(0, 0, itemView.width, itemView.height)) return

        itemView.touchDelegate = TouchDelegate(expandedRect, tag)
    }

    private fun View.getRectInParent(parent: ViewGroup): Rect {
        val rect = Rect()
        getDrawingRect(rect)
        // Converts the view's own drawing coordinates into the parent's coordinates; the view must
        // be a descendant of parent.
        parent.offsetDescendantRectToMyCoords(this, rect)
        return rect
    }

    override fun onViewRecycled(holder: BaseViewHolder) {
        // A recycled row drops its delegate so that it no longer targets the old tag.
        holder.itemView.touchDelegate = null
        super.onViewRecycled(holder)
    }
}

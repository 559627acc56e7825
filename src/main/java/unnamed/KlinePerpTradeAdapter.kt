/*
 * Shows a list of perpetual-contract trade rows, each with a time, price, amount and buy or sell
 * label. submitList diffs the current list against the new one, swaps the list in and then lets
 * RecyclerView animate the changes. TradeRowViewHolder fills the four text views of a row and
 * colors its side label. Rows are matched by index only, and their contents are compared with the
 * row bean's equality.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.quavalor.vau.business.trade.bean.kchart.perp.KlinePerpTradeRowBean
import com.quavalor.vau.language.R
import com.quavalor.vau.trade.databinding.ItemPerpTradeRowBinding

// 永续合约成交记录 Adapter
class KlinePerpTradeAdapter : RecyclerView.Adapter<KlinePerpTradeAdapter.TradeRowViewHolder>() {

    private var items: List<KlinePerpTradeRowBean> = emptyList()

    /**
     * The diff runs synchronously on the calling thread. It must be computed against the old list
     * before items is replaced, while dispatchUpdatesTo must come after, so the callbacks it fires
     * read the new list.
     */
    fun submitList(newItems: List<KlinePerpTradeRowBean>) {
        val diff = DiffUtil.calculateDiff(TradeRowDiffCallback(items, newItems))
        items = newItems
        diff.dispatchUpdatesTo(this)
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TradeRowViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ItemPerpTradeRowBinding.inflate(inflater, parent, false)
        return TradeRowViewHolder(binding)
    }

    override fun onBindViewHolder(holder: TradeRowViewHolder, position: Int) {
        holder.bind(items[position])
    }

    class TradeRowViewHolder(
        private val binding: ItemPerpTradeRowBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Each color is read once per view holder, on first use, and reused for every later bind
         * of that holder.
         */
        private val buyColor by lazy { buyColorRes() }
        private val sellColor by lazy { sellColorRes() }
        private val placeholderColor by lazy { placeholderColorRes() }

        fun bind(row: KlinePerpTradeRowBean) {
            // Each text falls back to "--" through orDefault.
            ViewUtils.setTextIfChanged(binding.tvTime, row.timeText.orDefault("--"))
            ViewUtils.setTextIfChanged(binding.tvPrice, row.priceText.orDefault("--"))
            ViewUtils.setTextIfChanged(binding.tvAmount, row.amountText.orDefault("--"))

            // A placeholder row returns early, so its isBuy value is never looked at.
            if (row.isPlaceholder) {
                ViewUtils.setTextIfChanged(binding.tvSide, "--")
                binding.tvSide.setTextColor(placeholderColor)
                return
            }

            val context = binding.root.context
            // Every branch sets both the text and the color, because a recycled holder would
            // otherwise keep the previous row's side color; a null isBuy renders like a
            // placeholder.
            when (row.isBuy) {
                true -> {
                    ViewUtils.setTextIfChanged(binding.tvSide, context.getString(R.string.buy))
                    binding.tvSide.setTextColor(buyColor)
                }

                false -> {
                    ViewUtils.setTextIfChanged(binding.tvSide, context.getString(R.string.sell))
                    binding.tvSide.setTextColor(sellColor)
                }

                null -> {
                    ViewUtils.setTextIfChanged(binding.tvSide, "--")
                    binding.tvSide.setTextColor(placeholderColor)
                }
            }
        }

        private fun buyColorRes() = ThemeColors3.updownUpContentPrimaryColor()

        private fun sellColorRes() = ThemeColors3.updownDownContentPrimaryColor()

        private fun placeholderColorRes() = ThemeColors3.contentPrimaryColor()
    }

    class TradeRowDiffCallback(
        private val oldList: List<KlinePerpTradeRowBean>,
        private val newList: List<KlinePerpTradeRowBean>
    ) : DiffUtil.Callback() {

        override fun getOldListSize(): Int = oldList.size
        override fun getNewListSize(): Int = newList.size

        /**
         * Rows match only by index. Prepending X to [A, B] gives [X, A, B], which is reported as
         * changes at 0 and 1 plus an insert at 2, not as an insert at 0.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldItemPosition == newItemPosition
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldList[oldItemPosition] == newList[newItemPosition]
        }
    }
}

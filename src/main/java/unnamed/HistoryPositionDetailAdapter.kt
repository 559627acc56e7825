/*
 * Binds historic position detail rows into a RecyclerView list. Each bind fills titles and values
 * from a HistoryPositionDetailItemUiData. It formats price, closing profit and charges, and
 * appends the session currency to the money values. The comment and conditions groups are shown
 * only when their text is present. Tapping the reason title asks the shared view model to open the
 * reason bottom dialog.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.quavalor.vau.business.trade.bean.HistoryPositionDetailItemUiData
import com.quavalor.vau.language.R
import com.quavalor.vau.trade.databinding.ItemHistoryPositionDetailBinding
import com.quavalor.vau.trade.history.viewmodel.HistoryPositionDetailViewModel
import com.torrovo.ui.R as UiR

class HistoryPositionDetailAdapter(
    val viewModel: HistoryPositionDetailViewModel,
) : ListAdapter<HistoryPositionDetailItemUiData,HistoryPositionDetailAdapter.HistoryPositionDetailViewHolder>(DiffCallback()) {

    /**
     * The view is inflated with attachToRoot false, because RecyclerView attaches item views
     * itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HistoryPositionDetailViewHolder = HistoryPositionDetailViewHolder(
        ItemHistoryPositionDetailBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    )

    override fun onBindViewHolder(holder: HistoryPositionDetailViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    /**
     * The class is inner so that bind can reach the adapter's viewModel.
     */
    inner class HistoryPositionDetailViewHolder(val binding: ItemHistoryPositionDetailBinding) : RecyclerView.ViewHolder(binding.root) {

        /**
         * The colors are resolved from theme attributes once per holder, on first use, and reused
         * across rebinds.
         */
        private val upColor by lazy { binding.root.context.resolveColor(UiR.attr.updownUpContentPrimary) }
        private val downColor by lazy { binding.root.context.resolveColor(UiR.attr.updownDownContentPrimary) }
        private val staticColor by lazy { binding.root.context.resolveColor(UiR.attr.updownStaticContentPrimary) }



        fun bind(data: HistoryPositionDetailItemUiData) {
            // 价格的小数位数,没有小数点时为 -1
            val priceScale = data.price.indexOf(".").let {
                // The scale counts the digits after the dot. For "12.345" the dot is at index 2,
                // so 6 - 2 - 1 = 3, while "100" gives -1.
                if(it == -1) -1 else data.price.length - it - 1
            }

            binding.tvTime.text = data.timeTitle
            binding.tvTimeValue.text = data.time

            binding.tvVolume.text = data.volumeTitle
            binding.tvVolumeValue.text= data.volume


            binding.tvPrice.text = data.priceTitle
            // The price is reformatted with the same number of decimals it already had.
            binding.tvPriceValue.text = data.price.formatDecimal(priceScale)


            binding.tvClosingPnl.text = data.closingPnlTitle
            // colorBalance styles the closing profit with the up, down and static colors, and then
            // the currency is appended and spaces are normalized.
            binding.tvClosingPnlValue.text = binding.tvClosingPnlValue.colorBalance(data.closingPnl, upColor, downColor, staticColor)
                .plus( " ${UserSession.currency()}")
                .normalizeSpaces(" ")

            binding.tvCharges.text = data.chargesSwapTitle
            binding.tvChargesValue.text = data.chargesSwap.formatDecimal()
                .plus( " ${UserSession.currency()}")
                .normalizeSpaces(" ")


            binding.tvReason.text = data.reasonTitle
            // The listener is set again on every bind, so each reused holder replaces the listener
            // it had before.
            binding.tvReason.setOnClickListener {
                viewModel.showBottomDialog(PositionDialogState(reason = true))
            }
            binding.tvReasonValue.text = data.reason


            if(!data.comment.isNullOrBlank()) {
                binding.commentGroup.visibility = View.VISIBLE

                binding.tvComment.text = StringResources.toStr(R.string.comment)
                binding.tvCommentValue.text = data.comment
            } else {
                // The else branch is needed because holders are recycled, and a row without a
                // comment would otherwise keep the previous row's visible group.
                binding.commentGroup.visibility = View.GONE
            }


            if (!data.conditions.isNullOrBlank()) {
                binding.conditionsGroup.visibility = View.VISIBLE

                binding.tvConditions.text = StringResources.toStr(R.string.conditions)
                binding.tvConditionsValue.text = data.conditions
            } else {
                binding.conditionsGroup.visibility = View.GONE
            }

        }
    }


    /**
     * Both checks use full equality, so any changed field makes DiffUtil treat the row as removed
     * and inserted, not updated in place.
     */
    class DiffCallback : DiffUtil.ItemCallback<HistoryPositionDetailItemUiData>() {
        override fun areItemsTheSame(oldItem: HistoryPositionDetailItemUiData, newItem: HistoryPositionDetailItemUiData): Boolean = oldItem == newItem
        override fun areContentsTheSame(oldItem: HistoryPositionDetailItemUiData, newItem: HistoryPositionDetailItemUiData): Boolean = oldItem == newItem
    }
}

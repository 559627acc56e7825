/*
 * Shows funding history rows in a RecyclerView. convert hands each item to bindFundingItem, which
 * fills in the currency, time, type and optional comment, then colours the amount by its sign. The
 * diff callback matches rows by order, so list updates can keep unchanged rows.
 */
package unnamed

import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavalor.vau.copytrading.R
import com.torrovo.kmp.network.ktor.model.copy.CopyFundingData

class FundingHistoryAdapter: BaseItemAdapter<CopyFundingData>(R.layout.trade_copy_item_funding_history) {

    init {
        setDiffCallback(FundingDiffCallback())
    }

    override fun convert(holder: BaseViewHolder, item: CopyFundingData) {
        bindFundingItem(holder, item)
    }

    fun bindFundingItem(holder: BaseViewHolder, item: CopyFundingData) {
        // The title and the amount suffix both read the current copy account's currency at bind
        // time, not from the item itself.
        holder.setText(R.id.tvTitle, CopyAccountManager.currentAccount().currencyType)
            .setText(R.id.tvTime, item.timeStr)
            .setText(R.id.tvTypeValue, item.typeName)
            .setGone(R.id.gpComment, item.comment.isEmpty())
            .setText(R.id.tvComment, item.comment)

        // Compares the amount string against "0". For example, "-12.5" gives a negative result and
        // the down colour, while "0" gives the static colour.
        val compare = item.amount.compare("0")
        //正负颜色
        val tvAmount = holder.getViewOrNull<TextView>(R.id.tvAmountValue)
        tvAmount?.apply {
            when {
                compare > 0 -> tvAmount.setTextColorIfChanged(ThemeColors.updownUpContentPrimaryColor())
                compare < 0 -> tvAmount.setTextColorIfChanged(ThemeColors.updownDownContentPrimaryColor())
                else -> tvAmount.setTextColorIfChanged(ThemeColors.updownStaticContentPrimaryColor())
            }
            text = ("${item.amount.formatAmount()} ${CopyAccountManager.currentAccount().currencyType}")
                .withSeparatorStyle(" ")
        }
    }


    class FundingDiffCallback : DiffUtil.ItemCallback<CopyFundingData>() {
        override fun areItemsTheSame(oldItem: CopyFundingData, newItem: CopyFundingData): Boolean {
            // Row identity is the order field, and contents are compared with the item's full
            // equals.
            return oldItem.order == newItem.order
        }

        override fun areContentsTheSame(oldItem: CopyFundingData, newItem: CopyFundingData): Boolean {
            return oldItem == newItem
        }
    }

}

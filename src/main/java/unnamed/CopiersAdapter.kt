/*
 * Binds rows of a copier list: each row shows an avatar, a nickname, account IDs and an equity
 * line with the copy mode. The DiffUtil callback is set in init, so list updates match rows by
 * trade account number and then compare them by full equality. convert forwards every row to
 * bindCopier.
 */
package unnamed

import androidx.recyclerview.widget.DiffUtil
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavalor.vau.copytrading.R
import com.torrovo.kmp.network.ktor.model.copy.StCopiersListBean
import com.torrovo.ui.component.AuAvatar
import java.util.Locale

class CopiersAdapter : BaseItemAdapter<StCopiersListBean>(R.layout.item_st_strategy_details_copiers) {

    class CopierDiffCallback : DiffUtil.ItemCallback<StCopiersListBean>() {
        override fun areItemsTheSame(
            oldItem: StCopiersListBean,
            newItem: StCopiersListBean
        ): Boolean {
            // Two rows count as the same copier when tradeAccountNo matches; the == check in
            // areContentsTheSame then decides whether the row must be rebound.
            return oldItem.tradeAccountNo == newItem.tradeAccountNo
        }

        override fun areContentsTheSame(
            oldItem: StCopiersListBean,
            newItem: StCopiersListBean
        ): Boolean {
            return oldItem == newItem
        }
    }

    init {
        setDiffCallback(CopierDiffCallback())
    }

    override fun convert(
        holder: BaseViewHolder,
        item: StCopiersListBean
    ) {
        bindCopier(holder, item)
    }

    fun bindCopier(holder: BaseViewHolder, bean: StCopiersListBean) {
        // The launcher icon resource is passed as the fourth argument alongside the avatar URL.
        ImageLoader.loadImage(
            context,
            bean.avatar,
            holder.getView<AuAvatar>(R.id.ivAvatar).iv,
            com.torbedex.config.R.mipmap.ic_launcher
        )
        holder.setText(R.id.tvNick, bean.nickname.ifNull())
        // Shows the master account number, followed by the copier's own tradeAccountNo in
        // parentheses; ifNull() is applied to each part first.
        holder.setText(R.id.tvId, "\u2068ID\u2069: ${bean.masterTradeAccountNo.ifNull()}(${bean.tradeAccountNo.ifNull()})")
        var copyModeName = ""
        // Only an exact Simplified Chinese locale gets the Chinese labels, and every other locale
        // gets English. An unknown copyMode leaves the name empty, so the parentheses hold only
        // the mode value.
        if (DeviceInfo.currentLocale() == Locale.SIMPLIFIED_CHINESE) {
            when (bean.copyMode) {
                "FIXED_VOLUME" -> copyModeName = "固定手数"
                "EQUITY_RATIO" -> copyModeName = "净值比例"
                "FIXED_MAGNIFICATION" -> copyModeName = "固定倍数"
                "FORMULA" -> copyModeName = "等比例占用保证金"
            }
        } else {
            when (bean.copyMode) {
                "FIXED_VOLUME" -> copyModeName = "Fixed Lots"
                "EQUITY_RATIO" -> copyModeName = "Equity Ratio"
                "FIXED_MAGNIFICATION" -> copyModeName = "Fixed Multiples"
                "FORMULA" -> copyModeName = "Equivalent Used Margin"
            }
        }
        // The line reads: label, then the amount formatted for the currency and cut to that
        // currency's digits, then the currency code, then the mode name and mode value in
        // parentheses.
        holder.setText(
            R.id.tvEquity,
            "\u2068" + context.getString(com.quavalor.vau.language.R.string.equity) + "\u2069: ${bean.equity.formatByCurrency(bean.currency.ifNull(), false).formatNumber(CurrencyDigits.digits(bean.currency.ifNull()))}" + " \u2068${bean.currency.ifNull()}\u2069" + " (\u2068${copyModeName}\u2069 ${bean.copyModeValue.ifNull()})"
        )
    }
}

/*
 * Binds PublicAgentStrategyFollowerListData items into the item layout, showing strategy name and
 * number, follower account, total fee, agent percentage and copy date. convert casts each item
 * with as, so an item of any other type throws.
 */
package unnamed

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavalor.vau.copytrading.R
import com.quavalor.vau.copytrading.net.entities.PublicAgentStrategyFollowerListData

class PublicAgentFollowerAdapter : BaseItemAdapter(R.layout.item_my_copy_public_agent), AdapterExtension {

    override fun convert(holder: BaseViewHolder, item: Any?) {
        val data = item as PublicAgentStrategyFollowerListData
        bindFollower(holder, data)
    }

    fun bindFollower(holder: BaseViewHolder, data: PublicAgentStrategyFollowerListData) {
        holder.setText(R.id.strategyTitle, data.strategyName.ifNull())
            .setText(R.id.strategy, data.strategyNo.ifNull())
            .setText(R.id.copier, data.followerTradeAccountNo.ifNull())
            .setText(
                R.id.totalAgentFee,
                formatAgentFee(data.totalAgentFee, data.paymentAccountCurrency)
            )
            .setText(
                R.id.ratio,
                "${
                    (data.publicAgentPercentage.ifNull()
                        .toDoubleOrDefault(0.0) * 100).toInt()
                }%"
            )
            .setText(
                R.id.linkTime,
                TimeFormatUtils.formatTime(data.copyTime.toLongOrDefault(), "dd/MM/yyyy")
            )
    }

    fun formatAgentFee(amount: String?, currency: String?): String {
        // The fee shows "--" unless both the amount and the currency are non-empty.
        if (amount.isNullOrEmpty() || currency.isNullOrEmpty()) {
            return "--"
        }
        return formatMoney(amount, MoneyStyle.MONEY_STYLE_SPACE, currency)
    }

    companion object
}

/*
 * Renders one copier application row in a list of copy-trading requests. convert fills the avatar,
 * the name with the trade account number, a review or apply time chosen by status, and the
 * strategy terms; all of these come from the first entry of strategyCopyListItem. The constructor
 * mode decides whether the approve and reject buttons are shown. convertPayloads handles partial
 * rebinds: it only animates the strategy offer section open or closed and reads isExpand from that
 * same first entry, so the flag must already hold the new value when a payload update is sent.
 */
package unnamed

import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.transition.ChangeBounds
import androidx.transition.TransitionManager
import com.torbedex.config.R as ConfigR
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavalor.vau.copytrading.R
import com.quavalor.vau.language.R as LangR
import com.torrovo.kmp.network.ktor.model.copy.StProfileCopyContentBean
import com.torrovo.ui.component.AuAvatar

class CopierReviewPendingAdapter(val mode: Int) :
    BaseItemAdapter<StProfileCopyContentBean>(R.layout.item_st_signal_center_copier_review_pending),
    AdapterModule {

    override fun convert(holder: BaseViewHolder, item: StProfileCopyContentBean) {
        // The launcher icon is passed as the image to use when the avatar cannot be loaded.
        loadImg(
            context,
            item.avatar,
            holder.getView<AuAvatar>(R.id.ivAvatar).iv,
            ConfigR.mipmap.ic_launcher
        )
        // The account number is added in brackets after the name, so name "A" with account "123"
        // shows as "A(123)".
        holder.setText(R.id.tvNick, item.name + "(${item.masterTradeAccountNo})")

        // A null or empty list, or a status not matched below, leaves tvTime as it was. The four
        // review outcomes show reviewTime, while PENDING shows applyTime instead. A time that is
        // null or not numeric becomes 0 before it is formatted.
        item.strategyCopyListItem?.firstOrNull()?.apply {
            when (applyStatus) {
                "APPROVED" -> holder.setText(
                    R.id.tvTime,
                    context.getString(
                        LangR.string.approved_on_x,
                        DateUtils.formatTime(reviewTime?.toLongOrNull() ?: 0, "dd/MM/yyyy HH:mm:ss")
                    )
                )

                "REJECTED" -> holder.setText(
                    R.id.tvTime,
                    context.getString(
                        LangR.string.rejected_on_x,
                        DateUtils.formatTime(reviewTime?.toLongOrNull() ?: 0, "dd/MM/yyyy HH:mm:ss")
                    )
                )

                "AUTO_REJECTED" -> holder.setText(
                    R.id.tvTime,
                    context.getString(
                        LangR.string.auto_rejected_on_x,
                        DateUtils.formatTime(reviewTime?.toLongOrNull() ?: 0, "dd/MM/yyyy HH:mm:ss")
                    )
                )

                "AUTO_APPROVED" -> holder.setText(
                    R.id.tvTime,
                    context.getString(
                        LangR.string.auto_approved_on_x,
                        DateUtils.formatTime(reviewTime?.toLongOrNull() ?: 0, "dd/MM/yyyy HH:mm:ss")
                    )
                )

                "PENDING" -> holder.setText(
                    R.id.tvTime,
                    context.getString(
                        LangR.string.applied_on_x,
                        DateUtils.formatTime(applyTime?.toLongOrNull() ?: 0, "dd/MM/yyyy HH:mm:ss")
                    )
                )
            }
        }
        // setGone with false makes a view visible, so mode 0 shows both action buttons and every
        // other mode hides them.
        if (mode == 0) {
            holder.setGone(R.id.tvReject, false)
            holder.setGone(R.id.tvApprove, false)
        } else {
            holder.setGone(R.id.tvReject, true)
            holder.setGone(R.id.tvApprove, true)
        }
        // The detail fields are only set when a first entry exists. A maxCopiers value of "-1" is
        // shown as the unlimited text. The investment amount is formatted for its currency and
        // then rounded to that currency's precision from CurrencyDigits, with the currency code
        // added after it.
        item.strategyCopyListItem?.firstOrNull()
            ?.also { strategyInfoBean ->
                holder.setText(R.id.tvStrategyName, strategyInfoBean.strategyName)
                    .setText(
                        R.id.tvStrategyOffer,
                        context.getString(LangR.string.offer) + " " + strategyInfoBean.offerNo
                    )
                    .setText(
                        R.id.tvProfitSharing,
                        (strategyInfoBean.profitShareRatio?.formatPercent(mode = null)) + "%"
                    )
                    .setText(
                        R.id.tvSettlementFrequency,
                        formatSettlementCycle(strategyInfoBean.settlementCycle)
                    )
                    .setText(R.id.tvCurrentCopiers, strategyInfoBean.currentCopiers.orDefault("0"))
                    .setText(
                        R.id.tvMaxCopiers,
                        if (strategyInfoBean.maxCopiers == "-1") context.getString(LangR.string.unlimited) else strategyInfoBean.maxCopiers
                    )
                    .setText(
                        R.id.tvInvestment,
                        "${
                            strategyInfoBean.followAmount?.formatAmount(
                                strategyInfoBean.currency.ifNull(),
                                false
                            )?.formatDecimal(
                                CurrencyDigits.amountPrecision.digits(
                                    strategyInfoBean.currency.ifNull()
                                )
                            )
                        } ${strategyInfoBean.currency}"
                    )
            }
    }

    /**
     * Any non-empty payload list triggers the same expand or collapse update, and the payload
     * contents are never read.
     */
    override fun convertPayloads(
        holder: BaseViewHolder,
        item: StProfileCopyContentBean,
        payloads: MutableList<Any>
    ) {
        payloads.takeIf { it.isNotEmpty() }?.also {
            val ivArrow = holder.getView<ImageView>(R.id.ivArrow)
            val clStrategyOffer = holder.getView<ConstraintLayout>(R.id.clStrategyOffer)
            val clRoot = holder.getView<ConstraintLayout>(R.id.clRoot)
            // beginDelayedTransition runs before the visibility change, so ChangeBounds animates
            // the resize of clRoot instead of letting it jump.
            item.strategyCopyListItem?.firstOrNull()?.also { bean ->
                TransitionManager.beginDelayedTransition(clRoot, ChangeBounds())
                clStrategyOffer.visibility = if (bean.isExpand) View.VISIBLE else View.GONE
                // The arrow turns 180 degrees while the section is expanded and returns to 0 when
                // it is collapsed.
                ivArrow.rotation = if (bean.isExpand) 180f else 0f
            }
        }
    }

    // settlementCycle: "1" daily, "2" weekly, anything else monthly
    fun formatSettlementCycle(cycle: String?) = when (cycle) {
        "1" -> context.getString(LangR.string.daily)
        "2" -> context.getString(LangR.string.weekly)
        else -> context.getString(LangR.string.monthly)
    }
}

/*
 * Binds StrategyData items into strategy list rows, filling the avatar, name, an ID or status
 * line, the action button label, an expandable intro, ROI, copier count, risk level and profit
 * share. Login state, follower status and pending approval together pick the status line and the
 * button text. The host registers a callback through setCommentsListener, and it fires with the
 * row position and comment text when the intro is expanded.
 */
package unnamed

import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavalor.vau.base.ui.widget.expandabletextview.ExpandableTextView
import com.quavalor.vau.copytrading.R
import com.quavalor.vau.language.R as LanguageR
import com.torrovo.kmp.network.ktor.model.copy.StrategyData
import com.torrovo.ui.component.AuAvatar
import com.torrovo.ui.component.AuButton

class StrategyListAdapter : BaseItemAdapter(R.layout.item_st_signal_strategy_list) {

    /**
     * Does nothing until setCommentsListener replaces it.
     */
    private var commentsListener: (Int, String) -> Unit = { _, _ ->

    }

    /**
     * Every item must be a StrategyData; any other type makes the cast throw ClassCastException.
     */
    override fun convert(holder: BaseViewHolder, item: Any) {
        bindStrategy(holder, item as StrategyData)
    }

    fun bindStrategy(holder: BaseViewHolder, ds: StrategyData) {
        val imageView = holder.getView<AuAvatar>(R.id.ivAvatar).iv

        // Pending approval takes precedence over following. A logged-in user with both flags set
        // sees the applied date, while a logged-out user always sees the strategy ID. Date strings
        // go through toLongOrNull and longOrDefault.
        val strategyIdText = when {
            AccountManager.instance().isLogin() -> {
                when {
                    ds.pendingApplyApproval -> context.getString(
                        LanguageR.string.applied_on_x,
                        DateUtils.formatTime(
                            ds.appliedDate?.toLongOrNull().longOrDefault(), "dd/MM/yyyy"
                        )
                    )

                    ds.followerStatus == true -> context.getString(
                        LanguageR.string.copying_since_x,
                        DateUtils.formatTime(ds.copyDate?.toLongOrNull().longOrDefault(), "dd/MM/yyyy")
                    )

                    else -> "${context.getString(LanguageR.string.strategy_id)}: ${ds.strategyNo.stringOrDefault()}"
                }
            }

            else -> "${context.getString(LanguageR.string.strategy_id)}: ${ds.strategyNo.stringOrDefault()}"
        }

        // Manage appears only for a logged-in user who is following or awaiting approval; every
        // other case shows View.
        val actionText = when {
            AccountManager.instance().isLogin() -> {
                if (ds.followerStatus == true || ds.pendingApplyApproval) {
                    context.getString(LanguageR.string.manage)
                } else {
                    context.getString(LanguageR.string.view)
                }
            }

            else -> {
                context.getString(LanguageR.string.view)
            }
        }

        loadImage(context, ds.avatar, imageView, com.torbedex.config.R.mipmap.ic_launcher)

        holder
            .setText(R.id.tvNick, ds.strategyName)
            .setText(R.id.tvStrategyIdDesc, strategyIdText)

        holder.getView<AuButton>(R.id.tvAction).setTitle(actionText)

        val intro = holder.getView<ExpandableTextView>(R.id.tvIntro)

        // Visibility is set on both branches because recycled rows may still carry the previous
        // item's state.
        if (ds.comments.isNullOrBlank()) {
            intro.visibility = View.GONE
        } else {
            intro.visibility = View.VISIBLE
            intro.setContent(ds.comments)
            // Only expansion is reported, with the row's layout position at click time;
            // contracting the intro triggers nothing.
            intro.setExpandOrContractClickListener({s ->
                if (s == ExpandStatus.STATUS_EXPAND) {
                    commentsListener.invoke(holder.layoutPosition, ds.comments.stringOrDefault())
                }
            }, false)
        }

        // A null returnRate is shown as "0" scaled by a hundred, while the colour comes from the
        // raw value, null included.
        holder
            .setText(R.id.tvRoi, formatSignedPercent((ds.returnRate ?: "0").multiplyByHundred(), "%"))
            .setTextColor(R.id.tvRoi, ds.returnRate.rateTextColor())

        holder.setText(R.id.tvCopiers, formatWithoutDecimals(ds.copiers.toString()))
        holder.setText(R.id.tvRisk, ds.riskLevel.toString())

        // getViewOrNull skips the risk icon when the layout has no tvRisk; the end drawable is
        // chosen from riskLevel.
        holder.getViewOrNull<TextView>(R.id.tvRisk)?.let { tv ->
            tv.setCompoundDrawablesRelativeWithIntrinsicBounds(
                null, null,
                DrawableHelper.getDrawable(tv.context, riskLevelDrawableRes(ds.riskLevel)), null
            )
        }

        // The ratio is scaled by a hundred with 0 passed to multiplyByHundred, and a percent sign
        // is appended.
        holder.setText(
            R.id.tvProfitSharing,
            ds.profitShareRatio.stringOrDefault().multiplyByHundred(0) + "%"
        )
    }

    fun setCommentsListener(commentsListener: (Int, String) -> Unit) {
        this.commentsListener = commentsListener
    }

}

/*
 * Binds StrategyData rows whose secondary columns change meaning with the current sort key.
 * setSortKey stores the key and redraws every row, and convert casts each item and hands it to
 * bindStrategy. bindStrategy first fills the shared fields (name, copier ratio, return rate,
 * avatar), then overwrites or hides columns for the sort. Under highest return, follower AUM moves
 * into the return column and the return rate into the win-rate column. Low risk swaps the win rate
 * for the signal level, highest win rate shows the win rate, and any other key shows follower AUM.
 */
package unnamed

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavalor.vau.copytrading.R
import com.quavalor.vau.copytrading.biz.discover.OverallSort
import com.torrovo.kmp.network.ktor.model.copy.StrategyData
import com.torrovo.ui.component.AuAvatar

class CopyDiscoverMostCopiedAdapter : BaseItemAdapter(R.layout.item_copy_discover_most_copied_child) {

    /**
     * Defaults to highest return, so rows bound before any setSortKey call use that layout.
     */
    private var sortKey: String = OverallSort.HIGHEST_RETURN.value

    fun setSortKey(key: String) {
        sortKey = key
        // Without a full refresh, rows already on screen would keep the previous sort's column
        // layout.
        notifyDataSetChanged()
    }

    override fun convert(helper: BaseViewHolder, item: Any?) {
        // A null item, or one that is not StrategyData, makes this cast throw.
        bindStrategy(helper, item as StrategyData)
    }

    fun bindStrategy(holder: BaseViewHolder, data: StrategyData) {
        holder.setText(R.id.tvName, data.strategyName)
        holder.setText(R.id.tvFollowers, data.copiers.toString().formatRatio(data.maxCopiers))
        // Set for every sort, but the highest-return branch below replaces this text and color
        // with follower AUM.
        holder.setText(R.id.tvReturnRate, data.returnRate?.let { it.multiplyByHundred()?.let { percent -> percent.formatSignedPercent("%") } })
        holder.setTextColor(R.id.tvReturnRate, TextHelper.parsePercentStatus(data.returnRate, ThemeColors3.instance.updownStaticContentPrimaryColor))
        ImageLoader2.loadImage(mContext, data.avatar, holder.getViewOrNull<AuAvatar>(R.id.ivAvatar)?.iv, com.torbedex.config.R.mipmap.ic_launcher)
        val signalLevelView: LinearLayout = holder.getView(R.id.signalLevel)
        val winRateView: TextView = holder.getView(R.id.tvWinRate)

        // Reset on each bind because a recycled holder may still carry the up/down color set by
        // the highest-return branch.
        holder.setTextColor(R.id.tvWinRate, ThemeColors3.instance.contentPrimaryColor)
        // Only the low-risk sort shows the signal level; every other key shows the win-rate text
        // instead.
        val isRiskLevel = sortKey == OverallSort.LOW_RISK.value
        signalLevelView.visibility = if (isRiskLevel) View.VISIBLE else View.GONE
        winRateView.visibility = if (isRiskLevel) View.GONE else View.VISIBLE

        if (sortKey == OverallSort.HIGHEST_RETURN.value) {
            holder.setText(R.id.tvReturnRate, data.followerAum.formatMoney(MoneyStyle.MONEY_STYLE_SPACE))
            holder.setTextColor(R.id.tvReturnRate, ThemeColors3.instance.contentPrimaryColor)
            // A null returnRate reaches toString and shows the text null.
            holder.setText(R.id.tvWinRate, data.returnRate?.let { it.multiplyByHundred()?.let { percent -> percent.formatSignedPercent("%") } }.toString())
            holder.setTextColor(R.id.tvWinRate, TextHelper.parsePercentStatus(data.returnRate, ThemeColors3.instance.updownStaticContentPrimaryColor))
        } else if (sortKey == OverallSort.LOW_RISK.value) {
            signalLevelView.findViewById<TextView>(R.id.tvRiskLevel).text = data.riskLevel.toString()
            signalLevelView.findViewById<ImageView>(R.id.ivRiskLevel).setImageDrawable(DrawableHelper.getDrawable(mContext, TextHelper.signalIconForLevel(data.riskLevel)))
        } else {
            if (sortKey == OverallSort.HIGHEST_WIN_RATE.value) {
                // A null winRate is shown as null followed by the percent sign.
                holder.setText(R.id.tvWinRate, "${data.winRate?.let { it.multiplyByHundred() }}%")
            } else {
                // Any key other than the three named sorts falls back to follower AUM in the
                // win-rate column.
                holder.setText(R.id.tvWinRate, data.followerAum.formatMoney(MoneyStyle.MONEY_STYLE_SPACE))
            }
        }
    }
}

/*
 * Shows one row per HistoryOrderStatisticsBean with its close and net profit values, each coloured
 * by its sign. submitList replaces the whole list and redraws every row. Each view holder resolves
 * its up, down and static colours from theme attributes the first time they are used. bindPnlValue
 * then picks the colour and text by comparing the value string against zero.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quavalor.vau.business.trade.bean.HistoryOrderStatisticsBean
import com.quavalor.vau.trade.databinding.ItemPositionHistoryHeaderBinding
import com.torrovo.ui.R

/**
 * 历史订单统计子项，只展示已实现盈亏 / 净盈亏数值。
 */
class HistoryStatsAdapter : RecyclerView.Adapter<HistoryStatsAdapter.HistoryStatsViewHolder>() {

    /**
     * Filled only through submitList, which empties it first, so each call replaces the whole
     * contents.
     */
    private val items = mutableListOf<HistoryOrderStatisticsBean>()

    fun submitList(list: List<HistoryOrderStatisticsBean>) {
        items.clear()
        items.addAll(list)
        // The whole data set is marked as changed, so every visible row is bound again.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HistoryStatsViewHolder {
        val binding = ItemPositionHistoryHeaderBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false,
        )
        return HistoryStatsViewHolder(binding)
    }

    override fun onBindViewHolder(holder: HistoryStatsViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int = items.size

    class HistoryStatsViewHolder(
        private val binding: ItemPositionHistoryHeaderBinding,
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Resolved once per holder from its own context, on the first bind that needs this colour.
         */
        private val upColor: Int by lazy {
            ColorResolver.resolve(binding.root.context, R.attr.updownUpContentPrimary)
        }
        private val downColor: Int by lazy {
            ColorResolver.resolve(binding.root.context, R.attr.updownDownContentPrimary)
        }
        private val staticColor: Int by lazy {
            ColorResolver.resolve(binding.root.context, R.attr.updownStaticContentPrimary)
        }
        fun bind(bean: HistoryOrderStatisticsBean) {
            bindPnlValue(binding.tvPnl, bean.closePnl)
            bindPnlValue(binding.tvNetPnl, bean.netPnl)
        }

        fun bindPnlValue(tv: TextView, value: String?) {
            // Null, empty and "--" values all show "--" in the static colour.
            if (value.isNullOrEmpty() || value == "--") {
                ViewUtils.setTextColorIfChanged(tv, staticColor)
                ViewUtils.setTextIfChanged(tv, "--")
                return
            }
            // Positive values get a plus sign before the formatted number, zero is shown as given
            // in the static colour, and negative values are formatted in the down colour with no
            // sign added.
            val cmp = DecimalMath.compare(value, "0")
            when {
                cmp > 0 -> {
                    ViewUtils.setTextColorIfChanged(tv, upColor)
                    // 正数前加 "+"，格式化后为 0 时只显示 "0"
                    ViewUtils.setTextIfChanged(
                        tv,
                        if (DecimalMath.compare(value.orDefault("0"), "0") != 0) {
                            "+${DecimalFormatUtils.formatDecimal(value)}"
                        } else {
                            "0"
                        },
                    )
                }
                // The raw string is kept, so "0.00" is shown as "0.00" rather than "0".
                cmp == 0 -> {
                    ViewUtils.setTextColorIfChanged(tv, staticColor)
                    ViewUtils.setTextIfChanged(tv, value.orDefault("0"))
                }
                else -> {
                    // The formatted text supplies any minus sign; none is added here.
                    ViewUtils.setTextColorIfChanged(tv, downColor)
                    ViewUtils.setTextIfChanged(
                        tv,
                        DecimalFormatUtils.formatDecimal(value.orDefault("0")),
                    )
                }
            }
        }

    }
}

/*
 * Shows closed-position history rows in a RecyclerView. submitList diffs the incoming rows against
 * the held list, replaces the list, then dispatches the changes. onBindViewHolder sends the row at
 * each position through bindItem to the view holder's bind, which fills the labels and formats
 * profit and open price. bind also attaches handlers: a row tap opens the detail screen, and the
 * share icon works out a margin figure and passes the order to ShareManager. A tap on the
 * closing-PnL label asks the shared view model to show a dialog. Each holder looks up its three
 * trend colors from the theme once and reuses them.
 */
package unnamed

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.quavalor.vau.business.share.ShareManager
import com.quavalor.vau.business.trade.bean.HistoryItemUiData
import com.quavalor.vau.language.R
import com.quavalor.vau.trade.databinding.ItemPositionHistoryBinding
import com.quavalor.vau.trade.history.data.uiStatus.PositionDialogStatus
import com.quavalor.vau.trade.history.ui.HistoryPositionDetailActivity
import com.quavalor.vau.trade.history.viewmodel.HistoryPositionViewModel
import com.torrovo.ui.component.AuBadge

class PositionHistoryAdapter(
    val viewModel: HistoryPositionViewModel
) :
    RecyclerView.Adapter<PositionHistoryAdapter.PositionHistoryViewHolder>() {

    //数据列表
    private val items = mutableListOf<HistoryItemUiData>()

    /**
     * Compares two row snapshots for DiffUtil. Both checks use full equality, so a row with any
     * changed field counts as a different item, and DiffUtil reports it as a removal plus an
     * insertion rather than a change.
     */
    private class HistoryDiffCallback(
        private val oldList: List<HistoryItemUiData>,
        private val newList: List<HistoryItemUiData>
    ) : DiffUtil.Callback() {
        override fun getOldListSize(): Int = oldList.size
        override fun getNewListSize(): Int = newList.size

        override fun areItemsTheSame(
            oldItemPosition: Int,
            newItemPosition: Int
        ): Boolean {
            return oldList[oldItemPosition] == newList[newItemPosition]
        }

        override fun areContentsTheSame(
            oldItemPosition: Int,
            newItemPosition: Int
        ): Boolean {
            // 判断内部内容是否一样 决定要不要刷新 UI
            return oldList[oldItemPosition] == newList[newItemPosition]
        }
    }


    /**
     * 获取项目数量
     *
     * @return 项目数量
     */
    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * 绑定项目
     *
     * @param holder   ViewHolder
     * @param position 位置
     */
    private fun bindItem(holder: PositionHistoryViewHolder?, position: Int) {
        // Positions outside 0..size-1 bind nothing and leave the holder showing its previous row;
        // for example, with 3 rows, position 3 is skipped.
        if (position >= 0 && position < items.size) {
            val uiData = items[position]
            holder!!.bind(uiData)
        }
    }

    /**
     * 创建视图持有者
     *
     * @param parent   父布局
     * @param viewType 视图类型
     * @return 视图持有者
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): PositionHistoryViewHolder {
        // attachToParent is false because RecyclerView adds the row view to the parent itself.
        val binding = ItemPositionHistoryBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return PositionHistoryViewHolder(binding)
    }

    /**
     * 绑定视图持有者
     *
     * @param holder  视图持有者
     * @param position 位置
     */
    override fun onBindViewHolder(
        holder: PositionHistoryViewHolder,
        position: Int
    ) {
        bindItem(holder, position)
    }

    /**
     * 提交新的列表数据
     *
     * @param newList 新列表
     */
    fun submitList(newList: MutableList<HistoryItemUiData?>) {
        // 对比新老列表差异
        val diffResult = DiffUtil.calculateDiff(
            HistoryDiffCallback(items, newList as MutableList<HistoryItemUiData>)
        )

        // 更新数据
        items.clear()
        // The diff was computed before items was cleared, and the callback holds a reference to
        // this same list, so calculateDiff, which runs synchronously, must finish before the
        // clear. dispatchUpdatesTo comes after the refill so that the notified positions match the
        // new contents.
        items.addAll(newList)

        // 自动执行增删改动画
        diffResult.dispatchUpdatesTo(this)
    }

    /**
     * 持仓历史视图持有者
     */
    inner class PositionHistoryViewHolder(val binding: ItemPositionHistoryBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * The theme colors are resolved on the first bind and kept for the holder's lifetime, so a
         * recycled holder does not look them up again.
         */
        private val upColor by lazy {
            resolveUpColor()
        }

        private val downColor by lazy {
            resolveDownColor()
        }

        private val staticColor by lazy {
            resolveStaticColor()
        }

        /**
         * 绑定数据
         *
         * @param data 数据
         */
        fun bind(data: HistoryItemUiData) {
            // 设置订单类型
            if (data.orderType == "B") {
                // Only an orderType of exactly "B" shows as buy with the up style; any other
                // value, including null, shows as sell with the down style.
                binding.tvNameType.text = binding.root.context.getString(R.string.old_buy)
                binding.tvNameType.setStyle(AuBadge.BadgeStyle.UPDOWN_UP)
            } else {
                binding.tvNameType.text = binding.root.context.getString(R.string.old_sell)
                binding.tvNameType.setStyle(AuBadge.BadgeStyle.UPDOWN_DOWN)
            }
            // 设置货币名称
            binding.tvName.text = data.baseSymbol
            binding.tvStatus.text = data.orderStatus
            // Tapping the closing PnL label opens a dialog through the shared view model instead
            // of opening the detail screen.
            binding.tvClosingPnl.setOnClickListener { v: View? -> onPositionClick(v) }

            // 获取盈亏序列
            val closingValue = ProfitFormatter.formatProfit(
                binding.tvClosingPnlValue,
                data.profit,
                upColor,
                downColor,
                staticColor
            )
            // 拼接单位
            binding.tvClosingPnlValue.text = TextHelper.formatWithSeparator(
                "$closingValue ${UserSession.getCurrency()}",
                " "
            )
            // 设置平仓时间
            binding.tvCloseTime.text = data.closedTime
            // 设置开仓价格
            binding.tvOpenPrice.text = if (!TextUtils.isEmpty(data.openPrice) && data.openPrice != "-" && data.openPrice != "--") {
                // Reached only when openPrice is non-empty and is not a dash placeholder.
                // TextUtils.isEmpty treats null as empty, so null, "", "-" and "--" all display
                // "--"; any other value goes to formatDecimal together with the row's digit.
                DecimalFormatUtils.formatDecimal(data.openPrice, data.digit)
            } else {
                "--"
            }

            // Builds the header from the closed string, a slash and the total-volume string, all
            // taken from the item view's context.
            binding.tvTotal.text =
                "${itemView.context.getString(R.string.closed)}/${itemView.context.getString(R.string.total_vol)}"
            // 设置总数
            binding.tvTotalValue.text = data.closedTotalVolume

            // 设置平均
            binding.tvAvgValue.text =
                DecimalFormatUtils.formatDecimal(data.avgClosePrice, data.digit)

            // 设置点击事件
            ViewUtils.setOnThrottledClick(binding.root) { v: View? -> openDetail(data, v) }

            // Both throttled handlers are set again on every bind so that their lambdas capture
            // the current data; without this, a recycled holder would open or share the row it
            // showed before.
            ViewUtils.setOnThrottledClick(binding.ivShare) { v: View? -> shareOrder(data, binding, v) }
        }



        /**
         * 打开详情
         *
         * @param data 数据
         * @param v    视图
         */
        private fun openDetail(data: HistoryItemUiData, v: View?) {
            // Starts the detail screen from the row's own context and passes the order, position
            // and last-close ids along with the recent-close flag and the open and close times.
            HistoryPositionDetailActivity.start(
                binding.root.context,
                data.orderId,
                data.recentlyCloseOrder,
                data.openTimeLong,
                data.closeTimeLong,
                data.positionId,
                data.lastCloseOrderId
            )
        }

        /**
         * 分享订单
         *
         * @param data    数据
         * @param binding View绑定对象
         * @param v       视图
         */
        private fun shareOrder(
            data: HistoryItemUiData,
            binding: ItemPositionHistoryBinding,
            v: View?
        ) {
            // cmd decides the side: a buy cmd maps to "bid" and anything else maps to "ask". That
            // side, the symbol lookup result, the volume and the open price all go into
            // calcMarginSafe.
            val orderType =
                if (MarginCalculator.isBuyOrderType(data.cmd)) "bid" else "ask"
            val amount = AppContainer.Companion.getInstance().getSymbolRepository()
                .findSymbol(data.symbol)
            //手数为空时使用 0.01
            val volume = if (TextUtils.isEmpty(data.volume)) "0.01" else formatNumber(data.volume)
            // The volume falls back to "0.01" when it is null or empty and otherwise comes from
            // formatNumber. The share call below casts the row's context to AppCompatActivity, so
            // the list must be hosted in one or that cast throws.
            val margin = MarginCalculator.calcMarginSafe(
                amount,
                volume,
                orderType,
                data.openPrice
            )
            //调用分享
            ShareManager.shareClosedOrder(
                binding.root.context as AppCompatActivity,
                data.baseSymbol,
                data.openPrice,
                data.avgClosePrice,
                data.closingPnl.toString(),
                margin,
                data.cmd,
                data.closeTimeLong
            )
        }


        /**
         * 获取上涨颜色
         *
         * @return 上涨颜色
         */
        private fun resolveUpColor(): Int =
            ThemeColors.getAttrColor(itemView.context, com.torrovo.ui.R.attr.updownUpContentPrimary)

        /**
         * Same lookup as resolveUpColor, for the down-trend attribute.
         */
        private fun resolveDownColor(): Int =
            ThemeColors.getAttrColor(itemView.context, com.torrovo.ui.R.attr.updownDownContentPrimary)

        /**
         * Same lookup again, for the unchanged-trend attribute used when the profit is neither up
         * nor down.
         */
        private fun resolveStaticColor(): Int =
            ThemeColors.getAttrColor(itemView.context, com.torrovo.ui.R.attr.updownStaticContentPrimary)


    }

    /**
     * 点击事件
     *
     * @param v 视图
     */
    private fun onPositionClick(v: View?) {
        // Sends PositionDialogStatus(true) to the view model, which decides how the dialog is
        // shown.
        viewModel.showDialog(PositionDialogStatus(true));
        
    }

}

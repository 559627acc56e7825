/*
 * Shows closed trades and non-trade balance entries together in one RecyclerView, built from
 * StTradeHistoryOrderByCollectData records. getItemViewType sorts each row by its dealAction:
 * "DealBuy" and "DealSell" become trade rows, and any other value becomes a fee row.
 * onCreateViewHolder inflates the layout for that type, and onBindViewHolder fills it by looking
 * up each view by id. setData replaces the contents of the shared dataList and calls
 * notifyDataSetChanged, so every row is rebound, including which row shows its bottom view.
 */
package cn.com.torrovo.trade.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import cn.com.torrovo.R
import cn.com.torrovo.common.utils.AttrResourceUtil
import cn.com.torrovo.common.utils.StringToNumberUtil
import cn.com.torrovo.common.utils.numCurrencyFormat
import cn.com.torrovo.common.view.VerticalTextView
import cn.com.torrovo.ui.common.StTradeHistoryOrderByCollectData

/**
 * Adapter with two row types; mContext supplies strings, colors and themed drawables during
 * binding.
 */
class StHistoryListAdapter(val mContext: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Nullable and starts empty; every reader uses safe calls, so a null list counts as zero items
     * and setData then changes nothing.
     */
    var dataList: ArrayList<StTradeHistoryOrderByCollectData.DataObj.Data>? = arrayListOf()

    /**
     * View type 0 for fee rows, which can only be changed from inside the class; getItemViewType
     * returns it and onCreateViewHolder falls back to the fee layout for it.
     */
    var TYPE_FEE_ORDER_HISTORY = 0
        private set
    /**
     * View type 1 for buy/sell trade rows, which uses item_order_history.
     */
    val TYPE_ORDER_HISTORY = 1

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // If the list is null or the position is out of range, this returns before any view is
        // touched.
        val item = dataList?.getOrNull(position) ?: return
        when (getItemViewType(position)) {
            TYPE_ORDER_HISTORY -> {
                holder as ViewHolder1
                // The bottom view shows only on the last row; with 5 items, only position 4 shows
                // it.
                holder.itemView.findViewById<View>(R.id.bottomView1).isVisible = position == (dataList?.size ?: 0) - 1
                holder.itemView.findViewById<TextView>(R.id.tvHistoryOrderNum).text = "#${item.positionId}"
                holder.itemView.findViewById<TextView>(R.id.tvHistoryProductName).text = "${item.symbol}"
                holder.itemView.findViewById<VerticalTextView>(R.id.tvHistoryOrderType).text = if (item.dealAction.equals("DealSell")) "Sell" else "Buy"
                if (item.dealAction.equals("DealSell")){
                    // "DealSell" gets the bgOrderOpenTradeItemUp background, and every other trade
                    // row ("DealBuy") gets bgOrderOpenTradeItemDown.
                    holder.itemView.findViewById<ConstraintLayout>(R.id.ctlParent).setBackgroundResource(AttrResourceUtil.getInstance().getDrawable(mContext,R.attr.bgOrderOpenTradeItemUp))
                }else{
                    holder.itemView.findViewById<ConstraintLayout>(R.id.ctlParent).setBackgroundResource(AttrResourceUtil.getInstance().getDrawable(mContext,R.attr.bgOrderOpenTradeItemDown))
                }
                // The close-price color compares pricePosition with price after both go through
                // StringToDouble; a larger pricePosition gives c00c79c, otherwise ce35728.
                holder.itemView.findViewById<TextView>(R.id.tvHistoryTakeStopPrice).setTextColor(ContextCompat.getColor(mContext,if(StringToNumberUtil.StringToDouble(item.pricePosition) > StringToNumberUtil.StringToDouble(item.price)) R.color.c00c79c else R.color.ce35728))
                holder.itemView.findViewById<TextView>(R.id.tvHistoryOrderHanders).text = "${item.closedVolume} ${mContext.getString(R.string.lots)}"
                holder.itemView.findViewById<TextView>(R.id.tvHistoryOrderPrice).text = "${item.profit?.numCurrencyFormat()} USD"
                // Only profit strictly above zero gets c00c79c; 0.0 and losses get ce35728.
                holder.itemView.findViewById<TextView>(R.id.tvHistoryOrderPrice).setTextColor(
                    if (item.profit!!.toDouble() > 0.0) ContextCompat.getColor(mContext, R.color.c00c79c)
                    else ContextCompat.getColor(mContext, R.color.ce35728)
                )
                holder.itemView.findViewById<TextView>(R.id.tvHistoryRealPrice).text = "${item.openPrice}"
                holder.itemView.findViewById<TextView>(R.id.tvHistoryTakeStopPrice).text = "${item.closePrice}"

                // 开仓时间
                if (item.openTime!! != 0L){
                    // The open-time label and value appear only when openTime is nonzero, showing
                    // openTimeMT4 or an empty string when that is null; a zero openTime hides both
                    // views.
                    holder.itemView.findViewById<TextView>(R.id.tvHistoryOpenTimeDesc).visibility = View.VISIBLE
                    holder.itemView.findViewById<TextView>(R.id.tvHistoryOpenTime).visibility = View.VISIBLE
                    holder.itemView.findViewById<TextView>(R.id.tvHistoryOpenTime).text = item.openTimeMT4 ?: ""
                }else{
                    holder.itemView.findViewById<TextView>(R.id.tvHistoryOpenTimeDesc).visibility = View.GONE
                    holder.itemView.findViewById<TextView>(R.id.tvHistoryOpenTime).visibility = View.GONE
                }

                // 平仓时间
                if (item.closeTime!! != 0L){
                    // Same rule for close time: a nonzero closeTime shows closeTimeMT4, and zero
                    // hides the label and the value.
                    holder.itemView.findViewById<TextView>(R.id.tvHistoryCloseTimeDesc).visibility = View.VISIBLE
                    holder.itemView.findViewById<TextView>(R.id.tvHistoryCloseTime).visibility = View.VISIBLE
                    holder.itemView.findViewById<TextView>(R.id.tvHistoryCloseTime).text = item.closeTimeMT4
                }else{
                    holder.itemView.findViewById<TextView>(R.id.tvHistoryCloseTimeDesc).visibility = View.GONE
                    holder.itemView.findViewById<TextView>(R.id.tvHistoryCloseTime).visibility = View.GONE
                }

                holder.itemView.findViewById<TextView>(R.id.tvHistorySL).text = "${item.priceSL}"
                holder.itemView.findViewById<TextView>(R.id.tvHistoryTP).text = "${item.priceTP}"
                holder.itemView.findViewById<TextView>(R.id.tvHistorySwap).text = "${item.storage}"
                holder.itemView.findViewById<TextView>(R.id.tvHistoryCharges).text = "${item.commission}"
            }
            else -> {
                holder as ViewHolder2
                // Fee rows use their own bottom view with the same last-position rule.
                holder.itemView.findViewById<View>(R.id.bottomView2).isVisible = position == (dataList?.size ?: 0) - 1
                holder.itemView.findViewById<TextView>(R.id.tvFeeHistoryOrderNum).text = "#${item.positionId}"
                val status = if (StringToNumberUtil.StringToDouble(item.profit) > 0) "Add" else "Remove"
                holder.itemView.findViewById<TextView>(R.id.tvFeeContent).text = status
                holder.itemView.findViewById<TextView>(R.id.tvFeeContent).text = item.comment
                holder.itemView.findViewById<TextView>(R.id.tvHistoryTime).text = item.openTimeMT4
                holder.itemView.findViewById<TextView>(R.id.tvFeeHistoryTimeDesc).text = mContext.getString(R.string.time)
                // As with trade rows, a profit of 0 or below gets ce35728, and only a positive
                // value gets c00c79c.
                holder.itemView.findViewById<TextView>(R.id.tvFeeOrderPrice).setTextColor(
                    if (StringToNumberUtil.StringToDouble(item.profit) > 0) ContextCompat.getColor(mContext, R.color.c00c79c)
                    else ContextCompat.getColor(mContext, R.color.ce35728)
                )
                holder.itemView.findViewById<TextView>(R.id.tvFeeOrderPrice).text = "${item.profit?.numCurrencyFormat()} USD"
                holder.itemView.findViewById<VerticalTextView>(R.id.tvTradeType).text = "Balance"
                holder.itemView.findViewById<ConstraintLayout>(R.id.constraintLayoutParent).setBackgroundResource(AttrResourceUtil.getInstance().getDrawable(mContext,R.attr.bgOrderHistoryBalance))
            }
        }
    }


    override fun getItemCount(): Int {
        // Reports 0 when the list is null, matching the safe calls in onBindViewHolder.
        return dataList?.size ?: 0
    }

    /**
     * Neither holder caches its views, so every bind repeats findViewById on itemView.
     */
    class ViewHolder1(view: View) : RecyclerView.ViewHolder(view)
    class ViewHolder2(view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        /**
         * Any type other than TYPE_ORDER_HISTORY inflates the fee layout.
         */
        return if (viewType == TYPE_ORDER_HISTORY){
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_order_history, parent, false)
            ViewHolder1(view)
        }else{
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_fee_order_history, parent, false)
            ViewHolder2(view)
        }
    }

    override fun getItemViewType(position: Int): Int {
        // A null dealAction or an out-of-range position fails both checks and is treated as a fee
        // row; "DealSell" gives 1, null gives 0.
        if (dataList?.getOrNull(position)?.dealAction != "DealBuy" && dataList?.getOrNull(position)?.dealAction != "DealSell"){
            return TYPE_FEE_ORDER_HISTORY
        }else{
            return TYPE_ORDER_HISTORY
        }
    }

    fun setData(monthListData: ArrayList<StTradeHistoryOrderByCollectData.DataObj.Data>) {
        // The incoming elements are copied into the existing list instead of replacing the
        // reference, so later changes to monthListData are not seen.
        dataList?.clear()
        dataList?.addAll(monthListData)
        notifyDataSetChanged()
    }

}

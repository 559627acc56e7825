/*
 * Binds OrderHistory records to item_st_order_history rows in a RecyclerView, using one layout for
 * every position. Each bind looks views up by id and fills text, background and profit color
 * straight from the item. The currency suffix comes from the account info held by DbManager. The
 * list is passed in through the constructor and is a public var, so after replacing or changing
 * it, the caller has to call a RecyclerView notify method.
 */
package cn.com.torrovo.trade.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import cn.com.torrovo.R
import cn.com.torrovo.common.greendao.dbUtils.DbManager
import cn.com.torrovo.common.utils.AttrResourceUtil
import cn.com.torrovo.common.view.VerticalTextView
import cn.com.torrovo.ui.common.OrderHistory

/**
 * 历史订单适配器
 */
class StHistoryOrderRecyclerAdapter(val mContext: Context, var dataList: ArrayList<OrderHistory>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = dataList.getOrNull(position) ?: return
        holder.itemView.findViewById<TextView>(R.id.tvHistoryOrderNum).text = "#${item.orderId}"
        holder.itemView.findViewById<TextView>(R.id.tvHistoryProductName).text = item.product
        holder.itemView.findViewById<TextView>(R.id.tvHistoryOrderHanders).text = "${item.closedVolume} ${mContext.getString(R.string.lots)}"
        // The suffix is the stored account's currencyType, or "USD" when that is null.
        holder.itemView.findViewById<TextView>(R.id.tvHistoryOrderPrice).text = "${item.profit} ${DbManager.getInstance().stAccountInfo.currencyType ?: "USD"}"
        // The Buy/Sell label reads dealAction, while the background below reads direction; any
        // value other than "DealBuy" shows "Sell".
        holder.itemView.findViewById<VerticalTextView>(R.id.tvHistoryOrderType).text = if (item.dealAction.equals("DealBuy")) "Buy" else "Sell"
        holder.itemView.findViewById<TextView>(R.id.tvHistoryRealPrice).text = "${item.openPrice}"
        holder.itemView.findViewById<TextView>(R.id.tvHistoryTakeStopPrice).text = "${item.closePrice}"
        holder.itemView.findViewById<TextView>(R.id.tvHistorySL).text = item.sl
        holder.itemView.findViewById<TextView>(R.id.tvHistoryTP).text = item.tp
        // A null swap or charges value shows as "0.00", while sl and tp are shown as-is.
        holder.itemView.findViewById<TextView>(R.id.tvHistorySwap).text = item.swap ?: "0.00"
        holder.itemView.findViewById<TextView>(R.id.tvHistoryCharges).text = item.charges ?: "0.00"
        holder.itemView.findViewById<TextView>(R.id.tvHistoryOpenTime).text = item.openTimeMT4
        holder.itemView.findViewById<TextView>(R.id.tvHistoryCloseTime).text = item.closeTimeMT4

        // direction "DealBuy" gets bgOrderOpenTradeItemDown, and every other value gets
        // bgOrderOpenTradeItemUp.
        if (item.direction.equals("DealBuy")){
            holder.itemView.findViewById<ConstraintLayout>(R.id.ctlParent).setBackgroundResource(AttrResourceUtil.getInstance().getDrawable(mContext,R.attr.bgOrderOpenTradeItemDown))
        }else{
            holder.itemView.findViewById<ConstraintLayout>(R.id.ctlParent).setBackgroundResource(AttrResourceUtil.getInstance().getDrawable(mContext,R.attr.bgOrderOpenTradeItemUp))
        }


        // A null profit counts as 0.0, and only negative values get ce35728; zero and gains get
        // c00c79c.
        if ((item.profit ?: 0.0) < 0.0){
            holder.itemView.findViewById<TextView>(R.id.tvHistoryOrderPrice).setTextColor(ContextCompat.getColor(mContext,R.color.ce35728))
        }else{
            holder.itemView.findViewById<TextView>(R.id.tvHistoryOrderPrice).setTextColor(ContextCompat.getColor(mContext,R.color.c00c79c))
        }
    }


    override fun getItemCount(): Int {
        return dataList.size
    }

    /**
     * Holds the inflated row only, with no cached child views.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_st_order_history, parent, false)
        return ViewHolder(view)
    }

}

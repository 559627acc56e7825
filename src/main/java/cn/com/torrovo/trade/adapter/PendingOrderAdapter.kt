/*
 * Renders pending trade orders as RecyclerView rows, one per ShareOrderBean in orderList, and
 * passes row and delete taps to the owner through onItemClickListener. onBindViewHolder looks
 * every view up by id on each bind, labels the order from its cmd code, and styles it as buy or
 * sell, showing the ask price for buy codes and the bid price for sell codes. The adapter reads
 * orderList directly, so positions reported back index that same list.
 */
package cn.com.torrovo.trade.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import cn.com.torrovo.R
import cn.com.torrovo.common.socket.data.ShareOrderBean
import cn.com.torrovo.common.utils.AttrResourceUtil
import cn.com.torrovo.common.utils.MathUtils
import cn.com.torrovo.common.utils.formatProductPrice
import cn.com.torrovo.common.view.VerticalTextView
import cn.com.torrovo.common.view.timeSelection.utils.DateUtil

class PendingOrderAdapter(
    val context: Context,
    val orderList: ArrayList<ShareOrderBean>,
    val listener: onItemClickListener
) : RecyclerView.Adapter<PendingOrderAdapter.ViewHolder>() {

    /**
     * Both callbacks receive the position the row had when it was last bound, which the receiver
     * can use to index orderList.
     */
    interface onItemClickListener {
        fun onDeleteClick(position: Int)
        fun onItemClick(position: Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_pending_order, parent, false)
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // An out-of-range position returns without binding, leaving the recycled row's previous
        // contents in place.
        val bean = orderList.getOrNull(position)?:return
        // Only the last row shows bottomView: with 3 orders, position 2 shows it and positions 0
        // and 1 hide it.
        holder.itemView.findViewById<View>(R.id.bottomView).visibility = if (position == orderList.size - 1) View.VISIBLE else View.GONE
        holder.itemView.findViewById<TextView>(R.id.tvPendingOrderNum).text = "#${bean.order}"
        holder.itemView.findViewById<TextView>(R.id.tvPendingProductName).text = bean.symbol
        // Codes 0 to 7 map to fixed labels; any other code gets a placeholder here, which the else
        // branch below overwrites.
        holder.itemView.findViewById<VerticalTextView>(R.id.tvPendingOrderType).text = when(bean.cmd){
            "0" -> "Buymarket"
            "1" -> "Sellmarket"
            "2" -> "Buylimit"
            "3" -> "Sellimit"
            "4" -> "Buystop"
            "5" -> "Sellstop"
            "6" -> "Buy Stop Limit"
            "7" -> "Sell Stop Limit"
            else -> "vau"
        }
        // Only the stop-limit codes 6 and 7 show the limit price pair; both views are set back to
        // GONE otherwise because rows are recycled.
        if (bean.cmd== "6" || bean.cmd== "7"){
            holder.itemView.findViewById<TextView>(R.id.tvPriceLimit).visibility = View.VISIBLE
            holder.itemView.findViewById<TextView>(R.id.tvPriceLimitValue).visibility = View.VISIBLE
        }else{
            holder.itemView.findViewById<TextView>(R.id.tvPriceLimit).visibility = View.GONE
            holder.itemView.findViewById<TextView>(R.id.tvPriceLimitValue).visibility = View.GONE
        }
        // Even codes use buy styling and the ask price, odd codes use sell styling and the bid
        // price, and any other code takes the sell styling too.
        when(bean.cmd){
            "0","2","4","6" -> {
                // 买
                holder.itemView.findViewById<ConstraintLayout>(R.id.ctlParent).setBackgroundResource(AttrResourceUtil.getInstance().getDrawable(context, R.attr.bgOrderOpenTradeItemDown))
                holder.itemView.findViewById<TextView>(R.id.tvCurrentPrice).text = bean.ask.formatProductPrice()
                holder.itemView.findViewById<TextView>(R.id.tvPriceDifference).text = context.getString(R.string.price_gap)
                // The gap between the live ask and the open price is shown without a sign because
                // every '-' is deleted: if sub returns "-0.0055", the row shows "0.0055".
                holder.itemView.findViewById<TextView>(R.id.tvPriceDifferenceValue).text = MathUtils.sub("${bean.ask}", bean.openPrice).replace("-","")
                // An askType of 1 selects colour c00c79c, and any other value selects ce35728.
                holder.itemView.findViewById<TextView>(R.id.tvCurrentPrice).setTextColor( if (bean.askType == 1) ContextCompat.getColor(context,R.color.c00c79c) else ContextCompat.getColor(context,R.color.ce35728))
            }

            "1","3","5","7" -> {
                // 卖
                holder.itemView.findViewById<ConstraintLayout>(R.id.ctlParent).setBackgroundResource(AttrResourceUtil.getInstance().getDrawable(context, R.attr.bgOrderOpenTradeItemUp))
                holder.itemView.findViewById<TextView>(R.id.tvCurrentPrice).text = bean.bid.formatProductPrice()
                holder.itemView.findViewById<TextView>(R.id.tvPriceDifference).text = context.getString(R.string.price_gap)
                holder.itemView.findViewById<TextView>(R.id.tvPriceDifferenceValue).text = MathUtils.sub("${bean.bid}", bean.openPrice).replace("-","")
                holder.itemView.findViewById<TextView>(R.id.tvCurrentPrice).setTextColor( if (bean.bidType == 1) ContextCompat.getColor(context,R.color.c00c79c) else ContextCompat.getColor(context,R.color.ce35728))
            }
            else -> {
                // 特殊的 pending Order 类型
                holder.itemView.findViewById<VerticalTextView>(R.id.tvPendingOrderType).text = "SELL STOP"
                // 卖
                holder.itemView.findViewById<ConstraintLayout>(R.id.ctlParent).setBackgroundResource(AttrResourceUtil.getInstance().getDrawable(context, R.attr.bgOrderOpenTradeItemUp))
                // Unknown codes reuse the bid-side logic, so they show the bid price and a
                // bid-based gap.
                holder.itemView.findViewById<TextView>(R.id.tvCurrentPrice).text = bean.bid.formatProductPrice()
                holder.itemView.findViewById<TextView>(R.id.tvPriceDifference).text = context.getString(R.string.price_gap)
                holder.itemView.findViewById<TextView>(R.id.tvPriceDifferenceValue).text = MathUtils.sub("${bean.bid}", bean.openPrice).replace("-","")
                holder.itemView.findViewById<TextView>(R.id.tvCurrentPrice).setTextColor( if (bean.bidType == 1) ContextCompat.getColor(context,R.color.c00c79c) else ContextCompat.getColor(context,R.color.ce35728))
            }
        }
        holder.itemView.findViewById<TextView>(R.id.tvPendingOrderHanders).text = "${bean.volume} ${context.getString(R.string.lots)}"
        holder.itemView.findViewById<TextView>(R.id.tvPendingPrice).text = bean.openPrice
        // A null stopLimitPrice clears the text, so a recycled row never keeps another order's
        // limit.
        holder.itemView.findViewById<TextView>(R.id.tvPriceLimitValue).text = bean.stopLimitPrice?:""
        holder.itemView.findViewById<TextView>(R.id.tvPendingDate).text = DateUtil.longTimeToString(bean.openTime, "dd/MM/yyyy HH:mm:ss")
        // Listeners are replaced on every bind, so each one reports the position from this bind.
        holder.itemView.findViewById<ImageView>(R.id.ivDelete).setOnClickListener {
            listener.onDeleteClick(position)
        }
        holder.itemView.setOnClickListener {
            listener.onItemClick(position)
        }
    }

    override fun getItemCount(): Int {
        return orderList.size
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)
}

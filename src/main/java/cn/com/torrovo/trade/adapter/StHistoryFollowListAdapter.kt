/*
 * Shows trade history records in a RecyclerView, giving each row either a closed-deal layout or a
 * balance-entry layout. getItemViewType reads the record's dealAction to choose the row type.
 * onCreateViewHolder inflates the layout for that type, and onBindViewHolder fills it from the
 * record at the same position. setData replaces the contents of the shared dataList and then
 * redraws every row.
 */
package cn.com.torrovo.trade.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import cn.com.torrovo.R
import cn.com.torrovo.common.utils.AttrResourceUtil
import cn.com.torrovo.common.utils.StringToNumberUtil
import cn.com.torrovo.common.utils.numCurrencyFormat
import cn.com.torrovo.common.view.VerticalTextView
import cn.com.torrovo.ui.common.StTradeHistoryOrderData

/**
 * mContext supplies the strings, colors and theme-attribute drawables used while binding.
 */
class StHistoryFollowListAdapter(val mContext: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Holds the rows in display order; getItemCount reports 0 while it is null.
     */
    var dataList: ArrayList<StTradeHistoryOrderData.Data>? = ArrayList()
    /**
     * Returned by getItemViewType for records whose dealAction is exactly "DealBuy" or "DealSell".
     */
    val TYPE_ORDER_HISTORY = 1
    /**
     * Returned for every other record; its setter is private, so only this class can change it.
     */
    var TYPE_FEE_ORDER_HISTORY = 0
        private set

    /**
     * Neither holder caches child views, so each bind looks its views up on itemView with
     * findViewById.
     */
    class ViewHolder1(view: View) : RecyclerView.ViewHolder(view)

    class ViewHolder2(view: View) : RecyclerView.ViewHolder(view)

    override fun getItemCount(): Int {
        return dataList?.size ?: 0
    }

    /**
     * Any viewType other than TYPE_ORDER_HISTORY, including 0, gets the fee layout, so every value
     * from getItemViewType has a matching holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewHolder: RecyclerView.ViewHolder = if (viewType == TYPE_ORDER_HISTORY){
            val itemOrderHistoryView = LayoutInflater.from(parent.context).inflate(R.layout.item_order_history, parent, false)
            ViewHolder1(itemOrderHistoryView)
        }else{
            val itemFeeOrderHistoryView = LayoutInflater.from(parent.context).inflate(R.layout.item_fee_order_history, parent, false)
            ViewHolder2(itemFeeOrderHistoryView)
        }
        return viewHolder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // getOrNull returns null for a position outside the list instead of throwing, so the
        // safe-call reads below see null.
        val dataItem = dataList?.getOrNull(position)
        if(getItemViewType(position) == TYPE_ORDER_HISTORY){
            holder as ViewHolder1
            holder.itemView.findViewById<View>(R.id.bottomView1).setVisibility(if(position==dataList?.size)View.VISIBLE else View.GONE)
            holder.itemView.findViewById<TextView>(R.id.tvHistoryOrderNum).text = "#" + dataItem?.positionId
            holder.itemView.findViewById<TextView>(R.id.tvHistoryProductName).text = dataItem?.symbol.toString()
            // Only the exact string "DealSell" gives "Sell". Every other action, such as
            // "DealBuy", gives "Buy", and the same test picks the row background below.
            holder.itemView.findViewById<VerticalTextView>(R.id.tvHistoryOrderType).text = if(TextUtils.equals(dataItem?.dealAction,"DealSell"))"Sell" else "Buy"
            if(TextUtils.equals(dataItem?.dealAction,"DealSell")){
                holder.itemView.findViewById<ConstraintLayout>(R.id.ctlParent).setBackgroundResource(AttrResourceUtil.getInstance().getDrawable(mContext,R.attr.bgOrderOpenTradeItemUp))
            }else{
                holder.itemView.findViewById<ConstraintLayout>(R.id.ctlParent).setBackgroundResource(AttrResourceUtil.getInstance().getDrawable(mContext,R.attr.bgOrderOpenTradeItemDown))
            }
            // pricePosition and price are parsed to doubles before comparing. For example, "1.25"
            // against "1.20" colors the close price c00c79c, while equal or lower values give
            // ce35728.
            holder.itemView.findViewById<TextView>(R.id.tvHistoryTakeStopPrice).setTextColor(ContextCompat.getColor(mContext,if(StringToNumberUtil.StringToDouble(dataItem?.pricePosition) >StringToNumberUtil.StringToDouble(dataItem?.price)) R.color.c00c79c else R.color.ce35728))
            holder.itemView.findViewById<TextView>(R.id.tvHistoryOrderHanders).text = "${dataItem?.closedVolume} " + "${mContext.getString(R.string.lots)}"
            // Profit goes through numCurrencyFormat and then gets " USD" appended.
            holder.itemView.findViewById<TextView>(R.id.tvHistoryOrderPrice).text = "${dataItem?.profit?.let { numCurrencyFormat(it) }}" + " USD"
            // Only a profit that parses above zero gets c00c79c; zero and negative values get
            // ce35728.
            holder.itemView.findViewById<TextView>(R.id.tvHistoryOrderPrice).setTextColor(if(StringToNumberUtil.StringToDouble(dataItem?.profit)>0) ContextCompat.getColor(mContext,R.color.c00c79c) else ContextCompat.getColor(mContext,R.color.ce35728))
            holder.itemView.findViewById<TextView>(R.id.tvHistoryRealPrice).text = dataItem?.openPrice.toString()
            holder.itemView.findViewById<TextView>(R.id.tvHistoryTakeStopPrice).text = dataItem?.closePrice.toString()
            // An openTime of 0 hides both the label and the value, so the row collapses instead of
            // showing an empty time.
            if(dataItem?.openTime != 0L){
                holder.itemView.findViewById<TextView>(R.id.tvHistoryOpenTimeDesc).visibility = View.VISIBLE
                holder.itemView.findViewById<TextView>(R.id.tvHistoryOpenTime).visibility = View.VISIBLE
                holder.itemView.findViewById<TextView>(R.id.tvHistoryOpenTime).text = dataItem?.openTimeMT4 ?: ""
            }else{
                holder.itemView.findViewById<TextView>(R.id.tvHistoryOpenTimeDesc).visibility = View.GONE
                holder.itemView.findViewById<TextView>(R.id.tvHistoryOpenTime).visibility = View.GONE
            }
            // closeTime uses the same rule: 0 hides the close label and value together.
            if(dataItem?.closeTime!! != 0L){
                holder.itemView.findViewById<TextView>(R.id.tvHistoryCloseTimeDesc).visibility = View.VISIBLE
                holder.itemView.findViewById<TextView>(R.id.tvHistoryCloseTime).visibility = View.VISIBLE
                holder.itemView.findViewById<TextView>(R.id.tvHistoryCloseTime).text = dataItem?.closeTimeMT4
            }else{
                holder.itemView.findViewById<TextView>(R.id.tvHistoryCloseTimeDesc).visibility = View.GONE
                holder.itemView.findViewById<TextView>(R.id.tvHistoryCloseTime).visibility = View.GONE
            }
            holder.itemView.findViewById<TextView>(R.id.tvHistorySL).text = dataItem?.priceSL.toString()
            holder.itemView.findViewById<TextView>(R.id.tvHistoryTP).text = dataItem?.priceTP.toString()
            holder.itemView.findViewById<TextView>(R.id.tvHistorySwap).text = dataItem?.storage.toString()
            holder.itemView.findViewById<TextView>(R.id.tvHistoryCharges).text = dataItem?.commission.toString()
        }else{
            holder as ViewHolder2
            holder.itemView.findViewById<View>(R.id.bottomView2).setVisibility(if(position==dataList?.size)View.VISIBLE else View.GONE)
            holder.itemView.findViewById<TextView>(R.id.tvFeeHistoryOrderNum).text = "#" + dataItem?.positionId
            // The comment sets the amount label and is matched without regard to case. For
            // example, "Transfer to 123" becomes "Remove", "Deposit" becomes "Add", and "Bonus" is
            // shown unchanged. The Remove check runs first, so a comment that matches both sets is
            // labeled "Remove".
            val transactionType: String = dataItem?.comment?:""
            holder.itemView.findViewById<TextView>(R.id.tvFeeContent).text = if(transactionType.lowercase().contains("transfer to") || transactionType.lowercase().contains("withdraw")){
                "Remove"
            }else if(transactionType.lowercase().contains("transfer from") || transactionType.lowercase().contains("deposit")) {
                "Add"
            }else{
                transactionType
            }
            // Balance rows show openTimeMT4 as their only timestamp.
            holder.itemView.findViewById<TextView>(R.id.tvHistoryTime).text = dataItem?.openTimeMT4
            holder.itemView.findViewById<TextView>(R.id.tvFeeHistoryTimeDesc).text = mContext.getString(R.string.time)
            // Profit coloring follows the same positive-only rule as deal rows.
            holder.itemView.findViewById<TextView>(R.id.tvFeeOrderPrice).setTextColor(if(StringToNumberUtil.StringToDouble(dataItem?.profit)>0) ContextCompat.getColor(mContext,R.color.c00c79c) else ContextCompat.getColor(mContext,R.color.ce35728))
            holder.itemView.findViewById<TextView>(R.id.tvFeeOrderPrice).text = "${dataItem?.profit?.let { numCurrencyFormat(it) }}" + " USD"
            // The side label is always "Investment", whatever the comment says.
            holder.itemView.findViewById<VerticalTextView>(R.id.tvTradeType).text = "Investment"
            holder.itemView.findViewById<ConstraintLayout>(R.id.constraintLayoutParent).setBackgroundResource(AttrResourceUtil.getInstance().getDrawable(mContext,R.attr.bgOrderHistoryBalance))
        }
    }

    /**
     * A missing record, a null action or any other action string gives TYPE_FEE_ORDER_HISTORY.
     */
    override fun getItemViewType(position: Int): Int {
        val dataItem = dataList?.getOrNull(position)
        return if(dataItem?.dealAction == "DealBuy" || dataList?.getOrNull(position)?.dealAction == "DealSell"){
            TYPE_ORDER_HISTORY
        }else{
            TYPE_FEE_ORDER_HISTORY
        }
    }

    /**
     * The elements are copied into the adapter's own list, so later edits to monthListData do not
     * change the displayed rows. notifyDataSetChanged then rebinds every visible row instead of
     * animating individual changes.
     */
    fun setData(monthListData: ArrayList<StTradeHistoryOrderData.Data>) {
        dataList?.clear()
        dataList?.addAll(monthListData)
        notifyDataSetChanged()
    }
}

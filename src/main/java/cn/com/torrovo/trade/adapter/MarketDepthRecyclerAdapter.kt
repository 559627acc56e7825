/*
 * Shows market depth rows in a RecyclerView, each with price, volume and pending-order text and
 * two image buttons that report the row position to a registered listener. The row count comes
 * from setDataSize, not from dataList, so the caller must set it. Rows past the end of dataList
 * are drawn blank with both buttons hidden. The type field picks the price background color for
 * every row.
 */
package cn.com.torrovo.trade.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import cn.com.torrovo.R
import cn.com.torrovo.common.socket.data.MarketDepthData

class MarketDepthRecyclerAdapter(
    var mContext: Context,
    var type: Int,
    var dataList: ArrayList<MarketDepthData.Item>): RecyclerView.Adapter<MarketDepthRecyclerAdapter.ViewHolder>() {

    private var mOnItemClickListener: MarketDepthRecyclerAdapter.OnItemClickListener? = null

    /**
     * Value returned by getItemCount. It stays 0 until setDataSize is called, so no rows appear
     * before then, whatever dataList holds.
     */
    private var dataSize = 0

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(mContext).inflate(R.layout.item_adapter_market_depth, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // getOrNull gives null for a position past the list. With dataSize 5 and 3 items,
        // positions 3 and 4 become blank placeholder rows.
        val itemData = dataList.getOrNull(position)
        if(itemData == null) {
            // Views are recycled, so visibility is set in both branches. Otherwise a row reused
            // for real data would keep its buttons hidden.
            holder.itemView.findViewById<ImageView>(R.id.ivSlSub).visibility = View.GONE
            holder.itemView.findViewById<ImageView>(R.id.ivSlAdd).visibility = View.GONE
        }else {
            holder.itemView.findViewById<ImageView>(R.id.ivSlSub).visibility = View.VISIBLE
            holder.itemView.findViewById<ImageView>(R.id.ivSlAdd).visibility = View.VISIBLE
        }
        holder.itemView.findViewById<TextView>(R.id.tvPrice).text = itemData?.price?:""
        holder.itemView.findViewById<TextView>(R.id.tvVolume).text = itemData?.volume?:""
        holder.itemView.findViewById<TextView>(R.id.tvPendingOrder).text = itemData?.pendingOrderStr?:""
        // A type of exactly 1 selects one color resource; any other value selects the other.
        holder.itemView.findViewById<TextView>(R.id.tvPrice).setBackgroundColor(ContextCompat.getColor(mContext,if(type == 1) R.color.c1ae35728 else R.color.c1a00c79c))
        holder.itemView.findViewById<ImageView>(R.id.ivSlSub).setOnClickListener {
            // The position is captured when the row is bound. If the list changes without a
            // rebind, the listener receives the old index.
            mOnItemClickListener?.onItemSellClick(position)
        }
        holder.itemView.findViewById<ImageView>(R.id.ivSlAdd).setOnClickListener {
            mOnItemClickListener?.onItemBuyClick(position)
        }
    }

    override fun getItemCount(): Int {
        return  dataSize
    }

    /**
     * This does not notify the adapter, so the caller must refresh it before the new count takes
     * effect.
     */
    fun setDataSize(size: Int) {
        this.dataSize = size
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        this.mOnItemClickListener = onItemClickListener
    }

    interface OnItemClickListener {
        fun onItemSellClick(position:Int)
        fun onItemBuyClick(position:Int)
    }
}

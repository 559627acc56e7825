/*
 * Shows trade orders as rows of a RecyclerView, one row per StTradeOrderBean in dataList.
 * onBindViewHolder reads the order at the bound position and fills in its direction label and
 * background, id, volume, product, profit and prices. It also shows or hides the price fields, the
 * status label and the delete icon based on the order's status string. updateDataList clears and
 * refills the same list object the adapter was built with, then redraws every row. Taps on a row
 * or on its delete icon are passed, with the bound position, to the listener set by
 * setOnItemClickListener.
 */
package cn.com.torrovo.trade.st.adapter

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
import cn.com.torrovo.common.utils.AttrResourceUtil
import cn.com.torrovo.common.utils.DataUtil
import cn.com.torrovo.common.utils.StringToNumberUtil
import cn.com.torrovo.common.view.VerticalTextView
import cn.com.torrovo.ui.common.StTradeOrderBean
import java.util.concurrent.CopyOnWriteArrayList

/**
 * mContext inflates rows and resolves strings, colors and themed drawables, while dataList is read
 * on every bind and changed in place by updateDataList.
 */
class StFollowerOpenTradesRecyclerAdapter(
    var mContext: Context,
    var dataList: CopyOnWriteArrayList<StTradeOrderBean>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * No child views are cached here, so every bind looks up each child view with findViewById.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * Stays null until setOnItemClickListener is called, and the ?. calls in the click handlers
     * make taps do nothing until then.
     */
    private var mOnItemClickListener: OnItemClickListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(mContext).inflate(
            R.layout.item_recycler_fragment_open_trades_follower, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // getOrNull gives null for a position outside the list, and the item?. reads below then
        // fall back to defaults, such as a null profit read as 0.0.
        val item = dataList.getOrNull(position)
        // Only the last row shows bottomView, so with 5 orders only position 4 has it visible.
        holder.itemView.findViewById<View>(R.id.bottomView).visibility =
            if (position == dataList.size - 1) View.VISIBLE else View.GONE
        // Codes 0, 2, 4 and 6 get a Buy label with the Down background, and codes 1, 3 and 5 get a
        // Sell label with the Up background. Any other value, null included, falls to the else
        // branch as Sell Stop Limit.
        when (item?.direction) {
            "0" -> {
                holder.itemView.findViewById<VerticalTextView>(R.id.tvOrderType).text = "Buy"
                holder.itemView.findViewById<ConstraintLayout>(R.id.ctlParent).setBackgroundResource(AttrResourceUtil.getInstance().getDrawable(mContext, R.attr.bgOrderOpenTradeItemDown))
            }
            "1" -> {
                holder.itemView.findViewById<VerticalTextView>(R.id.tvOrderType).text = "Sell"
                holder.itemView.findViewById<ConstraintLayout>(R.id.ctlParent).setBackgroundResource(AttrResourceUtil.getInstance().getDrawable(mContext, R.attr.bgOrderOpenTradeItemUp))
            }
            "2" -> {
                holder.itemView.findViewById<VerticalTextView>(R.id.tvOrderType).text = "Buy Limit"
                holder.itemView.findViewById<ConstraintLayout>(R.id.ctlParent).setBackgroundResource(AttrResourceUtil.getInstance().getDrawable(mContext, R.attr.bgOrderOpenTradeItemDown))
            }
            "3" -> {
                holder.itemView.findViewById<VerticalTextView>(R.id.tvOrderType).text = "Sell Limit"
                holder.itemView.findViewById<ConstraintLayout>(R.id.ctlParent).setBackgroundResource(AttrResourceUtil.getInstance().getDrawable(mContext, R.attr.bgOrderOpenTradeItemUp))
            }
            "4" -> {
                holder.itemView.findViewById<VerticalTextView>(R.id.tvOrderType).text = "Buy Stop"
                holder.itemView.findViewById<ConstraintLayout>(R.id.ctlParent).setBackgroundResource(AttrResourceUtil.getInstance().getDrawable(mContext, R.attr.bgOrderOpenTradeItemDown))
            }
            "5" -> {
                holder.itemView.findViewById<VerticalTextView>(R.id.tvOrderType).text = "Sell Stop"
                holder.itemView.findViewById<ConstraintLayout>(R.id.ctlParent).setBackgroundResource(AttrResourceUtil.getInstance().getDrawable(mContext, R.attr.bgOrderOpenTradeItemUp))
            }
            "6" -> {
                holder.itemView.findViewById<VerticalTextView>(R.id.tvOrderType).text = "Buy Stop Limit"
                holder.itemView.findViewById<ConstraintLayout>(R.id.ctlParent).setBackgroundResource(AttrResourceUtil.getInstance().getDrawable(mContext, R.attr.bgOrderOpenTradeItemDown))
            }
            else -> {
                holder.itemView.findViewById<VerticalTextView>(R.id.tvOrderType).text = "Sell Stop Limit"
                holder.itemView.findViewById<ConstraintLayout>(R.id.ctlParent).setBackgroundResource(AttrResourceUtil.getInstance().getDrawable(mContext, R.attr.bgOrderOpenTradeItemUp))
            }
        }
        holder.itemView.findViewById<TextView>(R.id.tvOrderId).text = "#" + (item?.orderIdDisplay ?: "")
        // A null volume still prints the separating space, giving " " followed by the lots string.
        holder.itemView.findViewById<TextView>(R.id.tvVolume).text = "${item?.volume ?: ""} ${mContext.getString(R.string.lots)}"
        holder.itemView.findViewById<TextView>(R.id.tvProdName).text = item?.product ?: ""
        holder.itemView.findViewById<TextView>(R.id.tvFloatingPnL).text = DataUtil.format(item?.profit ?: 0.0, 2, false) + " USD"
        // closePrice is a string, turned into a number first, and is shown with the order's
        // digits, or 2 decimals when digits is null.
        holder.itemView.findViewById<TextView>(R.id.tvClosePrice).text = DataUtil.format(StringToNumberUtil.StringToDouble(item?.closePrice), item?.digits ?: 2, false)
        // INVISIBLE keeps the hidden views' space, so pending-open rows keep the same layout. The
        // else branch sets the views back to VISIBLE because a reused row may still carry
        // INVISIBLE from an earlier order.
        if (item?.status == "PENDINGOPEN") {
            holder.itemView.findViewById<TextView>(R.id.tvFloatingPnL).visibility = View.INVISIBLE
            holder.itemView.findViewById<TextView>(R.id.tvClosePrice).visibility = View.INVISIBLE
            holder.itemView.findViewById<TextView>(R.id.tvArrows).visibility = View.INVISIBLE
            holder.itemView.findViewById<TextView>(R.id.tvOpenPrice).text = "-"
        } else {
            holder.itemView.findViewById<TextView>(R.id.tvFloatingPnL).visibility = View.VISIBLE
            holder.itemView.findViewById<TextView>(R.id.tvClosePrice).visibility = View.VISIBLE
            holder.itemView.findViewById<TextView>(R.id.tvArrows).visibility = View.VISIBLE
            holder.itemView.findViewById<TextView>(R.id.tvOpenPrice).text = item?.openPrice.toString()
        }
        // Only the two pending states get a label, and any other status clears the text left by a
        // reused row.
        holder.itemView.findViewById<TextView>(R.id.tvStatus).text =
            when (item?.status) {
                "PENDINGCLOSE" -> mContext.getString(R.string.pending_close)
                "PENDINGOPEN" -> mContext.getString(R.string.pending_open)
                else -> ""
            }
        // The delete icon is hidden only for PENDINGCLOSE orders, so those rows offer no delete
        // tap.
        holder.itemView.findViewById<ImageView>(R.id.ivDelete).visibility = if (item?.status != "PENDINGCLOSE") View.VISIBLE else View.GONE
        holder.itemView.apply {
            // A profit of exactly 0.0 counts as non-negative and takes c00c79c, while -0.01 takes
            // ce35728. Both branches set both views so a reused row drops its old color.
            if ((item?.profit ?: 0.0) >= 0) {
                findViewById<TextView>(R.id.tvClosePrice).setTextColor(ContextCompat.getColor(mContext, R.color.c00c79c))
                findViewById<TextView>(R.id.tvFloatingPnL).setTextColor(ContextCompat.getColor(mContext, R.color.c00c79c))
            } else {
                findViewById<TextView>(R.id.tvClosePrice).setTextColor(ContextCompat.getColor(mContext, R.color.ce35728))
                findViewById<TextView>(R.id.tvFloatingPnL).setTextColor(ContextCompat.getColor(mContext, R.color.ce35728))
            }
        }
        // The position is captured when the row is bound, so the listener gets that bind-time
        // index.
        holder.itemView.findViewById<ImageView>(R.id.ivDelete).setOnClickListener {
            mOnItemClickListener?.onDeleteClick(position)
        }
        holder.itemView.setOnClickListener {
            mOnItemClickListener?.onItemClick(position)
        }
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        mOnItemClickListener = onItemClickListener
    }

    interface OnItemClickListener {
        fun onDeleteClick(position: Int)
        fun onItemClick(position: Int)
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    /**
     * A null list is ignored and the current rows stay on screen. Otherwise the contents are
     * replaced in place and the whole list is redrawn.
     */
    fun updateDataList( orderList: CopyOnWriteArrayList<StTradeOrderBean>?) {
        if (orderList == null) return
        dataList.clear()
        dataList.addAll(orderList)
        notifyDataSetChanged()
    }
}

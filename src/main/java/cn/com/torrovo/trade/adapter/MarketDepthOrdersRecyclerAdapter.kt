/*
 * Lists open orders as rows with a single selection marker. Each holder gets one click listener
 * when it is created. The click stores the clicked position as selectOrderIndex and passes it to
 * the registered listener, but it does not refresh any rows, so the marker moves only when the
 * caller notifies. The order list is passed in and shared by reference, and getItemCount reads it
 * directly. Each bind reads the user info again to get the currency for the floating profit.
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
import cn.com.torrovo.common.greendao.dbUtils.DbManager
import cn.com.torrovo.common.socket.data.ShareOrderBean
import cn.com.torrovo.common.utils.AttrResourceUtil
import cn.com.torrovo.common.utils.DataUtil
import cn.com.torrovo.common.utils.numCurrencyFormat
import cn.com.torrovo.common.view.VerticalTextView

import java.util.concurrent.CopyOnWriteArrayList

/**
 * dataList is the caller's own CopyOnWriteArrayList. Changes made by its owner appear only after
 * the owner notifies the adapter.
 */
class MarketDepthOrdersRecyclerAdapter(
    var mContext: Context,
    var dataList: CopyOnWriteArrayList<ShareOrderBean>
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var mOnItemClickListener: OnItemClickListener? = null
    /**
     * Starts at 0, so the first row shows the marker before any click or setSelectOrderIndex call.
     */
    private var selectOrderIndex: Int = 0

    interface OnItemClickListener {
        fun onItemClick(position: Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val orderHistoryView = LayoutInflater.from(mContext)
            .inflate(R.layout.item_recycler_activity_order_market_depth, parent, false)
        val holder = ViewHolder(orderHistoryView)
        // Uses adapterPosition at click time rather than the bind position, so the value stays
        // correct after items shift. During a pending layout it can be RecyclerView.NO_POSITION
        // (-1), and that value is stored and forwarded as is.
        holder.itemView.setOnClickListener {
            selectOrderIndex = holder.adapterPosition
            mOnItemClickListener?.onItemClick(holder.adapterPosition)
        }
        return holder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // If the position is out of range, the bind returns early and the recycled row keeps
        // whatever it showed before.
        val dataBean: ShareOrderBean = dataList.getOrNull(position) ?: return

        val userInfo = DbManager.getInstance().getUserInfo()

        // Only the row whose position equals selectOrderIndex shows ivSelect.
        holder.itemView.findViewById<ImageView>(R.id.ivSelect).visibility =
            if (position == selectOrderIndex) View.VISIBLE else View.GONE
        holder.itemView.findViewById<TextView>(R.id.tvOrderId).text = "#" + dataBean.order
        // cmd "0", "2", "4" or "6" is labelled Buy with the Down background; every other cmd is
        // labelled Sell with the Up background.
        if (dataBean.cmd == "0" || dataBean.cmd == "2" || dataBean.cmd == "4" || dataBean.cmd == "6") {
            holder.itemView.findViewById<VerticalTextView>(R.id.tvOrderType).text = "Buy"
            holder.itemView.findViewById<ConstraintLayout>(R.id.ctlParent)
                .setBackgroundResource(
                    AttrResourceUtil.getInstance()
                        .getDrawable(mContext, R.attr.bgOrderOpenTradeItemDown)
                )
        } else {
            holder.itemView.findViewById<VerticalTextView>(R.id.tvOrderType).text = "Sell"
            holder.itemView.findViewById<ConstraintLayout>(R.id.ctlParent)
                .setBackgroundResource(
                    AttrResourceUtil.getInstance()
                        .getDrawable(mContext, R.attr.bgOrderOpenTradeItemUp)
                )
        }
        // Asks DataUtil for two decimals with removeZero set to false, then appends the lots unit.
        holder.itemView.findViewById<TextView>(R.id.tvVolume).text =
            DataUtil.format(
                dataBean.volume,
                2,
                removeZero = false
            ) + " " + mContext.getString(R.string.lots)
        holder.itemView.findViewById<TextView>(R.id.tvProdName).text = dataBean.symbol
        holder.itemView.findViewById<TextView>(R.id.tvOpenPrice).text = dataBean.openPrice
        // Formats the close price using the product's own digits.
        holder.itemView.findViewById<TextView>(R.id.tvClosePrice).text =
            DataUtil.formatProductPrice(dataBean.closePrice, dataBean.digits, removeZero = false)

        // Reads back the close price text that was just set, so this line must stay after it. When
        // that text is "-", the floating P&L also shows "-".
        holder.itemView.findViewById<TextView>(R.id.tvFloatingPnL).text =
            if (holder.itemView.findViewById<TextView>(R.id.tvClosePrice).text.toString() == "-") "-" else "${dataBean.profit.numCurrencyFormat()} ${userInfo.currencyType}"

        // A profit of exactly 0.0 counts as non-negative and gets c00c79c. The close price and the
        // P&L always share one colour.
        if (dataBean.profit >= 0.0) {
            holder.itemView.findViewById<TextView>(R.id.tvClosePrice).setTextColor(
                ContextCompat.getColor(
                    mContext,
                    R.color.c00c79c
                )
            )
            holder.itemView.findViewById<TextView>(R.id.tvFloatingPnL).setTextColor(
                ContextCompat.getColor(
                    mContext,
                    R.color.c00c79c
                )
            )
        } else {
            holder.itemView.findViewById<TextView>(R.id.tvClosePrice).setTextColor(
                ContextCompat.getColor(
                    mContext,
                    R.color.ce35728
                )
            )
            holder.itemView.findViewById<TextView>(R.id.tvFloatingPnL).setTextColor(
                ContextCompat.getColor(
                    mContext,
                    R.color.ce35728
                )
            )
        }
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        mOnItemClickListener = onItemClickListener
    }

    /**
     * Does not notify the adapter; the caller must refresh the affected rows for the marker to
     * move.
     */
    fun setSelectOrderIndex(selectOrderIndex: Int) {
        this.selectOrderIndex = selectOrderIndex
    }
}

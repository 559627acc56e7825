/*
 * Binds a list of trade orders to rows of an open-trades list, filling each row's order type,
 * background, id, volume, product, prices, floating profit, status text and delete icon.
 * onCreateViewHolder inflates the row layout. onBindViewHolder reads the order at the given
 * position from dataList, and getItemCount reports that list's size. Taps on a row or its delete
 * icon are passed by position to the one listener set through setOnItemClickListener. Until a
 * listener is set, taps do nothing.
 */
package cn.com.torrovo.trade.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import cn.com.torrovo.R
import cn.com.torrovo.common.utils.AttrResourceUtil
import cn.com.torrovo.common.utils.DataUtil
import cn.com.torrovo.ui.common.StTradeOrderBean

import kotlinx.android.synthetic.main.item_recycler_fragment_open_trades.view.*

import java.util.concurrent.CopyOnWriteArrayList

/**
 * dataList is a CopyOnWriteArrayList, so reads during binding need no locking even if other
 * threads change the list.
 */
class StOpenTradesRecyclerAdapter(
    var mContext: Context, var dataList: CopyOnWriteArrayList<StTradeOrderBean>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Stays null until setOnItemClickListener is called, and the safe calls in the click lambdas
     * turn taps into no-ops in that state.
     */
    private var mOnItemClickListener: OnItemClickListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater
            .from(mContext)
            .inflate(R.layout.item_recycler_fragment_open_trades, parent, false)
        val holder = ViewHolder(itemView)
        return holder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // getOrNull gives null instead of throwing if the list has shrunk below this position,
        // which is why every later read uses safe calls or defaults.
        val item = dataList.getOrNull(position)
        // Only the last row shows bottomView. For example, with 3 orders position 2 shows it and
        // positions 0 and 1 hide it. The else branch resets recycled views that were last bound as
        // the final row.
        if (position == dataList.size - 1) {
            holder.itemView.bottomView.visibility = View.VISIBLE
        } else {
            holder.itemView.bottomView.visibility = View.GONE
        }

        // Codes "0" to "6" each get their own label, with "0", "2", "4" and "6" using the Down
        // background and "1", "3" and "5" using the Up one. Any other value, including a null
        // item, reaches else and is shown as Sell Stop Limit.
        when (item?.direction) {
            "0" -> {
                holder.itemView.tvOrderType.text = "Buy"
                holder.itemView.ctlParent.setBackgroundResource(
                    AttrResourceUtil.getInstance().getDrawable(mContext, R.attr.bgOrderOpenTradeItemDown)
                )
            }

            "1" -> {
                holder.itemView.tvOrderType.text = "Sell"
                holder.itemView.ctlParent.setBackgroundResource(
                    AttrResourceUtil.getInstance().getDrawable(mContext, R.attr.bgOrderOpenTradeItemUp)
                )
            }

            "2" -> {
                holder.itemView.tvOrderType.text = "Buy Limit"
                holder.itemView.ctlParent.setBackgroundResource(
                    AttrResourceUtil.getInstance().getDrawable(mContext, R.attr.bgOrderOpenTradeItemDown)
                )
            }

            "3" -> {
                holder.itemView.tvOrderType.text = "Sell Limit"
                holder.itemView.ctlParent.setBackgroundResource(
                    AttrResourceUtil.getInstance().getDrawable(mContext, R.attr.bgOrderOpenTradeItemUp)
                )
            }

            "4" -> {
                holder.itemView.tvOrderType.text = "Buy Stop"
                holder.itemView.ctlParent.setBackgroundResource(
                    AttrResourceUtil.getInstance().getDrawable(mContext, R.attr.bgOrderOpenTradeItemDown)
                )
            }

            "5" -> {
                holder.itemView.tvOrderType.text = "Sell Stop"
                holder.itemView.ctlParent.setBackgroundResource(
                    AttrResourceUtil.getInstance().getDrawable(mContext, R.attr.bgOrderOpenTradeItemUp)
                )
            }

            "6" -> {
                holder.itemView.tvOrderType.text = "Buy Stop Limit"
                holder.itemView.ctlParent.setBackgroundResource(
                    AttrResourceUtil.getInstance().getDrawable(mContext, R.attr.bgOrderOpenTradeItemDown)
                )
            }

            else -> {
                holder.itemView.tvOrderType.text = "Sell Stop Limit"
                holder.itemView.ctlParent.setBackgroundResource(
                    AttrResourceUtil.getInstance().getDrawable(mContext, R.attr.bgOrderOpenTradeItemUp)
                )
            }
        }


        holder.itemView.tvOrderId.text = "#" + "${item?.orderIdDisplay}"
        holder.itemView.tvVolume.text = "${item?.volume} ${mContext.getString(R.string.lots)}"
        holder.itemView.tvProdName.text = item?.product
        // A missing profit is formatted as 0.0 with two decimals before " USD" is appended.
        holder.itemView.tvFloatingPnL.text = DataUtil.format(item?.profit ?: 0.0, 2, false) + " USD"

        holder.itemView.tvOpenPrice.text = "${item?.openPrice}"
        holder.itemView.tvClosePrice.text = DataUtil.formatProductPrice(item?.closePrice,item?.digits?:2,false)

        holder.itemView.tvClosePrice.text = item?.closePrice

        // Only the two pending statuses produce text. Every other status sets an empty string, so
        // a recycled row doesn't keep old status text.
        holder.itemView.tvStatus.text = when(item?.status) {
            "PENDING_CLOSE" -> {
                mContext.getString(R.string.pending_close)
            }
            "PENDING_OPEN" -> {
                mContext.getString(R.string.pending_open)
            }

            else -> {
                ""
            }
        }

        // Elvis binds tighter than !=, so a null status is compared as "" and still shows the
        // icon. Only PENDING_CLOSE hides it.
        holder.itemView.ivDelete.visibility = if(item?.status ?: "" != "PENDING_CLOSE")
            View.VISIBLE else View.GONE

        // A profit of exactly 0.0, or a missing one, gets the same first color as gains. Only a
        // negative profit uses the second color.
        if ((item?.profit ?:0.0) >= 0.0) {
            holder.itemView.tvClosePrice.setTextColor(ContextCompat.getColor(mContext,R.color.c00c79c))
            holder.itemView.tvFloatingPnL.setTextColor(ContextCompat.getColor(mContext,R.color.c00c79c))
        } else {
            holder.itemView.tvClosePrice.setTextColor(ContextCompat.getColor(mContext,R.color.ce35728))
            holder.itemView.tvFloatingPnL.setTextColor(ContextCompat.getColor(mContext,R.color.ce35728))
        }

        // The lambda captures the position given to this bind call, and each bind replaces the
        // listener left on a recycled view.
        holder.itemView.ivDelete.setOnClickListener {
            mOnItemClickListener?.onDeleteClick(position)
        }

        holder.itemView.setOnClickListener {
            mOnItemClickListener?.onItemClick(position)
        }
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        this.mOnItemClickListener = onItemClickListener
    }

    /**
     * Has no fields of its own, because onBindViewHolder reaches the row's views through synthetic
     * accessors on itemView.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {}

    /**
     * Both callbacks receive the position that was passed to onBindViewHolder for the tapped row.
     */
    interface OnItemClickListener {
        fun onDeleteClick(position: Int)
        fun onItemClick(position: Int)
    }
}

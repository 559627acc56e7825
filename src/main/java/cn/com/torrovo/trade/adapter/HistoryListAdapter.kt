/*
 * Shows closed trade history in a RecyclerView, using two row layouts: one for trades and one for
 * balance and credit entries. getItemViewType picks the layout from each entry's cmd, and
 * onCreateViewHolder inflates the matching layout. onBindViewHolder asks for the view type again
 * and casts the holder to match. setData replaces the adapter's own list and redraws every row.
 * Profit amounts are formatted with numCurrencyFormat, and the currency type is read from the
 * stored user info on every bind.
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
import cn.com.torrovo.common.greendao.dbUtils.DbManager
import cn.com.torrovo.common.utils.AttrResourceUtil
import cn.com.torrovo.common.utils.numCurrencyFormat
import cn.com.torrovo.common.utils.StringToNumberUtil
import cn.com.torrovo.common.view.VerticalTextView
import cn.com.torrovo.trade.bean.OrderHistoryObj

class HistoryListAdapter(
    val mContext: Context
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Starts as an empty list. setData copies elements into this same instance, so the adapter
     * never holds the caller's list.
     */
    var dataList: ArrayList<OrderHistoryObj>? = ArrayList()

    /**
     * View type 0 is for balance and credit rows and 1 is for trade rows; only the adapter can
     * change type 0 because its setter is private.
     */
    var TYPE_FEE_ORDER_HISTORY = 0
        private set
    val TYPE_ORDER_HISTORY = 1

    /**
     * Any viewType other than TYPE_ORDER_HISTORY gets the fee layout and ViewHolder2. This matches
     * the cast in onBindViewHolder only while getItemViewType returns the same value for that
     * position.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var viewHolder: RecyclerView.ViewHolder? = null

        if (viewType == TYPE_ORDER_HISTORY) {
            val orderHistoryView = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_order_history, parent, false)
            viewHolder = ViewHolder1(orderHistoryView)
        } else {//TYPE_FEE_ORDER_HISTORY
            val feeOrderHistoryView = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_fee_order_history, parent, false)
            viewHolder = ViewHolder2(feeOrderHistoryView)
        }
        return viewHolder
    }

    /**
     * If the list is null or the position is out of range, getOrNull yields a null cmd and the row
     * is treated as a trade. For example, cmd "7" gives 0, while cmd "0" or a missing entry gives
     * 1.
     */
    override fun getItemViewType(position: Int): Int {
        //cmd=6表示Balance,cmd=7表示信用额度
        return if (dataList?.getOrNull(position)?.cmd == "6" || dataList?.getOrNull(position)?.cmd == "7") {
            TYPE_FEE_ORDER_HISTORY
        } else {
            TYPE_ORDER_HISTORY
        }
    }

    override fun getItemCount(): Int {
        return dataList?.size ?: 0
    }

    /**
     * Calls getItemViewType again instead of reading the holder's type, so dataList must not
     * change between a notify and the bind. Otherwise the holder cast throws a ClassCastException.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // A null entry is not skipped; the string templates below then render the text "null".
        val dataBean = dataList?.getOrNull(position)

        if (getItemViewType(position) == TYPE_ORDER_HISTORY) {
            (holder as ViewHolder1).itemView.findViewById<View>(R.id.bottomView1).visibility =
                if (position != dataList?.size ?: -1) View.GONE else View.VISIBLE
            (holder as ViewHolder1).itemView.findViewById<TextView>(R.id.tvHistoryOrderNum).text =
                "#" + dataBean?.order
            holder.itemView.findViewById<TextView>(R.id.tvHistoryProductName).text =
                "${dataBean?.symbol}"

            // Only cmd "1", "3" or "5" is labelled Sell; every other value, including null, is
            // labelled Buy.
            holder.itemView.findViewById<VerticalTextView>(R.id.tvHistoryOrderType).text =
                if (TextUtils.equals(dataBean?.cmd, "1") || TextUtils.equals(
                        dataBean?.cmd,
                        "3"
                    ) || TextUtils.equals(
                        dataBean?.cmd,
                        "5"
                    )
                )
                    "Sell"
                else
                    "Buy"
            // Uses the same cmd set as the label. The background drawable is resolved from a theme
            // attribute through AttrResourceUtil, so it follows the current theme.
            if (TextUtils.equals(dataBean?.cmd, "1") || TextUtils.equals(
                    dataBean?.cmd,
                    "3"
                ) || TextUtils.equals(
                    dataBean?.cmd,
                    "5"
                )
            ) {
                (holder as ViewHolder1).itemView.findViewById<ConstraintLayout>(R.id.ctlParent)
                    .setBackgroundResource(
                        AttrResourceUtil.getInstance().getDrawable(
                            mContext,
                            R.attr.bgOrderOpenTradeItemUp
                        )
                    )
            } else {
                (holder as ViewHolder1).itemView.findViewById<ConstraintLayout>(R.id.ctlParent)
                    .setBackgroundResource(
                        AttrResourceUtil.getInstance().getDrawable(
                            mContext,
                            R.attr.bgOrderOpenTradeItemDown
                        )
                    )
            }

            // Compares the parsed prices. The close price gets c00c79c only when it is strictly
            // above the open price; equal prices get ce35728.
            holder.itemView.findViewById<TextView>(R.id.tvHistoryTakeStopPrice).setTextColor(
                if (StringToNumberUtil.StringToDouble(dataBean?.closePrice) > StringToNumberUtil.StringToDouble(
                        dataBean?.openPrice
                    )
                ) ContextCompat.getColor(mContext, R.color.c00c79c)
                else
                    ContextCompat.getColor(mContext, R.color.ce35728)
            )
            holder.itemView.findViewById<TextView>(R.id.tvHistoryOrderHanders).text =
                "${dataBean?.volume} ${mContext.getString(R.string.lots)}"
            // When profit is null the formatted part renders as "null". A null currency type adds
            // only a trailing space.
            holder.itemView.findViewById<TextView>(R.id.tvHistoryOrderPrice).text =
                "${dataBean?.profit?.let { it.numCurrencyFormat() }} ${DbManager.getInstance().getUserInfo().currencyType ?: ""}"
            // A profit of exactly 0.0 is coloured ce35728, the same as a loss.
            holder.itemView.findViewById<TextView>(R.id.tvHistoryOrderPrice).setTextColor(
                if (StringToNumberUtil.StringToDouble(dataBean?.profit) > 0.0)
                    ContextCompat.getColor(mContext, R.color.c00c79c)
                else
                    ContextCompat.getColor(mContext, R.color.ce35728)
            )
            holder.itemView.findViewById<TextView>(R.id.tvHistoryRealPrice).text =
                "${dataBean?.openPrice}"
            holder.itemView.findViewById<TextView>(R.id.tvHistoryTakeStopPrice).text =
                "${dataBean?.closePrice}"

            holder.itemView.findViewById<TextView>(R.id.tvHistoryOpenTime).text =
                dataBean?.openTimeStr
            holder.itemView.findViewById<TextView>(R.id.tvHistoryCloseTime).text =
                dataBean?.closeTimeStr
            holder.itemView.findViewById<TextView>(R.id.tvHistorySL).text =
                "${dataBean?.stopLoss}"

            holder.itemView.findViewById<TextView>(R.id.tvHistoryTP).text =
                "${dataBean?.takeProfit}"

            // Shows "0.00" when swap is null or the entry itself is null.
            holder.itemView.findViewById<TextView>(R.id.tvHistorySwap).text =
                "${dataBean?.swap ?: "0.00"}"

            holder.itemView.findViewById<TextView>(R.id.tvHistoryCharges).text =
                "${dataBean?.commission}"
        } else {
            (holder as ViewHolder2).itemView.findViewById<View>(R.id.bottomView2).visibility =
                if (position != dataList?.size ?: -1) View.GONE else View.VISIBLE
            holder.itemView.findViewById<TextView>(R.id.tvFeeHistoryOrderNum).text =
                "#" + dataBean?.order

            // A comment that contains "Cash Adjustment-" anywhere is reduced to the plain label. A
            // null comment makes isOk false, so the raw comment is shown.
            val isOk = dataBean?.comment?.contains("Cash Adjustment-") ?: false
            holder.itemView.findViewById<TextView>(R.id.tvFeeContent).text =
                "${if (isOk) "Cash Adjustment" else dataBean?.comment}"

            holder.itemView.findViewById<TextView>(R.id.tvHistoryTime).text =
                "${dataBean?.openTimeStr}"
            holder.itemView.findViewById<TextView>(R.id.tvFeeHistoryTimeDesc).text =
                mContext.getString(R.string.time)

            holder.itemView.findViewById<TextView>(R.id.tvFeeOrderPrice).setTextColor(if (StringToNumberUtil.StringToDouble(dataBean?.profit) > 0.0) ContextCompat.getColor(
                mContext,
                R.color.c00c79c
            ) else ContextCompat.getColor(mContext, R.color.ce35728))

            holder.itemView.findViewById<TextView>(R.id.tvFeeOrderPrice).text =
                "${dataBean?.profit?.let { it.numCurrencyFormat() }} ${DbManager.getInstance().getUserInfo().currencyType ?: ""}"

            // Only cmd "6" or "7" reaches this branch, so anything other than "6" is shown as
            // Credit with the credit background.
            holder.itemView.findViewById<VerticalTextView>(R.id.tvTradeType).text =
                if (dataBean?.cmd == "6") "Balance" else "Credit"
            if (dataBean?.cmd == "6") {
                holder.itemView.findViewById<ConstraintLayout>(R.id.constraintLayoutParent).setBackgroundResource(
                    AttrResourceUtil.getInstance()
                        .getDrawable(mContext, R.attr.bgOrderHistoryBalance)
                )
            } else {
                holder.itemView.findViewById<ConstraintLayout>(R.id.constraintLayoutParent).setBackgroundResource(
                    AttrResourceUtil.getInstance()
                        .getDrawable(mContext, R.attr.bgOrderHistoryCredit)
                )
            }
        }
    }

    /**
     * A null argument leaves the list empty. notifyDataSetChanged rebinds every visible row,
     * because no per-item change is computed.
     */
    fun setData(monthListData: ArrayList<OrderHistoryObj>?) {
        dataList?.clear()

        monthListData?.let {
            dataList?.addAll(it)
        }

        notifyDataSetChanged()
    }

    /**
     * Both holders keep no view references, so each bind looks up every view with findViewById.
     */
    class ViewHolder1(view: View) : RecyclerView.ViewHolder(view)
    class ViewHolder2(view: View) : RecyclerView.ViewHolder(view)
}

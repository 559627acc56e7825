/*
 * Binds a list of ShareSymbolData quotes to rows that show the symbol, quote time, a
 * trading-status badge, percentage change, bid, ask and spread. Each bind looks up the row's views
 * by id and sets both text and color. Because holders are reused, most views get a value on every
 * bind. The adapter reads the caller's list directly, so changes to it appear only after the
 * caller notifies. Clicks on the whole row, the bid area and the ask area are passed to one
 * optional listener along with the row position from the last bind.
 */
package cn.com.torrovo.trade.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import cn.com.torrovo.R
import cn.com.torrovo.common.socket.data.ShareSymbolData
import cn.com.torrovo.common.utils.AttrResourceUtil
import cn.com.torrovo.common.utils.DataUtil
import cn.com.torrovo.common.utils.DateUtils

import kotlin.math.absoluteValue
import kotlin.math.pow

/**
 * dataList is read at bind time and for the item count; the caller must notify the adapter after
 * changing it.
 */
class DealItemRecyclerAdapter(
    var mContext: Context,
    var dataList: ArrayList<ShareSymbolData>
) : RecyclerView.Adapter<DealItemRecyclerAdapter.ViewHolder>() {
    /**
     * Stays null until setOnItemClickListener is called; until then every click is ignored.
     */
    private var mOnItemClickListener: OnItemClickListener? = null

    /**
     * All view lookups happen inside bindTo on every bind, with no cached view references in the
     * holder.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        @SuppressLint("SetTextI18n")
        fun bindTo(mContext: Context, dataBean: ShareSymbolData) {
            var ask = dataBean.ask
            var bid = dataBean.bid

            itemView.findViewById<TextView>(R.id.tvName).text = dataBean.symbol
            itemView.findViewById<TextView>(R.id.tvLastTime).text = DateUtils.getSocketDateToString(dataBean.lasttime)

            // The badge is hidden only for enable "2" with the market open; for example, "2" with
            // the market closed keeps it visible so it can show the closed label.
            if (dataBean.enable.equals("2") && !dataBean.marketClose){
                itemView.findViewById<TextView>(R.id.tvTradeType).visibility = View.GONE
            }else{
                itemView.findViewById<TextView>(R.id.tvTradeType).visibility = View.VISIBLE
            }

            when {
                // enable "0" wins over marketClose, so a non-tradable product shows not-tradable
                // even when its market is closed.
                dataBean.enable.equals("0") -> { // 0 表示交易不可用

                    itemView.findViewById<TextView>(R.id.tvTradeType)
                        .setBackgroundResource(AttrResourceUtil.getInstance()
                            .getDrawable(mContext, R.attr.bgProductNotTradable))
                    itemView.findViewById<TextView>(R.id.tvTradeType).text =
                        mContext.getString(R.string.not_tradable)
                    itemView.findViewById<TextView>(R.id.tvTradeType).setTextColor(
                        AttrResourceUtil.getInstance()
                            .getColor(mContext, R.attr.colorProductNotTradable)
                    )
                }
                // For enable "1", a closed market replaces the close-only label with the
                // market-closed label.
                dataBean.enable.equals("1") -> {// 1 表示只能平仓

                    if (dataBean.marketClose) { // 市场已收盘
                        itemView.findViewById<TextView>(R.id.tvTradeType)
                            .setBackgroundResource(AttrResourceUtil.getInstance()
                                .getDrawable(mContext, R.attr.bgProductMarketClose))
                        itemView.findViewById<TextView>(R.id.tvTradeType).text =
                            mContext.getString(R.string.market_closed)
                        itemView.findViewById<TextView>(R.id.tvTradeType).setTextColor(
                            AttrResourceUtil.getInstance()
                                .getColor(mContext, R.attr.colorProductMarketClose)
                        )
                    } else {
                        itemView.findViewById<TextView>(R.id.tvTradeType)
                            .setBackgroundResource(AttrResourceUtil.getInstance()
                                .getDrawable(mContext, R.attr.bgProductCloseOnly))
                        itemView.findViewById<TextView>(R.id.tvTradeType).text =
                            mContext.getString(R.string.close_only)
                        itemView.findViewById<TextView>(R.id.tvTradeType).setTextColor(
                            AttrResourceUtil.getInstance()
                                .getColor(mContext, R.attr.colorProductCloseOnly)
                        )
                    }
                }
                else -> { // 2 可交易，仅处理收盘

                    // This branch covers every enable value other than "0" and "1", and it styles
                    // the badge only when the market is closed.
                    if (dataBean.marketClose) {
                        itemView.findViewById<TextView>(R.id.tvTradeType)
                            .setBackgroundResource(AttrResourceUtil.getInstance()
                                .getDrawable(mContext, R.attr.bgProductMarketClose))
                        itemView.findViewById<TextView>(R.id.tvTradeType).text =
                            mContext.getString(R.string.market_closed)
                        itemView.findViewById<TextView>(R.id.tvTradeType).setTextColor(
                            AttrResourceUtil.getInstance()
                                .getColor(mContext, R.attr.colorProductMarketClose)
                        )
                    }
                }
            }

            // The change is formatted to 2 decimals; "+" is added only when rose is above zero, so
            // zero and negative values get no prefix here.
            var roseStr = dataBean.rose.toString().let {
                DataUtil.format(it, 2, false)
            }
            itemView.findViewById<TextView>(R.id.tvRose).text =
                (if (dataBean.rose > 0) "+" else "").plus(roseStr).plus("%")
            itemView.findViewById<TextView>(R.id.tvBid).text =
                DataUtil.formatProductPrice(bid, dataBean.digits,false)
            itemView.findViewById<TextView>(R.id.tvAsk).text =
                DataUtil.formatProductPrice(ask, dataBean.digits,false)

            // Spread in points is the absolute ask-bid gap scaled by 10^digits; ask 1.10025, bid
            // 1.10010 and digits 5 give about 15, then formatted with 0 decimals.
            var spread =
                (ask.minus(bid).absoluteValue * 10.0.pow(dataBean.digits.toDouble())).toFloat()
            itemView.findViewById<TextView>(R.id.tvSpread).text =
                DataUtil.format(spread, 0, false)

            // A non-tradable row dims the name, time, change, spread, ask and bid with one shared
            // attribute color.
            if (dataBean.enable.equals("0")) { // 0 表示交易不可用

                itemView.findViewById<TextView>(R.id.tvName).setTextColor(
                    AttrResourceUtil.getInstance()
                        .getColor(mContext, R.attr.colorProductNotTradableText)
                )
                itemView.findViewById<TextView>(R.id.tvLastTime).setTextColor(
                    AttrResourceUtil.getInstance()
                        .getColor(mContext, R.attr.colorProductNotTradableText)
                )
                itemView.findViewById<TextView>(R.id.tvRose).setTextColor(
                    AttrResourceUtil.getInstance()
                        .getColor(mContext, R.attr.colorProductNotTradableText)
                )
                itemView.findViewById<TextView>(R.id.tvSpread).setTextColor(
                    AttrResourceUtil.getInstance()
                        .getColor(mContext, R.attr.colorProductNotTradableText)
                )
                itemView.findViewById<TextView>(R.id.tvAsk).setTextColor(
                    AttrResourceUtil.getInstance()
                        .getColor(mContext, R.attr.colorProductNotTradableText)
                )
                itemView.findViewById<TextView>(R.id.tvBid).setTextColor(
                    AttrResourceUtil.getInstance()
                        .getColor(mContext, R.attr.colorProductNotTradableText)
                )
            } else {
                // Colors are reset for tradable rows because holders are recycled, and a row
                // reused from a non-tradable item would otherwise stay dimmed.
                itemView.findViewById<TextView>(R.id.tvName).setTextColor(
                    AttrResourceUtil.getInstance().getColor(mContext, R.attr.colorTextMain)
                )
                itemView.findViewById<TextView>(R.id.tvLastTime)
                    .setTextColor(ContextCompat.getColor(mContext, R.color.c868686))
                itemView.findViewById<TextView>(R.id.tvRose).setTextColor(
                    AttrResourceUtil.getInstance().getColor(mContext, R.attr.colorTextMain)
                )
                itemView.findViewById<TextView>(R.id.tvSpread)
                    .setTextColor(ContextCompat.getColor(mContext, R.color.c868686))
                // bidType 0, 1 or 2 picks one of three fixed color resources; any other value
                // leaves the bid color from an earlier bind.
                when (dataBean.bidType) {
                    0 -> itemView.findViewById<TextView>(R.id.tvBid)
                        .setTextColor(ContextCompat.getColor(mContext, R.color.c868686))
                    1 -> itemView.findViewById<TextView>(R.id.tvBid)
                        .setTextColor(ContextCompat.getColor(mContext, R.color.c00c79c))
                    2 -> itemView.findViewById<TextView>(R.id.tvBid)
                        .setTextColor(ContextCompat.getColor(mContext, R.color.ce35728))
                    else -> {
                    }
                }
                // askType uses the same three-way mapping for the ask price, and other values
                // likewise keep the previous color.
                when (dataBean.askType) {
                    0 -> itemView.findViewById<TextView>(R.id.tvAsk)
                        .setTextColor(ContextCompat.getColor(mContext, R.color.c868686))
                    1 -> itemView.findViewById<TextView>(R.id.tvAsk)
                        .setTextColor(ContextCompat.getColor(mContext, R.color.c00c79c))
                    2 -> itemView.findViewById<TextView>(R.id.tvAsk)
                        .setTextColor(ContextCompat.getColor(mContext, R.color.ce35728))
                    else -> {
                    }
                }
            }
        }
    }

    /**
     * One callback is used per click target: the bid area calls onItemSellClick, the ask area
     * calls onItemBuyClick and the row body calls onItemClick.
     */
    interface OnItemClickListener {
        fun onItemSellClick(position: Int)
        fun onItemBuyClick(position: Int)
        fun onItemClick(position: Int)
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        mOnItemClickListener = onItemClickListener
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemLayoutView = LayoutInflater.from(mContext)
            .inflate(R.layout.item_recycler_deal_item, parent, false)
        return ViewHolder(itemLayoutView)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The row, the bid view and the ask view store the bound position as their tag, available
        // to any code that reads these views.
        holder.itemView.tag = position
        holder.itemView.findViewById<View>(R.id.bidView).tag = position
        holder.itemView.findViewById<View>(R.id.askView).tag = position
        // getOrNull skips binding when the position is past the list end, so that holder keeps its
        // earlier content.
        dataList.getOrNull(position)?.let {
            holder.bindTo(mContext, it)
        }
        // The click lambdas capture the position from this bind, so they report that index until
        // the row is bound again.
        holder.itemView.findViewById<LinearLayout>(R.id.llParent).setOnClickListener {
            mOnItemClickListener?.onItemClick(position)
        }
        holder.itemView.findViewById<View>(R.id.bidView).setOnClickListener {
            mOnItemClickListener?.onItemSellClick(position)
        }
        holder.itemView.findViewById<View>(R.id.askView).setOnClickListener {
            mOnItemClickListener?.onItemBuyClick(position)
        }
    }

    /**
     * The count always follows the current size of the shared list.
     */
    override fun getItemCount(): Int {
        return dataList.size
    }
}

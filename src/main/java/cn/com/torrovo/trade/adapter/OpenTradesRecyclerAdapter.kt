/*
 * Lists open orders, binding each ShareOrderBean into a row with order number, side, volume in
 * lots, symbol, open and current prices, and floating profit with the user's currency. The side
 * label and background follow cmd, and the text colors follow the sign of profit. The currency
 * comes from the user info in the DbManager singleton, which is read again on every bind. A tap on
 * the row or on its delete icon passes the bound position to the listener set through
 * setOnItemClickListener.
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

class OpenTradesRecyclerAdapter(
    var mContext:Context,
    var dataList: CopyOnWriteArrayList<ShareOrderBean>
  ): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var mOnItemClickListener: OnItemClickListener? = null

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(mContext).inflate(R.layout.item_recycler_fragment_open_trades, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // getOrNull yields null if the list shrank after the count was read. That whole bind is
        // then skipped, and the row keeps whatever it showed before.
        val sharedOrderBean = dataList.getOrNull(position)

        sharedOrderBean?.let {
            val mDbManager = DbManager.getInstance()
            val mUserInfo = mDbManager.userInfo
            // Only the row at size - 1 shows bottomView; with 4 orders, that is position 3.
            holder.itemView.findViewById<View>(R.id.bottomView).visibility = if(position == (dataList.size - 1)) View.VISIBLE else View.GONE
            holder.itemView.findViewById<TextView>(R.id.tvOrderId).text = "#${sharedOrderBean.order}"
            // The cmd values "0", "2", "4" and "6" are labelled Buy with the Down background.
            // Every other value is labelled Sell with the Up background.
            if(sharedOrderBean.cmd != "0" && sharedOrderBean.cmd != "2" && sharedOrderBean.cmd != "4" && sharedOrderBean.cmd != "6") {
                holder.itemView.findViewById<VerticalTextView>(R.id.tvOrderType).text = "Sell"
                holder.itemView.findViewById<ConstraintLayout>(R.id.ctlParent).setBackgroundResource(AttrResourceUtil.getInstance().getDrawable(mContext,R.attr.bgOrderOpenTradeItemUp))
            }else {
                holder.itemView.findViewById<VerticalTextView>(R.id.tvOrderType).text = "Buy"
                holder.itemView.findViewById<ConstraintLayout>(R.id.ctlParent).setBackgroundResource(AttrResourceUtil.getInstance().getDrawable(mContext,R.attr.bgOrderOpenTradeItemDown))
            }
            // The volume goes through DataUtil.format with 2 and false, then a space and the lots
            // string are appended.
            holder.itemView.findViewById<TextView>(R.id.tvVolume).text = DataUtil.format(sharedOrderBean.volume,2,false) + " " +mContext.getString(R.string.lots)
            holder.itemView.findViewById<TextView>(R.id.tvProdName).text = sharedOrderBean.symbol
            holder.itemView.findViewById<TextView>(R.id.tvOpenPrice).text = sharedOrderBean.openPrice
            holder.itemView.findViewById<TextView>(R.id.tvClosePrice).text = DataUtil.formatProductPrice(sharedOrderBean.closePrice,sharedOrderBean.digits,false)
            // The PnL text depends on the close price text just set. If formatProductPrice
            // produced "-", PnL also shows "-". Otherwise it shows the formatted profit followed
            // by the currency type, with an empty suffix when that is null.
            holder.itemView.findViewById<TextView>(R.id.tvFloatingPnL).text = if(holder.itemView.findViewById<TextView>(R.id.tvClosePrice).text.toString() == "-")
                "-" else "${numCurrencyFormat(sharedOrderBean.profit)} ${mUserInfo.currencyType?:""}"
            // A profit of 0 counts as non-negative, so it gets the same color as a gain. The color
            // is applied even when both fields show "-".
            if(sharedOrderBean.profit >= 0) {
                holder.itemView.findViewById<TextView>(R.id.tvClosePrice).setTextColor(ContextCompat.getColor(mContext,R.color.c00c79c))
                holder.itemView.findViewById<TextView>(R.id.tvFloatingPnL).setTextColor(ContextCompat.getColor(mContext,R.color.c00c79c))
            }else {
                holder.itemView.findViewById<TextView>(R.id.tvClosePrice).setTextColor(ContextCompat.getColor(mContext,R.color.ce35728))
                holder.itemView.findViewById<TextView>(R.id.tvFloatingPnL).setTextColor(ContextCompat.getColor(mContext,R.color.ce35728))
            }
            // Both listeners capture the position at bind time, so rows not rebound after a list
            // change report their old index.
            holder.itemView.findViewById<ImageView>(R.id.ivDelete).setOnClickListener {
                mOnItemClickListener?.onDeleteClick(position)
            }

            holder.itemView.setOnClickListener {
                mOnItemClickListener?.onItemClick(position)
            }
        }
    }

    override fun getItemCount(): Int {
        return  dataList.size
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        this.mOnItemClickListener = onItemClickListener
    }

    interface OnItemClickListener {
        fun onDeleteClick(position: Int)
        fun onItemClick(position: Int)
    }

}

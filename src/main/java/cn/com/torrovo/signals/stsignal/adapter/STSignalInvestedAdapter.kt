/*
 * Shows each StTradeOrderBean as a row with its product, a Buy or Sell tag, and the percent move
 * from the open price to the live quote. The quote is looked up in VAUSdkUtils' symbolList by
 * product name. Prices are read only while a row binds, so the percent changes only when the row
 * is rebound.
 */
package cn.com.torrovo.signals.stSignal.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import cn.com.torrovo.R
import cn.com.torrovo.common.application.VauApplication
import cn.com.torrovo.common.utils.DataUtil
import cn.com.torrovo.common.utils.VAUSdkUtils
import cn.com.torrovo.ui.common.StTradeOrderBean

class STSignalInvestedAdapter(
    private val mList: List<StTradeOrderBean>,
) :
    RecyclerView.Adapter<STSignalInvestedAdapter.ViewHolder>() {

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvProduct: TextView = itemView.findViewById(R.id.tvProduct)
        val tvDirection: TextView = itemView.findViewById(R.id.tvDirection)
        val tvProfit: TextView = itemView.findViewById(R.id.tvProfit)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_st_signal_invested, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.tvProduct.text = mList[position].product
        // A missing or non-numeric openPrice becomes null.
        val openPrice = mList[position].openPrice?.toFloatOrNull()
        // Quotes are matched by symbol and the first match is used; with no match, both bid and
        // ask are null.
        val quote =
            VAUSdkUtils.getInstance().symbolList.filter { it.symbol == mList[position].product }
        val bid = quote.getOrNull(0)?.bid
        val ask = quote.getOrNull(0)?.ask
        // Direction "0" is Buy and any other value is Sell. Buy computes (ask − open) / open ×
        // 100, so open 1.20 and ask 1.212 give 1.0; a missing ask gives 0. Sell computes (open −
        // bid) / open × 100, so open 2.0 and bid 1.9 give 5.0; a missing open price gives 0.
        val profit = if (mList[position].direction == "0") {
            holder.tvDirection.background = ContextCompat.getDrawable(
                VauApplication.context,
                R.drawable.shape_c00c79c_r4
            )
            holder.tvDirection.text = "Buy"
            if (ask == null) 0.0f
            else ((ask.minus(openPrice ?: 0.0f)).div(openPrice ?: 1.0f)).times(100)
        } else {
            holder.tvDirection.background = ContextCompat.getDrawable(
                VauApplication.context,
                R.drawable.shape_ce35728_r4
            )
            holder.tvDirection.text = "Sell"
            if (openPrice == null) 0.0f
            else ((openPrice.minus(bid ?: 0.0f)).div(openPrice)).times(100)
        }
        if (profit.mod(1.0) < 0) {
            holder.tvProfit.text = "${DataUtil.format(profit, 2, true)}%"
        } else {
            holder.tvProfit.text = "${DataUtil.format(profit, 2, false)}%"
        }

        // Only a positive result gets c00c79c; zero and negative values share ce35728.
        if (profit > 0) {
            holder.tvProfit.setTextColor(ContextCompat.getColor(VauApplication.context, R.color.c00c79c))
        } else {
            holder.tvProfit.setTextColor(ContextCompat.getColor(VauApplication.context, R.color.ce35728))
        }


    }

    override fun getItemCount(): Int {
        return mList.size
    }
}

/*
 * Shows one product row per list entry: the product name, its share of trades with the trade
 * count, and its profitable-trade percentage. The profitable-trade percentage is green when it is
 * zero or above and red when it is below zero. The list passed in is read by position on every
 * bind and is never copied, so outside changes to it show only after the owner notifies the
 * adapter.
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
import cn.com.torrovo.signals.stSignal.model.ProductObj

/**
 * Holds the list by reference; getItemCount and onBindViewHolder both index into it, so it must
 * not shrink without a matching notify call.
 */
class STSignalDataProductAdapter(private val mList: ArrayList<ProductObj>) :
    RecyclerView.Adapter<STSignalDataProductAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_st_signal_data_product, parent, false)
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.tvProductName.text = mList[position].product

        // The string "NaN" in profitableTradesPercent is the only case tested here, and it sets
        // the trade-share text to a fixed "0.00%" with no count.
        if (mList[position].profitableTradesPercent == "NaN") {
            holder.tvProductTradePercent.text = "0.00%"
        } else {
                (DataUtil.format(
                        mList[position].tradesPercent,
                        2,
                        true
                    ) + "% (" + mList[position].trades?.toInt() + ")").also {
                        // The text is the formatted tradesPercent, then "% (", then trades as an
                        // Int, then ")"; a null trades is concatenated as the text null.
                        holder.tvProductTradePercent.text = it
                    }
        }
        // "NaN" shows "0.00%" in the same green used for non-negative values.
        if (mList[position].profitableTradesPercent == "NaN") {
            holder.tvProductProfitableTradePercent.text = "0.00%"
            holder.tvProductProfitableTradePercent.setTextColor(
                ContextCompat.getColor(
                    VauApplication.context,
                    R.color.c00c79c
                )
            )
        } else {
            holder.tvProductProfitableTradePercent.text = DataUtil.format(
                mList[position].profitableTradesPercent,
                2,
                true
            ) + "%"
            // profitableTradesPercent must be non-null and parse as a Double here, or this line
            // throws; 0 counts as non-negative and stays green, while -1.5 turns red.
            if (mList[position].profitableTradesPercent!!.toDouble() >= 0) {
                holder.tvProductProfitableTradePercent.setTextColor(
                    ContextCompat.getColor(
                        VauApplication.context,
                        R.color.c00c79c
                    )
                )
            } else {
                holder.tvProductProfitableTradePercent.setTextColor(
                    ContextCompat.getColor(
                        VauApplication.context,
                        R.color.ce35728
                    )
                )
            }
        }
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvProductName: TextView = itemView.findViewById(R.id.tvProductName)
        val tvProductTradePercent: TextView = itemView.findViewById(R.id.tvProductTradePercent)
        val tvProductProfitableTradePercent: TextView =
            itemView.findViewById(R.id.tvProductProfitableTradePercent)
    }

}

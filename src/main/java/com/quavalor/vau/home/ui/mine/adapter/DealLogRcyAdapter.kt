/*
 * RecyclerView adapter that shows log entries in reverse list order, so row 0 binds the last
 * element of dataList. Each row fills a date text view and a log text view from one DealLogInfo.
 */
package com.quavalor.vau.home.ui.mine.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quavalor.vau.home.R
import unnamed.DealLogInfo

/**
 **************************************************
 * @Des 日志列表 adapter（倒序显示）
 **************************************************
 */
class DealLogRcyAdapter(
    var mContext: Context,
    var dataList: ArrayList<DealLogInfo>
) :
    RecyclerView.Adapter<DealLogRcyAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(mContext).inflate(
                R.layout.item_rcy_deal_log,
                parent, false
            )
        )
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Reverses the index. With 3 items, position 0 reads index 2 and position 2 reads index 0.
        // getOrNull yields null instead of throwing if the index falls outside the list.
        val log = dataList.getOrNull(dataList.size - 1 - position)
        holder.bindTo(log)
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        @SuppressLint("UseCompatLoadingForDrawables", "SetTextI18n")
        fun bindTo(he: DealLogInfo?) {
            // A null entry binds nothing, so a recycled row keeps whatever texts it showed before.
            he?.let {
                // A missing date or log shows as empty text rather than the word "null".
                itemView.findViewById<TextView>(R.id.tvDate).text = he.date ?: ""
                itemView.findViewById<TextView>(R.id.tvLog).text = he.log ?: ""
            }
        }
    }
}

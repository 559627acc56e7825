/*
 * Shows stored deal log entries in a RecyclerView in reverse list order, so the last entry added
 * appears at the top. Each row is inflated from item_rcy_deal_log and filled with its entry's date
 * and log text.
 */
package cn.com.torrovo.ui.mine.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cn.com.torrovo.R
import cn.com.torrovo.common.greendao.dbUtils.DealLogInfo

import java.util.ArrayList

class DealLogRcyAdapter(
    var mContext: Context,
    var dataList: ArrayList<DealLogInfo>
) : RecyclerView.Adapter<DealLogRcyAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(mContext).inflate(R.layout.item_rcy_deal_log, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The index is mirrored, so with 5 entries position 0 binds index 4 and position 4 binds
        // index 0. getOrNull yields null instead of throwing if the list shrank.
        holder.bindTo(dataList.getOrNull(dataList.size - 1 - position))
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        fun bindTo(dataBean: DealLogInfo?) {
            // A null entry leaves the row's previous text unchanged, and null fields show as empty
            // text.
            dataBean?.let {
                itemView.findViewById<TextView>(R.id.tvDate).text = it.date ?: ""
                itemView.findViewById<TextView>(R.id.tvLog).text = it.log ?: ""
            }
        }
    }
}

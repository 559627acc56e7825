/*
 * Shows a list of FxStreetBaseData as news rows from item_recycler_fx_street and forwards row
 * clicks to an optional listener. onBindViewHolder reads the item at the bound position and writes
 * its title and summary. It also writes the publish time, formatted by DateUtils.descriptiveData,
 * and attaches a click handler that reports that position.
 */
package cn.com.torrovo.signals.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.com.torrovo.R
import cn.com.torrovo.common.utils.DateUtils
import cn.com.torrovo.signals.bean.FxStreetBaseData

class FxStreetRecyclerAdapter(var mContext: Context, var dataList : List<FxStreetBaseData>) : RecyclerView.Adapter<FxStreetRecyclerAdapter.ViewHolder>() {

    private var monItemClickListener: onItemClickListener ?= null

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {}

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        return ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_recycler_fx_street, parent, false))
    }

    override fun getItemCount() = dataList.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // getOrNull yields null past the end of the list, so each field is read through it?.
        dataList.getOrNull(position).let {
            holder.itemView.findViewById<TextView>(R.id.tvName).setText("${it?.newsTitle}")
            holder.itemView.findViewById<TextView>(R.id.tvDetail).setText("${it?.summary}")
            // DateUtils.descriptiveData is called only when pubTime is present; otherwise null is
            // passed to setText unformatted.
            holder.itemView.findViewById<TextView>(R.id.tvDate).setText(it?.pubTime?.let { DateUtils.descriptiveData(it) })
        }

        // The handler reports the position captured at bind time and does nothing until a listener
        // is set.
        holder.itemView.setOnClickListener {
            monItemClickListener?.onItemClick(position)
        }
    }

    fun setOnItemClickListener(monItemClickListener: onItemClickListener) {
        this.monItemClickListener = monItemClickListener
    }

    // 点击事件的接口
    interface onItemClickListener {
        fun onItemClick(position: Int)
    }
}

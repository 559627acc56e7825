/*
 * Shows each string of dataList as the text of one tag item; STDiscoverCopyAdapter fills it with
 * the comma-split product names of a card.
 */
package cn.com.torrovo.signals.stSignal.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cn.com.torrovo.R

class STDiscoverTagAdapter(var mContext: Context, var dataList: MutableList<String>) : RecyclerView.Adapter<STDiscoverTagAdapter.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(mContext).inflate(R.layout.fragment_signal_discover_tag, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // A position past the end of dataList binds an empty string instead of throwing.
        val tag = dataList.getOrNull(position) ?:""
        holder.itemView.findViewById<TextView>(R.id.tvTagTitle).text = tag
    }


    override fun getItemCount(): Int {
        return dataList.size
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    }
}

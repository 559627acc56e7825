/*
 * Lists symbols that are not yet selected. Each row shows the symbol name and an add icon that
 * passes the bound position to the listener set through setOnItemClickListener.
 */
package cn.com.torrovo.trade.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cn.com.torrovo.R
import cn.com.torrovo.common.socket.data.ShareSymbolData

class OptionalUnselectedRecyclerAdapter(
    var mContext: Context,
    var dataList: ArrayList<ShareSymbolData>
): RecyclerView.Adapter<OptionalUnselectedRecyclerAdapter.ViewHolder>() {

    private var monItemClickListener: OnItemClickListener? = null

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun getItemCount(): Int {
        return  dataList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(mContext).inflate(R.layout.item_recycler_optional_unselected, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // For a position past the list, bind returns before the listener is set, so a recycled row
        // keeps its previous name and listener.
        dataList.getOrNull(position)?.let {
            holder.itemView.findViewById<TextView>(R.id.tvName).text = it.symbol
        }?:return
        // The position is fixed at bind time. Rows not rebound after the list changes still report
        // their old index.
        holder.itemView.findViewById<ImageView>(R.id.ivAdd).setOnClickListener {
            monItemClickListener?.onItemClickListener(position)
        }
    }

    fun setOnItemClickListener(monItemClickListener: OnItemClickListener) {
        this.monItemClickListener = monItemClickListener
    }

    interface OnItemClickListener {
        fun onItemClickListener(position: Int)
    }

}

/*
 * Shows a list of strings as tag labels, one row per string, using the fragment_signal_data_tag
 * layout. Rows are bound only by setting their text.
 */
package cn.com.torrovo.signals.stSignal.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cn.com.torrovo.R

class STDataTagAdapter(
    var mContext: Context,
    var dataList: List<String>
) : RecyclerView.Adapter<STDataTagAdapter.ViewHolder>() {

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    interface OnItemClickListener {
        fun onItemClick(position: Int)
    }

    private var mOnItemClickListener: OnItemClickListener? = null
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        val view = LayoutInflater.from(mContext).inflate(
            R.layout.fragment_signal_data_tag, parent, false
        )
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Reads by direct index, so the list must hold at least getItemCount entries when rows are
        // bound.
        val bean: String = dataList[position]

        holder.itemView.findViewById<TextView>(R.id.tvTagTitle).text = bean

    }

    /**
     * The row count follows the current list size, so an empty list shows no tags.
     */
    override fun getItemCount() = dataList.size

    /**
     * Only one listener is held, and a later call replaces the earlier one.
     */
    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        this.mOnItemClickListener = onItemClickListener
    }
}
